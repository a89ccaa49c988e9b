/*
 * Reads saved XLSX files through TableReader for each table type built by TableConfigFactory.
 * These are column headers with grouped sub-headers, row headers, combined row and column headers,
 * and the complex type with a date header. Most tests check both a successful read and a failing
 * case, through isError or an empty result. The last test checks which sheet is active and which
 * tab shows first.
 */
package com.solrizo.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class TableReaderTest {

    /**
     * Always reads sheet 0 of a freshly saved one-sheet file.
     */
    private static Table read(Object[][] rows, TableConf conf) throws Exception {
        return new TableReader(Sheets.file(rows)).getData(conf, 0);
    }

    @Test
    public void columnHeaderTableWithGroupedHeader() throws Exception {
        Table table = read(new Object[][] {
                {"Item", "Size", null, "Colour"},
                {null, "W", "H"},
                {"Box", 20, 30, "red"}},
                TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COL_HEADER_TABLE,
                        new String[][] {{"Item"}, {"Size", "H", "W"}}, 0, 2));
        HashMap box = (HashMap) table.getData().get(0);
        assertEquals("Box", box.get("Item"));
        assertEquals("{W=20, H=30}", box.get("Size").toString());
    }

    @Test
    public void rowHeaderTableFindsLabelInLastRow() throws Exception {
        // Labels run down column 0 and each product fills one column. The null entry leaves sheet
        // row 4 absent, so Stock sits in row 5, after the gap.
        Object[][] rows = {
                {"Product", "P1", "P2", "P3"},
                {"Name", "Bolt", "Nut", "Pin"},
                {"Unit Price", 0.5, 0.2, 0.1},
                {"Colour", "grey", "black", "red"},
                null,
                {"Stock", 10, 20, 30}};
        // One record comes back per product column. Keys are normalised ("Unit Price" becomes
        // "unit_price") and values are text.
        List records = read(rows, TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_ROW_HEADER_TABLE,
                new String[][] {{"Name"}, {"Unit Price"}, {"Stock"}}, 1, 0, 1, 3)).getData();
        assertEquals(3, records.size());
        HashMap pin = (HashMap) records.get(2);
        assertEquals("Pin", pin.get("name"));
        assertEquals("0.1", pin.get("unit_price"));
        assertEquals("30", pin.get("stock"));
        // A label that column 0 does not contain makes the whole read an error.
        assertTrue(read(rows, TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_ROW_HEADER_TABLE,
                new String[][] {{"Weight"}}, 1, 0, 1, 3)).isError());
    }

    @Test
    public void columnAndRowHeaderTableFindsLabelInLastRow() throws Exception {
        // Months run across row 0 and measures down column 0.
        Object[][] rows = {
                {"Region", "Jan", "Feb", "Mar"},
                {"Sales", 10, 20, 30},
                {"Cost", 5, 6, 7},
                {"Notes", "ok", "late", "new"}};
        String[][] months = {{"Jan"}, {"Mar"}};
        // Only the listed months Jan and Mar become records, in sheet order, so the second record
        // is March; Notes is the last row.
        List records = read(rows, TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COL_AND_ROW_HEADER_TABLE,
                months, new String[][] {{"Sales"}, {"Notes"}}, 0, 0, 3, 1, 3)).getData();
        assertEquals(2, records.size());
        HashMap march = (HashMap) records.get(1);
        assertEquals("30", march.get("sales"));
        assertEquals("new", march.get("notes"));
        // A measure absent from column 0 makes the read an error, just as in the row-header case.
        assertTrue(read(rows, TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COL_AND_ROW_HEADER_TABLE,
                months, new String[][] {{"Profit"}}, 0, 0, 3, 1, 3)).isError());
    }

    @Test
    public void complexTableDropsBlankRowsAndRowsLackingAMandatoryKey() throws Exception {
        // The third row has no Line or Type, only a value under the date.
        TableReader reader = new TableReader(Sheets.file(new Object[][] {
                {"Line", "Type", Sheets.day("2026-12-21")},
                {"A", "Plan", 100},
                {null, null, 70}}));
        TableConf conf = TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COMPLEX,
                new String[][] {{"Line"}, {"Type"}}, new String[][] {{"Plan"}}, 0, 0, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The format turns the date header cell into the record key "2026-12-21". Only the Plan
        // row remains: the row with blank Line and Type is dropped even though no mandatory keys
        // are listed.
        List records = reader.getDataComplexSheet(conf, 0, format, new ArrayList<String>()).getData();
        assertEquals(1, records.size());
        assertEquals("100", ((HashMap) records.get(0)).get("2026-12-21"));
        // Requiring "Colour", which no row has, leaves no records.
        assertTrue(reader.getDataComplexSheet(conf, 0, format, Arrays.asList("Colour")).getData().isEmpty());
    }

    @Test
    public void sheetLookup() throws Exception {
        // Three empty sheets let the active sheet and the first visible tab differ, at 2 and 1.
        XSSFWorkbook workbook = Sheets.book(new XSSFWorkbook(), new Object[][] {}, new Object[][] {}, new Object[][] {});
        workbook.setActiveSheet(2);
        workbook.setFirstVisibleTab(1);
        TableReader reader = new TableReader(Sheets.save(workbook));
        assertEquals(1, reader.getFirstVisibleSheetIndex());
        assertEquals(2, reader.getActiveSheet());
    }
}

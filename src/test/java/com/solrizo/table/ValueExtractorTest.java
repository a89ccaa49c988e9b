/*
 * Checks how ValueExtractorImpl renders cells from an XLS row and an XLSX date cell, covering
 * numbers, text, blanks, formulas and dates with and without a configured format.
 */
package com.solrizo.table;

import static com.solrizo.table.Sheets.day;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.junit.Test;

public class ValueExtractorTest {

    private final ValueExtractor valueExtractor = new ValueExtractorImpl();

    @Test
    public void xlsCells() throws Exception {
        HSSFRow row = Sheets.xls(new Object[][] {{4.5, day("2026-12-21"), "=A1*2", null, "text"}}).getRow(0);
        assertEquals("4.5", valueExtractor.getValue(row.getCell(0)));
        // An XLS date cell comes back as year/month/day text.
        assertEquals("2026/12/21", valueExtractor.getValue(row.getCell(1)));
        // A formula cell yields its formula text without "=", not a computed value.
        assertEquals("A1*2", valueExtractor.getValue(row.getCell(2)));
        // Column 3 was null, so no cell exists there, and the missing cell gives an empty string.
        assertEquals("", valueExtractor.getValue(row.getCell(3)));
        assertEquals("text", valueExtractor.getValue(row.getCell(4)));
    }

    @Test
    public void xlsxDateCellsWithAndWithoutFormat() throws Exception {
        XSSFCell cell = Sheets.xlsx(new Object[][] {{day("2026-12-21")}}).getRow(0).getCell(0);
        // With no format set, an XLSX date cell returns the Date object itself rather than text.
        assertEquals(day("2026-12-21"), valueExtractor.getValue(cell));
        // The format is kept on the extractor, so it changes every later result from it.
        valueExtractor.setDateFormat(new SimpleDateFormat("dd.MM.yyyy"));
        assertEquals("21.12.2026", valueExtractor.getValue(cell));
    }
}

/*
 * Exercises DataReader through a DataReaderImpl wired by hand, and once through a Guice injector
 * with no modules. Every sheet is an in-memory XLSX built by Sheets. The tests check grouped
 * headers read by column index and headers read by name. They also check that mergeTable combines
 * lists by position. An out-of-range index and lists of unequal size each raise a RuntimeException
 * with a fixed message.
 */
package com.solrizo.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.junit.Test;

import com.google.inject.Guice;
import com.google.inject.Injector;

public class DataReaderTest {

    /**
     * One extractor and one key checker feed both the validator and the reader, so both apply the
     * same cell-to-text and key-normalising rules.
     */
    private final ValueExtractorImpl valueExtractor = new ValueExtractorImpl();
    private final KeyChecking keyChecking = new KeyChecking();
    private final DataReader reader = new DataReaderImpl(valueExtractor,
            new ValidatorImpl(valueExtractor, keyChecking), keyChecking);

    /**
     * Builds a raw HashMap from alternating key and value arguments; an odd count would index past
     * the end and throw.
     */
    private static HashMap map(Object... keysAndValues) {
        HashMap map = new HashMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void readsByColumnIndexesKeyedByRow() {
        XSSFSheet sheet = Sheets.xlsx(new Object[][] {
                {" Unit Price", "Size", null, "Colour"},
                {null, "W", "H"},
                {2.5, 3, 4},
                {1, 5, 6}});
        // The result is keyed by 1-based row number, so sheet rows 2 and 3 appear under 3 and 4.
        // The group {2, 1} yields a nested "size" map whose "w" and "h" come from the sub-header
        // row under columns 1 and 2. Keys are normalised, so " Unit Price" becomes "unit_price",
        // and values come back as text.
        HashMap table = reader.readColumnHeaderTable(sheet, 0, new int[][] {{0}, {2, 1}}, 2, 3);
        assertEquals(map("unit_price", "2.5", "size", map("w", "3", "h", "4"), "row_number", 3), table.get(3));
        assertEquals("5", ((HashMap) ((HashMap) table.get(4)).get("size")).get("w"));
        try {
            // Column 7 lies beyond the four header cells, so the read fails with the message
            // checked below.
            reader.readColumnHeaderTable(sheet, 0, new int[][] {{7}}, 2, 3);
            throw new AssertionError("index outside the header row was read");
        } catch (RuntimeException e) {
            assertEquals("7 is not in range", e.getMessage());
        }
    }

    @Test
    public void mergeTableLetsTheSecondListWin() {
        // Maps are paired by position: "b", present in both, takes the second list's 2, while "a"
        // survives from the first.
        ArrayList merged = reader.mergeTable(new ArrayList(Arrays.asList(map("a", 1, "b", 1))),
                new ArrayList(Arrays.asList(map("b", 2))));
        assertEquals(Arrays.asList(map("a", 1, "b", 2)), merged);
        try {
            // One map against an empty list is a size mismatch.
            reader.mergeTable(new ArrayList(Arrays.asList(map())), new ArrayList());
            throw new AssertionError("lists of unequal size were merged");
        } catch (RuntimeException e) {
            assertEquals("table merging error", e.getMessage());
        }
    }

    @Test
    public void guiceDefaultsGiveWorkingObjects() {
        // An injector with no modules still resolves DataReader and Validator, so their default
        // bindings are declared on the types themselves.
        Injector injector = Guice.createInjector();
        XSSFSheet sheet = Sheets.xlsx(new Object[][] {{"Name", "Qty"}, {"Bolt", 4}});
        // With header names instead of indexes, the result is a status map. Its "result" list
        // keeps the header text as written ("Qty", not normalised), plus row_number 2.
        HashMap table = injector.getInstance(DataReader.class)
                .readColumnHeaderTable(sheet, 0, new String[][] {{"Qty"}}, 1, 1);
        assertEquals("success", table.get("status"));
        assertEquals(Arrays.asList(map("Qty", "4", "row_number", 2)), table.get("result"));
        // The header name "Qty" resolves to its column index 1.
        int[][] found = injector.getInstance(Validator.class)
                .validateHeader_Array(sheet, 0, new String[][] {{"Qty"}});
        assertTrue(Arrays.deepEquals(new int[][] {{1}}, found));
    }
}

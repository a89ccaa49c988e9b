/*
 * Checks ValidatorImpl's header lookups on one two-row header laid out in both XLSX and XLS
 * sheets, so both POI formats must give the same indexes. Found names map to column indexes.
 * Missing names either throw "Excel columns are mismatch" or come back as an error status,
 * depending on the method. Also covers duplicate-key detection over records and the warning-only
 * checks that collect messages in the static warnlist.
 */
package com.solrizo.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.junit.Test;

public class ValidatorTest {

    private final Validator validator = new ValidatorImpl(new ValueExtractorImpl(), new KeyChecking());

    /**
     * Row 0 holds the parents, and Size spans columns 1 and 2, whose sub-headers W and H sit in
     * row 1. "Jan" appears twice, in columns 3 and 4.
     */
    private static final Object[][] HEADERS = {{"Name", "Size", null, "Jan", "Jan"}, {null, "W", "H"}};
    private static final String[][] FOUND = {{"Name"}, {"Size", "W", "H"}};
    private static final String[][] MISSING = {{"Name"}, {"Colour"}};
    /**
     * Name is expected at 0 and the Size group as W at 1 and H at 2; the parent Size gives no
     * index of its own.
     */
    private static final int[][] INDEXES = {{0}, {1, 2}};

    /**
     * Accepts only a RuntimeException carrying the mismatch message. If no exception comes, the
     * AssertionError escapes the catch because it is an Error, not a RuntimeException.
     */
    private static void assertThrows(Runnable call) {
        try {
            call.run();
            throw new AssertionError("no exception");
        } catch (RuntimeException e) {
            assertEquals("Excel columns are mismatch", e.getMessage());
        }
    }

    @Test
    public void headerValidationOnXlsx() {
        XSSFSheet sheet = Sheets.xlsx(HEADERS);
        assertTrue(Arrays.deepEquals(INDEXES, validator.validateHeader_Array(sheet, 0, FOUND)));
        assertThrows(() -> validator.validateHeader_Array(sheet, 0, MISSING));
        assertEquals("success", validator.validateHeader_hashMap(sheet, 0, FOUND).get("status"));
        // Instead of throwing, validateHeader_hashMap reports each missing column in
        // "error_result" as a map holding its "column" name.
        HashMap error = validator.validateHeader_hashMap(sheet, 0, MISSING);
        assertEquals("error", error.get("status"));
        assertEquals("Colour", ((HashMap) ((ArrayList) error.get("error_result")).get(0)).get("column"));
        assertTrue(Arrays.deepEquals(INDEXES, validator.validator_Column_and_Row_Header(sheet, 0, FOUND)));
        assertThrows(() -> validator.validator_Column_and_Row_Header(sheet, 0, MISSING));
    }

    @Test
    public void headerValidationOnXls() {
        HSSFSheet sheet = Sheets.xls(HEADERS);
        assertTrue(Arrays.deepEquals(INDEXES, validator.validateHeader_Array(sheet, 0, FOUND)));
        assertThrows(() -> validator.validateHeader_Array(sheet, 0, MISSING));
        assertEquals("success", validator.validateHeader_hashMap(sheet, 0, FOUND).get("status"));
        assertEquals("error", validator.validateHeader_hashMap(sheet, 0, MISSING).get("status"));
        assertTrue(Arrays.deepEquals(INDEXES, validator.validator_Column_and_Row_Header(sheet, 0, FOUND)));
        assertThrows(() -> validator.validator_Column_and_Row_Header(sheet, 0, MISSING));
    }

    @Test
    public void columnHeaderValidatorKeepsTheLastMatch() {
        XSSFSheet sheet = Sheets.xlsx(HEADERS);
        HashMap found = validator.columnHeaderValidator(sheet, 0, new String[][] {{"Name"}, {"Jan"}});
        // "Jan" sits in columns 3 and 4, and the result holds 4, the later one.
        assertArrayEquals(new int[] {0, 4}, (int[]) found.get("result"));
        assertEquals("error", validator.columnHeaderValidator(sheet, 0, MISSING).get("status"));
    }

    @Test
    public void validateKeyRepetitionReportsTheRepeatedKey() {
        HashMap bolt = new HashMap();
        // The trailing space in "B1 " and the clone below give two records whose key values match
        // once trimmed.
        bolt.put("Part No", "B1 ");
        HashMap nut = new HashMap();
        nut.put("Part No", "N1");
        // Three records with one repeat give exactly one duplicate entry.
        ArrayList duplicates = validator.validateKeyRepetition(
                new ArrayList(Arrays.asList(bolt, nut, bolt.clone())), new String[] {"Part No"});
        assertEquals(1, duplicates.size());
        HashMap key = new HashMap();
        // Reported keys are normalised ("Part No" becomes "part_no"), and their values are
        // trimmed.
        key.put("part_no", "B1");
        assertEquals(Arrays.asList(key), ((HashMap) duplicates.get(0)).get("keys"));
    }

    @Test
    public void warningChecksOnlyAddToWarnlist() {
        XSSFSheet sheet = Sheets.xlsx(HEADERS);
        // warnlist is static and shared by every ValidatorImpl, so it is cleared first to keep
        // earlier tests' messages out.
        ValidatorImpl.warnlist.clear();
        // validator_JC does not throw on the missing Colour; it keeps Name's index 0 and records a
        // warning.
        int[][] found = validator.validator_JC(sheet, 0, MISSING);
        assertArrayEquals(new int[] {0}, found[0]);
        // Each triple is row, column and expected text. "Name" at 0,0 matches, but cell 1,2 holds
        // "H", not "Depth", which adds the second warning.
        validator.hardCodeValidator_JC(sheet, new Object[][] {{0, 0, "Name"}, {1, 2, "Depth"}});
        assertEquals(Arrays.asList(
                "Colour column is mismatch with Excel columns in sheet " + sheet.getSheetName(),
                "Excel Data in row 1 and column 2 is mismatch in sheet " + sheet.getSheetName()),
                ValidatorImpl.warnlist);
    }
}

/*
 * Drives Main.main end to end. It writes a workbook and a properties file to temp files and passes
 * the properties path as the only argument. It then captures what Main prints to standard out.
 * Daily and weekly plan types are checked by substrings of the JSON output. A missing config or a
 * bad sheet index is expected to end in printed messages rather than a thrown exception.
 */
package com.solrizo.table;

import static com.solrizo.table.Sheets.day;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class MainTest {

    /**
     * Swaps System.out for a buffer and restores it in finally, so a failing main cannot leave
     * later tests printing into the buffer. Autoflush pushes each println into the buffer.
     */
    private static String run(String... args) throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Main.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /**
     * The empty third row becomes a row with no cells. Column headers and the sheet index come
     * from the caller.
     */
    private static String runDaily(String columnHeaders, int sheetIndex) throws Exception {
        File plan = Sheets.file(new Object[][] {
                {"Task", "Hours", "Due"},
                {"Cutting", 4, day("2026-12-21")},
                {},
                {"Painting", 3.5, day("2026-12-23")}});
        return run(properties("plan.type=Daily", "daily.plan.path=" + plan,
                "daily.sheet.index=" + sheetIndex, "daily.header.index=0", "daily.data.index=1",
                "daily.column.headers=" + columnHeaders, "daily.pretty.printer=false"));
    }

    /**
     * Writes each argument as one line and returns the file path, which Main takes as its
     * argument.
     */
    private static String properties(String... lines) throws IOException {
        File file = File.createTempFile("plan", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(lines));
        return file.getPath();
    }

    @Test
    public void dailyPlanWithDiscoveredHeaders() throws Exception {
        String out = runDaily("", 0);
        // With an empty header list, the discovered header row is printed as a JSON array.
        assertTrue(out, out.contains("[\"Task\",\"Hours\",\"Due\"]"));
        assertTrue(out, out.contains("\"Task\":\"Painting\""));
        // Numbers come out as text, so 3.5 appears as "3.5".
        assertTrue(out, out.contains("\"Hours\":\"3.5\""));
        // the blank row is dropped, so Painting keeps its 1-based row number 4
        assertTrue(out, out.contains("\"row_number\":4"));
        assertFalse(out, out.contains("\"row_number\":3"));
    }

    @Test
    public void dailyPlanNamesAListedHeaderTheSheetLacks() throws Exception {
        // "Missing" is not in row 0, so the output names it in an error entry. Task is still read,
        // and the unlisted Hours column is left out.
        String out = runDaily("Task,Missing", 0);
        assertTrue(out, out.contains("\"column\":\"Missing\""));
        assertTrue(out, out.contains("\"Task\":\"Cutting\""));
        assertFalse(out, out.contains("Hours"));
    }

    @Test
    public void weeklyPlan() throws Exception {
        // The first sheet is filler, so weekly.sheet.index=1 selects the plan, whose header row
        // mixes text labels with a date cell.
        File plan = Sheets.file(new Object[][] {{"unused"}}, new Object[][] {
                {"Line", "Type", day("2026-12-21")},
                {"A", "Plan", 100},
                {"A", "Actual", 95},
                {null, "Plan", 80}});
        // plan.type is lower case here and "Daily" above, and both are expected to run.
        String out = run(properties("plan.type=weekly", "weekly.plan.path=" + plan,
                "weekly.sheet.index=1", "weekly.header.index=0", "weekly.row.column.header.index=1",
                "weekly.column.headers=Line,Type", "weekly.row.headers=Plan,Actual",
                "weekly.mandatory.value=Line", "weekly.date.format=dd.MM.yyyy"));
        // The date header is rendered with weekly.date.format, and the Plan row's 100 becomes the
        // value under it.
        assertTrue(out, out.contains("\"21.12.2026\":\"100\""));
        // The "#dtos" list keeps each row-header value for that date in sheet order, with numbers
        // as doubles ("100.0").
        assertTrue(out, out.contains("\"21.12.2026#dtos\":[{\"headerValue\":\"Plan\",\"dataValue\":\"100.0\"},"
                + "{\"headerValue\":\"Actual\",\"dataValue\":\"95.0\"}]"));
        // The row with no Line value is dropped because Line is the mandatory value.
        assertFalse("row with a blank mandatory key", out.contains("\"21.12.2026\":\"80\""));
    }

    @Test
    public void badStartEndsWithTheProgramsMessage() throws Exception {
        // Runs with no arguments at all.
        String out = run();
        assertTrue(out, out.contains("config file not found"));
        assertTrue(out, out.contains("please check configuration settings"));
        // Sheet index 5 does not exist in the one-sheet workbook.
        out = runDaily("", 5);
        assertTrue(out, out.contains("please check configuration settings"));
    }
}

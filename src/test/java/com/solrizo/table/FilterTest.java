/*
 * Runs Filter over records read from a three-row XLSX file through TableReader, then compares only
 * the "Task" values that survive. Covers each date comparison against 2026-12-21 and
 * case-insensitive value matching. Also covers mandatory-key filtering, which splits records into
 * kept rows and error entries.
 */
package com.solrizo.table;

import static com.solrizo.table.Sheets.day;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class FilterTest {

    private final Filter filter = new Filter();

    /**
     * Row c has no Owner cell, so its record lacks that key, which the mandatory-key test relies
     * on.
     */
    private static ArrayList records() throws Exception {
        return new TableReader(Sheets.file(new Object[][] {
                {"Task", "Due", "Owner"},
                {"a", day("2026-12-20"), "Ann"},
                {"b", day("2026-12-21"), "bob"},
                {"c", day("2026-12-22")}}))
                .getData(TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COL_HEADER_TABLE, null, 0, 1), 0)
                .getData();
    }

    /**
     * Reduces records to their Task values in order, so assertions read as short lists of letters.
     */
    private static List<Object> tasks(List records) {
        List<Object> tasks = new ArrayList<Object>();
        for (Object record : records) {
            tasks.add(((HashMap) record).get("Task"));
        }
        return tasks;
    }

    private List<Object> byDate(ArrayList records, String condition) throws Exception {
        // Compares each record's Due value against 21 December; the key is passed as a one-element
        // array.
        return tasks(filter.filterByDate(records, new Object[] {"Due"}, condition, day("2026-12-21")));
    }

    @Test
    public void filterByDateEachCondition() throws Exception {
        ArrayList records = records();
        assertEquals(Arrays.asList("a"), byDate(records, "<"));
        assertEquals(Arrays.asList("c"), byDate(records, ">"));
        // The condition " == " carries spaces yet still matches only b, so whitespace around the
        // operator is tolerated.
        assertEquals(Arrays.asList("b"), byDate(records, " == "));
        assertEquals(Arrays.asList("a", "b"), byDate(records, "<="));
        assertEquals(Arrays.asList("b", "c"), byDate(records, ">="));
        assertEquals(Arrays.asList(), byDate(records, "!="));
    }

    @Test
    public void filterByKeyAndValueIgnoresCase() throws Exception {
        ArrayList records = records();
        // An empty map with no Owner is added to show that a record missing the key is passed over
        // rather than raising an error.
        records.add(new HashMap());
        // "BOB" matches "bob" only, so Ann's record is excluded.
        assertEquals(Arrays.asList("b"), tasks(filter.filterByKeyAndValue(records, "Owner", "BOB")));
    }

    @Test
    public void filterByMandatorykeysNamesTheMissingKey() throws Exception {
        // Task and Owner are both required, and row c lacks Owner.
        HashMap result = filter.filterByMandatorykeys(records(), new String[] {"Task", "Owner"});
        assertEquals(Arrays.asList("a", "b"), tasks((List) result.get("outputArrayList")));
        HashMap error = new HashMap();
        error.put("key", "Owner");
        // Row 4 is the 1-based sheet row of c, whose 0-based index is 3.
        error.put("row", 4);
        error.put("type", "Mandatory Key Missing");
        assertEquals(Arrays.asList(error), result.get("errorRows"));
    }
}

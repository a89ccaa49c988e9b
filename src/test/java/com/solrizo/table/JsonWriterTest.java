/*
 * Reads a one-row table and writes it twice with JsonWriter into the same temp file, parsing each
 * result back with json-simple. The first write holds the status map with its result list, the
 * second the bare record list.
 */
package com.solrizo.table;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.parser.JSONParser;
import org.junit.Test;

public class JsonWriterTest {

    @Test
    public void writesTheMapAndTheDataAsJson() throws Exception {
        Table table = new TableReader(Sheets.file(new Object[][] {{"Name", "Qty"}, {"Bolt", 4}}))
                .getData(TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COL_HEADER_TABLE, null, 0, 1), 0);
        File file = File.createTempFile("table", ".json");
        file.deleteOnExit();
        JsonWriter writer = new JsonWriter();
        JSONParser parser = new JSONParser();

        // Each write gets a fresh FileWriter, which truncates the file, so the second parse sees
        // only the second output.
        writer.write(table.getDataHashMap(), new FileWriter(file));
        Map map = (Map) parser.parse(new FileReader(file));
        assertEquals("success", map.get("status"));
        assertEquals("Bolt", ((Map) ((List) map.get("result")).get(0)).get("Name"));

        writer.write(table.getData(), new FileWriter(file));
        List data = (List) parser.parse(new FileReader(file));
        HashMap bolt = new HashMap();
        bolt.put("Name", "Bolt");
        bolt.put("Qty", "4");
        // json-simple parses whole numbers as Long, so row_number must be 2L to equal the parsed
        // map; cell values stay the strings written.
        bolt.put("row_number", 2L);
        assertEquals(bolt, data.get(0));
    }
}

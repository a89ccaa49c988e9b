package com.solrizo.table;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONObject;

public class JsonWriter {

    /**
     * Writes the list's string form, then flushes and closes the writer, so one writer serves one
     * call only.
     */
    public void write(ArrayList list, FileWriter filewriter) throws IOException {
        filewriter.write(String.valueOf(list));
        filewriter.flush();
        filewriter.close();

    }

    /**
     * The map is copied into a JSONObject so it is written as JSON text.
     */
    public void write(HashMap hashMap, FileWriter filewriter) throws IOException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(hashMap);
        filewriter.write(jsonObject.toJSONString());
        filewriter.flush();
        filewriter.close();

    }
}

/*
 * Wraps a reader's result map, answers status checks from its status key, and copies its headers,
 * result and error_result lists into new JSONArrays.
 */
package com.solrizo.table;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.simple.JSONArray;

public class Table {
    private HashMap data;

    @Inject
    public Table(HashMap data) {
        this.data = data;
    }

    /**
     * Requires a status key: if it is absent, get returns null and equals throws
     * NullPointerException.
     */
    public boolean isError() {
        if (data.get("status").equals("error")) return true;
        return false;
    }

    public boolean isSuccess() {
        if (data.get("status").equals("success")) return true;
        return false;
    }

    /**
     * Each call builds a new array, so changes to it do not reach the wrapped map; a value that is
     * not an ArrayList throws ClassCastException.
     */
    public JSONArray getData() {
        JSONArray array = new JSONArray();
        array.addAll((ArrayList) data.get("result"));
        return array;
    }

    public ArrayList getHeaders() {
        JSONArray array = new JSONArray();
        array.addAll((ArrayList) data.get("headers"));
        return array;
    }

    public JSONArray getErrors() {
        JSONArray array = new JSONArray();
        array.addAll((ArrayList) data.get("error_result"));
        return array;
    }

    public HashMap getDataHashMap() {
        return this.data;
    }
}

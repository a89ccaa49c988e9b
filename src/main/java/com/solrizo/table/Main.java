/*
 * Command-line entry point that loads a properties file named by the first argument, picks a daily
 * or weekly reading path from plan.type, and prints the resulting Table as JSON. Each path reads
 * its own prefixed keys and turns comma-separated header names into n-by-1 arrays. It then builds
 * a TableConf through TableConfigFactory and hands it to a TableReader for the configured sheet.
 * Both paths end in printOutput, which prints header, data and error sections separately.
 */
package com.solrizo.table;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.codehaus.jackson.map.ObjectMapper;

public class Main {

    /**
     * Failures inside the try, including a missing argument, a missing plan.type key or an
     * unparsable index, are caught below and reported as a stack trace plus one fixed message.
     */
    public static void main(String args[]) throws IOException {
        try {
            // Throwing here sends the missing-argument case into the same catch block as every
            // other error.
            if (args.length == 0) {
                System.out.println("config file not found");
                throw new Exception("config file not found");
            }

            String input_conf_file_location = args[0];
            Properties properties_object = new Properties();
            // try-with-resources closes the properties stream even when load fails.
            try (FileInputStream stream = new FileInputStream(input_conf_file_location)) { //Properties file stream
                properties_object.load(stream);                                         //load properties file
            }

            String plan_type = properties_object.getProperty("plan.type");

            // plan.type is compared ignoring case, so Daily or WEEKLY also match, and any other
            // value does nothing. An absent key leaves plan_type null, and the
            // NullPointerException that follows is reported by the catch.
            if (plan_type.equalsIgnoreCase("daily")) {
                readDailyPlan(properties_object);
            } else if (plan_type.equalsIgnoreCase("weekly")) {
                readWeeklyPlan(properties_object);
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error occurs when reading Excel, please check configuration settings ");
        }

    }

    //################### Daily plan reader #################################################

    private static void readDailyPlan(Properties properties_object) throws Exception {
        // The three index keys go through Integer.parseInt, so a missing or non-numeric value
        // stops the run before the reader is built.
        String[][] store_headers_value;
        String column_headers = properties_object.getProperty("daily.column.headers");
        String pretty_printer = properties_object.getProperty("daily.pretty.printer");
        String plan_path = properties_object.getProperty("daily.plan.path");
        int sheet_index = Integer.parseInt(properties_object.getProperty("daily.sheet.index"));
        int header_index = Integer.parseInt(properties_object.getProperty("daily.header.index"));
        int data_index = Integer.parseInt(properties_object.getProperty("daily.data.index"));

        File plan_file = new File(plan_path);
        TableReader reader = new TableReader(plan_file);
        TableConf conf = null;

        // An empty daily.column.headers passes null as the required headers, while a missing key
        // makes column_headers null and throws here.
        if (column_headers.isEmpty()) {
            conf = TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COL_HEADER_TABLE, null, header_index, data_index);
        } else {
            // Each name becomes a one-element row, so "date,amount" gives {{"date"},{"amount"}};
            // split does not trim, so spaces after commas stay in the names.
            String[] key_array = column_headers.split(",");
            store_headers_value = new String[key_array.length][1];

            for (int i = 0; i < key_array.length; i++) {
                store_headers_value[i][0] = key_array[i];
            }
            // This four-argument overload leaves the data end row unset (null).
            conf = TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COL_HEADER_TABLE, store_headers_value, header_index, data_index);
        }

        printOutput(pretty_printer, reader.getData(conf, sheet_index));
    }

    //################### Weekly plan reader #################################################
    private static void readWeeklyPlan(Properties properties_object) throws Exception {
        // Unlike the daily path, both header lists are always split, so an empty
        // weekly.column.headers yields one empty-string header rather than null.
        String[][] store_column_headers_value;
        String[][] store_row_headers_values;

        String column_header_keys = properties_object.getProperty("weekly.column.headers");
        String row_header_keys = properties_object.getProperty("weekly.row.headers");
        String mandatory_value = properties_object.getProperty("weekly.mandatory.value");
        String pretty_printer = properties_object.getProperty("weekly.pretty.printer");
        String plan_path = properties_object.getProperty("weekly.plan.path");
        String date_format = properties_object.getProperty("weekly.date.format");
        int sheet_index = Integer.parseInt(properties_object.getProperty("weekly.sheet.index"));
        int header_index = Integer.parseInt(properties_object.getProperty("weekly.header.index"));
        // Index of the column holding the row keys; it is stored as the header start column in the
        // TableConf.
        int row_key_header_index = Integer.parseInt(properties_object.getProperty("weekly.row.column.header.index"));

        File plan_file = new File(plan_path);
        TableReader reader = new TableReader(plan_file);

        String[] column_key_array = column_header_keys.split(",");
        store_column_headers_value = new String[column_key_array.length][1];
        for (int i = 0; i < column_key_array.length; i++) {
            store_column_headers_value[i][0] = column_key_array[i];
        }

        String[] row_key_array = row_header_keys.split(",");
        store_row_headers_values = new String[row_key_array.length][1];
        for (int i = 0; i < row_key_array.length; i++) {
            store_row_headers_values[i][0] = row_key_array[i];
        }

        // An invalid pattern throws IllegalArgumentException here, before the workbook is read.
        SimpleDateFormat dateFormat = new SimpleDateFormat(date_format);

        // This resolves to the overload taking two header arrays and three Integers, in the order
        // header row, data start row, header start column: here header_index, 0 and
        // row_key_header_index.
        TableConf conf = TableConfigFactory.getTableConfig(TableConf.TABLE_TYPE_COMPLEX, store_column_headers_value, store_row_headers_values,header_index,0,row_key_header_index);

        // Mandatory keys are kept in config order, duplicates included.
        List mandatory_fields = new ArrayList();
        String[] mandatory_array = mandatory_value.split(",");
        for (int i = 0; i < mandatory_array.length; i++) {
            mandatory_fields.add(mandatory_array[i]);
        }
        Table result = reader.getDataComplexSheet(conf, sheet_index, dateFormat, mandatory_fields);

        printOutput(pretty_printer, result);
    }

    /**
     * Prints three bannered sections for the headers, result and error_result keys of the Table's
     * map. A key that is absent or null gives an empty line instead of JSON. Output is indented
     * only when pretty_print equals true ignoring case; null or other text gives compact JSON.
     */
    private static void printOutput(String pretty_print, Table result) throws IOException {

        ObjectMapper mapper = new ObjectMapper();
        String output_header = "";
        String output_data = "";
        String output_error = "";
        if (Boolean.parseBoolean(pretty_print) && result.getDataHashMap().get("headers") != null) {
            output_header = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(result.getHeaders());
        } else if (result.getDataHashMap().get("headers") != null) {
            output_header = mapper.writeValueAsString(result.getHeaders());
        }

        System.out.println("************* Out put Result (Header) **********************");
        System.out.println(output_header);
        System.out.println("************************************************************");

        System.out.println("");
        System.out.println("");

        if (Boolean.parseBoolean(pretty_print) && result.getDataHashMap().get("result") != null) {
            output_data = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(result.getData());
        } else if (result.getDataHashMap().get("result") != null) {
            output_data = mapper.writeValueAsString(result.getData());
        }

        System.out.println("************* Out put Result (Data)   **********************");
        System.out.println(output_data);
        System.out.println("************************************************************");

        System.out.println("");
        System.out.println("");

        if (Boolean.parseBoolean(pretty_print) && result.getDataHashMap().get("error_result") != null) {
            output_error = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(result.getErrors());
        } else if (result.getDataHashMap().get("error_result") != null) {
            output_error = mapper.writeValueAsString(result.getErrors());
        }

        System.out.println("************* Out put Result (Error)   *********************");
        System.out.println(output_error);
        System.out.println("************************************************************");

    }

}

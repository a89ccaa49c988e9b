/*
 * Holds the settings for one table read: a table type taken from the four constants, required
 * header names for columns and rows, and optional start and end cell indexes. The fields are
 * package-private and TableReader reads them directly, using only those its table type needs.
 * TableConfigFactory supplies the usual combinations.
 */
package com.solrizo.table;

import javax.inject.Inject;

public class TableConf {

    /**
     * TableReader compares tableType with these values using equals, so case matters; getData
     * accepts the first three and getDataComplexSheet only the last.
     */
    public static final String TABLE_TYPE_COL_HEADER_TABLE = "col";
    public static final String TABLE_TYPE_ROW_HEADER_TABLE = "row";
    public static final String TABLE_TYPE_COL_AND_ROW_HEADER_TABLE = "colAndRow";
    public static final String TABLE_TYPE_COMPLEX = "complex";


    String tableType = null;
    String[][] stringArrayOfColHeaders = null;
    String[][] stringArrayOfRowHeaders = null;
    int[] intArrayOfColHeaders = null;
    int[] intArrayOfRowHeaders = null;

    /**
     * Boxed so that null can mark an index the chosen factory method leaves unset.
     */
    Integer rowIndexOfHeaderStartCell=null;
    Integer colIndexOfHeaderStartCell=null;
    Integer colIndexOfHeaderEndCell=null;
    Integer rowIndexOfDataStartCell=null;
    Integer rowIndexOfDataEndCell=null;
    Integer colIndexOfDataStartCell=null;
    Integer colIndexOfDataEndCell=null;


    /**
     * Takes all twelve settings in field order; the factory methods pass null for the ones they do
     * not take.
     */
    @Inject
    public TableConf(String tableType, String[][] stringArrayOfColHeaders, String[][] stringArrayOfRowHeaders, int[] intArrayOfColHeaders, int[] intArrayOfRowHeaders, Integer rowIndexOfHeaderStartCell, Integer colIndexOfHeaderStartCell, Integer colIndexOfHeaderEndCell, Integer rowIndexOfDataStartCell, Integer rowIndexOfDataEndCell, Integer colIndexOfDataStartCell, Integer colIndexOfDataEndCell) {
        this.tableType = tableType;
        this.stringArrayOfColHeaders = stringArrayOfColHeaders;
        this.stringArrayOfRowHeaders = stringArrayOfRowHeaders;
        this.intArrayOfColHeaders = intArrayOfColHeaders;
        this.intArrayOfRowHeaders = intArrayOfRowHeaders;
        this.rowIndexOfHeaderStartCell = rowIndexOfHeaderStartCell;
        this.colIndexOfHeaderStartCell = colIndexOfHeaderStartCell;
        this.colIndexOfHeaderEndCell = colIndexOfHeaderEndCell;
        this.rowIndexOfDataStartCell = rowIndexOfDataStartCell;
        this.rowIndexOfDataEndCell = rowIndexOfDataEndCell;
        this.colIndexOfDataStartCell = colIndexOfDataStartCell;
        this.colIndexOfDataEndCell = colIndexOfDataEndCell;
    }
}

/*
 * Static overloads that build a TableConf from the given settings and pass null for everything
 * else. They differ by argument count and types, and their Integer arguments do not follow one
 * order. The overload in use must be read from its parameter list, not guessed from position.
 */
package com.solrizo.table;

public class TableConfigFactory {

    /**
     * Column-header form with header row and data start row; the header array may be null, as in
     * the daily path of Main.
     */
    public static TableConf getTableConfig(String tableType,String[][] stringArrayOfColHeaders,Integer rowIndexOfHeaderStartCell,Integer rowIndexOfDataStartCell) {

        return new TableConf( tableType, stringArrayOfColHeaders, null, null, null,rowIndexOfHeaderStartCell, null, null,  rowIndexOfDataStartCell, null, null, null) ;

    }

    /**
     * Same as the previous form plus a data end row.
     */
    public static TableConf getTableConfig(String tableType,String[][] stringArrayOfColHeaders,Integer rowIndexOfHeaderStartCell,Integer rowIndexOfDataStartCell,Integer rowIndexOfDataEndCell) {

        return new TableConf( tableType, stringArrayOfColHeaders, null, null, null,rowIndexOfHeaderStartCell, null, null,  rowIndexOfDataStartCell, rowIndexOfDataEndCell, null, null) ;

    }

    /**
     * Row-header form: header row, header start column, then data start and end columns.
     */
    public static TableConf getTableConfig(String tableType,String[][] stringArrayOfColHeaders,Integer rowIndexOfHeaderStartCell,Integer colIndexOfHeaderStartCell,Integer colIndexOfDataStartCell,Integer colIndexOfDataEndCell) {

        return new TableConf( tableType, stringArrayOfColHeaders, null, null, null,rowIndexOfHeaderStartCell, colIndexOfHeaderStartCell, null,  null, null,colIndexOfDataStartCell, colIndexOfDataEndCell) ;

    }

    /**
     * Fills both header arrays, header row, header start and end columns, and data start and end
     * rows, which covers what the col-and-row reader reads.
     */
    public static TableConf getTableConfig(String tableType, String[][] stringArrayOfColHeaders, String[][] stringArrayOfRowHeaders, Integer rowIndexOfHeaderStartCell, Integer colIndexOfHeaderStartCell, Integer colIndexOfHeaderEndCell, Integer rowIndexOfDataStartCell, Integer rowIndexOfDataEndCell ){

        return new TableConf( tableType, stringArrayOfColHeaders, stringArrayOfRowHeaders, null, null,rowIndexOfHeaderStartCell, colIndexOfHeaderStartCell, colIndexOfHeaderEndCell,  rowIndexOfDataStartCell, rowIndexOfDataEndCell, null, null) ;

    }

    /**
     * Only a type and a header row; every other setting is null.
     */
    public static TableConf getTableConfig(String tableType, Integer rowIndexOfHeaderStartCell ){

        return new TableConf( tableType, null, null, null, null,rowIndexOfHeaderStartCell, null, null,  null, null, null, null) ;

    }

    /**
     * Type alone, with every other setting null.
     */
    public static TableConf getTableConfig(String tableType ){

        return new TableConf( tableType, null, null, null, null,null, null, null,  null, null, null, null) ;

    }


    /**
     * Integer order here is header row, data start row, then header start column, which differs
     * from the constructor order; the weekly path of Main uses this form.
     */
    public static TableConf getTableConfig(String tableType,String[][] stringArrayOfColHeaders,String[][] stringArrayOfRowHeaders,Integer rowIndexOfHeaderStartCell,Integer rowIndexOfDataStartCell,Integer colIndexOfHeaderStartCell  ){

        return new TableConf( tableType, stringArrayOfColHeaders, stringArrayOfRowHeaders, null, null,rowIndexOfHeaderStartCell, colIndexOfHeaderStartCell, null,  rowIndexOfDataStartCell, null, null, null);
    }
}

/*
 * Opens the configured workbook file and takes the sheet at a given index through
 * WorkBookExtractor. The sheet is read by a DataReaderImpl that shares one value extractor and one
 * KeyChecking with its validator. getData dispatches on the TableConf type to a column, row or
 * combined header reader. getDataComplexSheet handles only the complex type and also sets a date
 * format. Each public method opens its own FileInputStream on the same file.
 */
package com.solrizo.table;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.poi.xssf.usermodel.XSSFSheet;

public class TableReader {
    File input;
    int sheetIndex;

    @Inject
    public TableReader(File input) {
        this.input = input;
    }

    /**
     * Asks WorkBookExtractor for the first visible sheet, reading from a new stream on the file.
     */
    public int getFirstVisibleSheetIndex() throws IOException{
        FileInputStream stream = new FileInputStream(this.input);
        WorkBookExtractor workBookExtractor = new WorkBookExtractor();
        return workBookExtractor.getFirstVisibleSheetIndex(stream);
    }

    public int getActiveSheet() throws IOException{
        FileInputStream stream = new FileInputStream(this.input);
        WorkBookExtractor workBookExtractor = new WorkBookExtractor();
        return workBookExtractor.getActiveSheetIndex(stream);
    }


    /**
     * The chosen reader's HashMap is wrapped in a Table; a type matching none of the three
     * branches, including complex, leaves map null inside the Table.
     */
    public Table getData (TableConf tableConf, int sheetIndex) throws IOException {

        HashMap map = null;
        XSSFSheet workSheet = null;

        FileInputStream stream = new FileInputStream(this.input);

        WorkBookExtractor workBookExtractor = new WorkBookExtractor();

        workSheet = workBookExtractor.getWorkSheetAt(stream, sheetIndex);

        // Prints the sheet name between double colons to standard output before reading.
        System.out.println("::" + workSheet.getSheetName() + "::");

        ValueExtractorImpl valueExtractor = new ValueExtractorImpl();

        KeyChecking keyChecking = new KeyChecking();

        ValidatorImpl validator = new ValidatorImpl(valueExtractor, keyChecking);

        DataReader dataReader = new DataReaderImpl(valueExtractor, validator,keyChecking);

        if (tableConf.tableType.equals(TableConf.TABLE_TYPE_COL_HEADER_TABLE)) {

            map = dataReader.readColumnHeaderTable(workSheet, tableConf.rowIndexOfHeaderStartCell, tableConf.stringArrayOfColHeaders, tableConf.rowIndexOfDataStartCell, tableConf.rowIndexOfDataEndCell);

        } else if (tableConf.tableType.equals(TableConf.TABLE_TYPE_ROW_HEADER_TABLE)) {


            // The row-header reader takes stringArrayOfColHeaders as its key names and the header
            // start row as its last argument, so a row table's names go in the column-header
            // array.
            map = dataReader.readRowHeaderTable(workSheet, tableConf.colIndexOfHeaderStartCell, tableConf.stringArrayOfColHeaders, tableConf.colIndexOfDataStartCell, tableConf.colIndexOfDataEndCell,tableConf.rowIndexOfHeaderStartCell);

        } else if (tableConf.tableType.equals(TableConf.TABLE_TYPE_COL_AND_ROW_HEADER_TABLE)) {


            map = dataReader.readColumnAndRowHeaderTable(workSheet, tableConf.rowIndexOfHeaderStartCell,tableConf.colIndexOfHeaderStartCell,tableConf.colIndexOfHeaderEndCell,tableConf.stringArrayOfColHeaders,tableConf.rowIndexOfDataStartCell,tableConf.rowIndexOfDataEndCell,tableConf.stringArrayOfRowHeaders);

        }


        return new Table(map);

    }


    /**
     * Reads a sheet in which both column and row headers are matched and passes the mandatory keys
     * through to the reader; any other table type leaves the map null.
     */
    public Table getDataComplexSheet (TableConf tableConf, int sheetIndex, SimpleDateFormat dateFormat , List<String> mandatoryKeys) throws Exception {

        HashMap map = null;

        XSSFSheet workSheet = null;

        FileInputStream stream = new FileInputStream(this.input);

        WorkBookExtractor workBookExtractor = new WorkBookExtractor();

        workSheet = workBookExtractor.getWorkSheetAt(stream, sheetIndex);

        System.out.println("::" + workSheet.getSheetName() + "::");

        ValueExtractor valueExtractor = new ValueExtractorImpl();

        // Only this path sets a date format on the extractor; getData never sets one.
        valueExtractor.setDateFormat(dateFormat);

        KeyChecking keyChecking = new KeyChecking();

        ValidatorImpl validator = new ValidatorImpl(valueExtractor,keyChecking);

        DataReader dataReader = new DataReaderImpl(valueExtractor,validator,keyChecking);


        if (tableConf.tableType.equals(TableConf.TABLE_TYPE_COMPLEX)) {

            // colIndexOfHeaderStartCell carries the row-key column index that the weekly path of
            // Main stores there.
            map = dataReader.readColumnHeaderComplexTable(workSheet, tableConf.stringArrayOfColHeaders, tableConf.stringArrayOfRowHeaders, tableConf.rowIndexOfHeaderStartCell, tableConf.rowIndexOfDataStartCell, tableConf.colIndexOfHeaderStartCell, mandatoryKeys);

        }

        return new Table(map);

    }



}

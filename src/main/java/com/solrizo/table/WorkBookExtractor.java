/*
 * Parses an .xlsx stream with Apache POI and returns the whole workbook, one sheet, or the index
 * of the first visible or active sheet. Each method builds its own workbook from the stream it
 * gets, so separate calls need separate streams.
 */
package com.solrizo.table;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class WorkBookExtractor {

    public XSSFWorkbook getWorkBook(InputStream inputStream) throws IOException {
        return new XSSFWorkbook(inputStream);
    }

    /**
     * An index outside the workbook's sheets makes POI throw IllegalArgumentException.
     */
    public XSSFSheet getWorkSheetAt(InputStream inputStream, int index) throws IOException {
        XSSFWorkbook wb = new XSSFWorkbook(inputStream);
        return wb.getSheetAt(index);
    }

    public int getFirstVisibleSheetIndex(InputStream inputStream) throws IOException {
        XSSFWorkbook wb = new XSSFWorkbook(inputStream);
        return wb.getFirstVisibleTab();
    }

    public int getActiveSheetIndex(InputStream inputStream) throws IOException {
        XSSFWorkbook wb = new XSSFWorkbook(inputStream);
        return wb.getActiveSheetIndex();
    }
}

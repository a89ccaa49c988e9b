/*
 * Builds test workbooks in memory from arrays of cell values, in XLSX or XLS form. It can also
 * save a workbook to a temporary .xlsx file for code that opens files by path. Each Object[][]
 * becomes one sheet, in order. xlsx and xls return the first sheet, while file returns the saved
 * path.
 */
package com.solrizo.table;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Builds test workbooks from rows of cell values: a String, a Number, a Date (date-formatted) or
 * "=formula"; null leaves the cell, or the whole row, out.
 */
class Sheets {

    /**
     * One date style is created per workbook and shared by every date cell. Without a date format,
     * a Date is stored only as its serial number and would not read back as a date.
     */
    static <W extends Workbook> W book(W workbook, Object[][]... sheets) {
        CellStyle dateStyle = workbook.createCellStyle();
        dateStyle.setDataFormat(workbook.createDataFormat().getFormat("yyyy-mm-dd"));
        for (Object[][] rows : sheets) {
            Sheet sheet = workbook.createSheet();
            // Row index r is kept even when earlier rows are skipped. A null at position 4 leaves
            // a gap, and the next row still sits at index 5.
            for (int r = 0; r < rows.length; r++) {
                if (rows[r] == null) continue;
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    Object value = rows[r][c];
                    if (value == null) continue;
                    Cell cell = row.createCell(c);
                    if (value instanceof Date) {
                        cell.setCellValue((Date) value);
                        cell.setCellStyle(dateStyle);
                    } else if (value instanceof Number) {
                        cell.setCellValue(((Number) value).doubleValue());
                    } else if (((String) value).startsWith("=")) {
                        // The leading "=" is stripped because POI takes the formula text without
                        // it.
                        cell.setCellFormula(((String) value).substring(1));
                    } else {
                        cell.setCellValue((String) value);
                    }
                }
            }
        }
        return workbook;
    }

    static XSSFSheet xlsx(Object[][] rows) {
        return book(new XSSFWorkbook(), rows).getSheetAt(0);
    }

    static HSSFSheet xls(Object[][] rows) {
        return book(new HSSFWorkbook(), rows).getSheetAt(0);
    }

    static File save(Workbook workbook) throws IOException {
        File file = File.createTempFile("table", ".xlsx");
        file.deleteOnExit();
        // Try-with-resources closes the stream, so the file is complete before its path is
        // returned; deleteOnExit removes it when the JVM ends.
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        return file;
    }

    static File file(Object[][]... sheets) throws IOException {
        return save(book(new XSSFWorkbook(), sheets));
    }

    /**
     * Parses in the default time zone, giving local midnight of that day.
     */
    static Date day(String yyyyMMdd) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
    }
}

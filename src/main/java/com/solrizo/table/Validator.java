/*
 * Contract for checking that expected header names appear in a sheet, bound by default to
 * ValidatorImpl. Three of the checks come in pairs for the POI XSSFSheet and HSSFSheet types and
 * return a HashMap or an int[][]. The key words come as String[][], like the n-by-1 arrays Main
 * builds.
 */
package com.solrizo.table;

import com.google.inject.ImplementedBy;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * Guice uses ValidatorImpl when an injector is asked for a Validator and no explicit binding
 * exists.
 */
@ImplementedBy(ValidatorImpl.class)
public interface Validator {
    public HashMap validateHeader_hashMap(XSSFSheet xssfSheet, int rowIndex, String[][] requiredHeaders);
    public HashMap validateHeader_hashMap(HSSFSheet hssfSheet, int rowIndex, String[][] requiredHeaders);
    public  int[][] validateHeader_Array(XSSFSheet xssfSheet, int rowIndex, String[][] requiredHeaders);
    public  int[][] validateHeader_Array(HSSFSheet hssfSheet, int rowIndex, String[][] requiredHeaders);
    public int[][] validator_Column_and_Row_Header(XSSFSheet sheet,int row_index,String[][] key_word);
    public int[][] validator_Column_and_Row_Header(HSSFSheet sheet,int row_index,String[][] key_word);
    public ArrayList validateKeyRepetition(ArrayList result,String[] key_words);
    public int[][] validator_JC(XSSFSheet sheet,int row_index,String[][] key_word);
    public HashMap rowHeaderValidator(XSSFSheet sheet, int row_start_index, int column_index, String[][] key_words);
    public HashMap columnHeaderValidator(XSSFSheet sheet, int row_index,String[][] key_words);
    /**
     * Takes the expected cells as an Object[][] and returns nothing, so a caller sees its outcome
     * only through exceptions or changed state.
     */
    public void hardCodeValidator_JC(XSSFSheet sheet,Object[][] expected_cells) ;


}

/*
 * Declares the table readers that turn regions of an XSSF sheet into HashMap records keyed by
 * header or label text, in column-header, row-header and combined layouts, along with pairwise
 * merging of two record lists. Guice binds it to DataReaderImpl by default through @ImplementedBy.
 */
package com.solrizo.table;

import com.google.inject.ImplementedBy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;

@ImplementedBy(value = DataReaderImpl.class)
public interface DataReader {

	public HashMap readColumnHeaderTable(XSSFSheet sheet, Integer headerRowIndex,
			String[][] columnArray, Integer rowStartIndex, Integer rowEndIndex);

	public HashMap readColumnHeaderTable(XSSFSheet sheet, int headerRowIndex,
			int[][] headerArray, int rowStartIndex, int rowEndIndex);

	public HashMap readRowHeaderTable(XSSFSheet sheet, int columnIndex,
			String[][] rowArray, int startColumn, int endColumn,
			int rowIndex);

	public HashMap readColumnAndRowHeaderTable(XSSFSheet sheet,
			int headerRowIndex, int headerStartColumn, int headerEndColumn,
			String[][] columnHeaderNames, int dataRowStartIndex,
			int dataRowEndIndex, String[][] rowHeaderNames)

	;

	/**
	 * The implementation merges records at equal positions and throws when the two lists differ in
	 * size.
	 */
	public ArrayList mergeTable(ArrayList arrayList1, ArrayList arrayList2);

	public HashMap readColumnHeaderComplexTable(XSSFSheet sheet,
			String[][] headerNames, String[][] headerRowNames,
			int headerRow, int rowHeaderRow, int rowHeaderColumn,
			List<String> mandatoryKeys) throws Exception;
}

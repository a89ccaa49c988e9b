/*
 * Reads regions of an Apache POI XSSF sheet into records, each a HashMap from header or label text
 * to cell text, usually with a "row_number" entry. Column-header readers walk data rows and build
 * one map per row, with a column group nested as a map under its parent header; row-header readers
 * instead build one map per data column. The validator turns the caller's header names into column
 * or row indices, and its "status" decides the status returned, while valueExtractor converts each
 * cell before toString. The complex reader also reads numeric header columns with per-row label
 * lookups through getRowHeaderValue and readColumnValues; mergeTable joins two record lists
 * pairwise.
 */
package com.solrizo.table;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class DataReaderImpl implements DataReader {
	/**
	 * Converts each cell to an object whose toString text becomes a header, label or value.
	 */
	private ValueExtractor valueExtractor;
	/**
	 * Its maps carry a "status" and index arrays under "result"; that status decides each reader's
	 * own status.
	 */
	private Validator validator;

	/**
	 * Turns header text into the map key used by the int-index readColumnHeaderTable.
	 */
	private KeyChecking keyChecking;

	@Inject
	public DataReaderImpl(ValueExtractor valueExtractor, Validator validator,
			KeyChecking keyChecking) {
		this.valueExtractor = valueExtractor;
		this.validator = validator;
		this.keyChecking = keyChecking;
	}

	/**
	 * Null bounds are filled in order: the end row defaults to the sheet's last row, the header
	 * row to its first, and the start row to the row after the possibly defaulted header row. Rows
	 * start to end are read inclusively, and rows missing from the sheet or blank in every entry
	 * are dropped. Example: header row 0 with "Name" and "Age" and data rows 1 to 3, where row 2
	 * is empty, gives two records with row_number 2 and 4.
	 */
	public HashMap readColumnHeaderTable(XSSFSheet sheet, Integer headerRowIndex,
			String[][] columnArray, Integer rowStartIndex,
			Integer rowEndIndex) {

		HashMap result = new HashMap();
		ArrayList<String> outputheaders = new ArrayList<String>();

		if (rowEndIndex == null) {
			rowEndIndex = sheet.getLastRowNum();
			System.out.println(":: Vertical end cell index detected. :: "
					+ rowEndIndex);
		}
		if (headerRowIndex == null) {
			headerRowIndex = sheet.getFirstRowNum();
			System.out
					.println(":: Vertical header start cell index detected. :: "
							+ headerRowIndex);
		}
		if (rowStartIndex == null) {
			rowStartIndex = headerRowIndex + 1;
			System.out.println(":: Vertical start cell index detected. :: "
					+ rowStartIndex);
		}

		HashMap results = null;

		int[][] headerIndexArray = null;

		// With header names, the validator supplies the index groups and may report an error.
		// Without them, every non-blank header-row cell becomes a one-column entry, and only this
		// branch fills outputheaders, so "headers" is empty otherwise.
		if (columnArray != null) {
			results = validator.validateHeader_hashMap(sheet, headerRowIndex,
					columnArray);
			headerIndexArray = (int[][]) results.get("result");
		} else {
			results = new HashMap();
			results.put("status", "success");

			XSSFRow columns = sheet.getRow(headerRowIndex);
			short cellCount = columns.getLastCellNum();
			List indices = new ArrayList();
			for (int i = 0; i < cellCount; i++) {

				XSSFCell headerCell = columns.getCell(i);
				// Header text is trimmed, so a cell holding only spaces counts as blank and is
				// left out.
				String cellValue = valueExtractor.getValue(headerCell)
						.toString().trim();
				if (!cellValue.equals("")) {
					outputheaders.add(cellValue);
					indices.add(i);

				}
			}

			headerIndexArray = new int[indices.size()][1];
			for (int i = 0; i < indices.size(); i++) {

				int[] a = new int[1];
				a[0] = (Integer) indices.get(i);
				headerIndexArray[i] = a;
			}
		}

		ArrayList records = new ArrayList();
		XSSFRow columns = sheet.getRow(headerRowIndex);
		// Sub-headers of a column group are read from the row directly below the header row.
		XSSFRow nextColumns = sheet.getRow(headerRowIndex + 1);
		for (int v = rowStartIndex; v <= rowEndIndex; v++) {
			int bFlag = 0;
			if (sheet.getRow(v) != null) {
				XSSFRow row = sheet.getRow(v);
				HashMap recordHashMap = new HashMap();
				int count = 0;

				// count gathers blank single cells and wholly blank groups. Null entries add
				// nothing, so when any entry is null count can never reach the array length and no
				// row is dropped.
				for (int k = 0; k < headerIndexArray.length; k++) {
					if (headerIndexArray[k] != null) {

						int a[] = headerIndexArray[k];
						// Rejects indices at or beyond getLastCellNum, which is one past the last
						// cell: with headers in columns 0 to 4 it is 5, so index 5 throws.
						if (columns.getLastCellNum() <= a[0]) {

							throw new RuntimeException(a[0]
									+ " is not in range");
						}

						else {
							if (a.length == 1) {
								XSSFCell headerCell = columns.getCell(a[0]);
								XSSFCell cell = row.getCell(a[0]);
								String header = valueExtractor.getValue(
										headerCell).toString().trim();

								String value = valueExtractor.getValue(cell)
										.toString().trim();

								if (value.equals("")) {
									count++;
								}

								recordHashMap.put(header, value);
								// row_number is 1-based, so sheet row index 3 is stored as 4.
								recordHashMap.put("row_number", v + 1);

							} else if (a.length > 1) {
								// Sorted first, so every row reads the parent header from the
								// group's first column.
								Arrays.sort(a);
								XSSFCell parentHeaderCell = columns.getCell(a[0]);
								String parentHeader = valueExtractor.getValue(
										parentHeaderCell).toString().trim();
								HashMap nestedHeaderHashMap = new HashMap();

								int subCount = 0;

								for (int subCol : a) {
									if (columns.getLastCellNum() <= subCol) {

										throw new RuntimeException(subCol
												+ " is not in range");
									}
									XSSFCell nestedHeaderCell = nextColumns
											.getCell(subCol);
									XSSFCell nestedCell = row.getCell(subCol);
									String nestedHeader = valueExtractor
											.getValue(nestedHeaderCell)
											.toString().trim();
									String nestedValue = valueExtractor
											.getValue(nestedCell).toString()
											.trim();
									nestedHeaderHashMap.put(nestedHeader,
											nestedValue);
									if (nestedValue.equals("")) {
										subCount++;
									}
								}
								// A group counts as one blank entry only when all of its sub-cells
								// are blank.
								if (subCount == a.length) {
									count++;
								}
								recordHashMap.put("row_number", v + 1);

								recordHashMap.put(parentHeader,
										nestedHeaderHashMap);
							}

						}

					}
				}

				// The row is dropped when every entry was blank.
				if (count == headerIndexArray.length) {
					bFlag = 1;
				}
				if (bFlag == 0) {
					records.add(recordHashMap);
				}

			}
		}
		// Records are returned even when the validator reports an error, together with its
		// error_result.
		if (results.get("status").equals("success")) {
			result.put("status", "success");
			result.put("result", records);
			result.put("headers", outputheaders);
			result.put("error_result", results.get("error_result"));
		} else {
			result.put("status", "error");
			result.put("result", records);
			result.put("error_result", results.get("error_result"));
		}

		return result;

	}

	/**
	 * rowEndIndex is the last 0-based row and is inclusive. Every row in the range is dereferenced.
	 * Keys pass through checkKey, values are not trimmed, and blank rows are kept. Records are
	 * keyed by their 1-based row number.
	 */
	public HashMap readColumnHeaderTable(XSSFSheet sheet, int headerRowIndex,
			int[][] headerArray, int rowStartIndex, int rowEndIndex) {
		// Keys are row numbers v + 1, so rows 1 to 3 give keys 2, 3 and 4; each row has its own
		// key.
		HashMap outputHashMap = new HashMap();
		XSSFRow columns = sheet.getRow(headerRowIndex);
		XSSFRow subColumns = sheet.getRow(headerRowIndex + 1);

		for (int v = rowStartIndex; v <= rowEndIndex; v++) {
			XSSFRow row = sheet.getRow(v);
			HashMap recordHashMap = new HashMap();

			for (int[] a : headerArray) {

				// A single out-of-range index aborts the whole read, the same rule as the other
				// overload.
				if (columns.getLastCellNum() <= a[0]) {

					throw new RuntimeException(a[0] + " is not in range");
				}

				else {
					if (a.length == 1) {
						XSSFCell headerCell = columns.getCell(a[0]);
						XSSFCell cell = row.getCell(a[0]);
						String header = valueExtractor.getValue(headerCell)
								.toString();

						String value = valueExtractor.getValue(cell)
								.toString();
						recordHashMap.put(keyChecking.checkKey(header),
								value);
						recordHashMap.put("row_number", v+1);

					} else if (a.length > 1) {
						// A sorted copy: the caller's array keeps its order, and every row reads
						// the parent header from the group's first column.
						a = a.clone();
						Arrays.sort(a);
						XSSFCell headerCell = columns.getCell(a[0]);
						String parentHeader = valueExtractor.getValue(
								headerCell).toString();

						HashMap nestedHeaderHashMap = new HashMap();

						for (int subCol : a) {
							if (columns.getLastCellNum() <= subCol) {

								throw new RuntimeException(subCol
										+ " is not in range");
							}
							XSSFCell nestedHeaderCell = subColumns
									.getCell(subCol);
							XSSFCell nestedCell = row.getCell(subCol);
							String nestedHeader = valueExtractor.getValue(
									nestedHeaderCell).toString();
							String nestedValue = valueExtractor.getValue(
									nestedCell).toString();
							nestedHeaderHashMap.put(
									keyChecking.checkKey(nestedHeader),
									nestedValue);
						}

						// A group yields one entry under the parent header's checked key, whose
						// value maps each checked sub-header to its cell text.
						recordHashMap.put(
								keyChecking.checkKey(parentHeader),
								nestedHeaderHashMap);
						recordHashMap.put("row_number", v+1);
					}
				}
			}

			outputHashMap.put(v + 1, recordHashMap);

		}

		return outputHashMap;
	}

	/**
	 * Reads a table whose labels run down column columnIndex from rowIndex. The validator finds
	 * the label rows, and each column from startColumn to endColumn, inclusive, becomes one record
	 * mapping each label to that column's cell. When the validator reports anything but success,
	 * its map is returned unchanged.
	 */
	public HashMap readRowHeaderTable(XSSFSheet sheet, int columnIndex,
			String[][] rowArray, int startColumn, int endColumn, int rowIndex) {

		HashMap result = new HashMap();
		ArrayList outPutArrayList = new ArrayList();
		ArrayList array = new ArrayList();
		HashMap map = validator.rowHeaderValidator(sheet, rowIndex, columnIndex,
				rowArray);

		if (map.get("status").equals("success")) {
			int[] labelRows = (int[]) map.get("result");
			// Sorting is needed for the binarySearch calls below and makes the last element the
			// highest label row.
			Arrays.sort(labelRows);
			String[] headers = null;

			int lastRow = labelRows[labelRows.length - 1];
			// headers is indexed by offset from rowIndex; label rows above rowIndex are never
			// read.
			headers = new String[lastRow - rowIndex + 1];

			if (sheet.getLastRowNum() < lastRow) {
				array.add(lastRow + " is not in range in sheet " + sheet.getSheetName());
			}

			for (int i = rowIndex; i <= lastRow; i++) {

				if (Arrays.binarySearch(labelRows, i) >= 0) {
					XSSFCell headerCell = sheet.getRow(i).getCell(columnIndex);
					// Labels become keys by lowercasing and turning spaces into underscores, so
					// "Total Amount" becomes "total_amount".
					headers[i - rowIndex] = valueExtractor.getValue(headerCell)
							.toString().toLowerCase().replace(" ", "_");
				}
			}

			for (int i = startColumn; i <= endColumn; i++) {

				HashMap hashMap = new HashMap();

				for (int j = rowIndex; j <= lastRow; j++) {

					if (Arrays.binarySearch(labelRows, j) >= 0) {
						XSSFCell subCell = sheet.getRow(j).getCell(i);
						String subCellValue = valueExtractor.getValue(subCell)
								.toString();
						
						hashMap.put(headers[j - rowIndex], subCellValue);
						// Here row_number is a 0-based sheet row index. Each label row overwrites
						// it, so it ends as the last label row read.
						hashMap.put("row_number", j);
					}
				}

				outPutArrayList.add(hashMap);
			}

			result.put("status", "success");
			result.put("result", outPutArrayList);

		} else {
			return map;
		}

		return result;
	}

	/**
	 * Reads a grid whose column headers lie in columnHeaderRow and whose row labels lie in column
	 * columnHeaderStartCellIndex, each found by its own validator. Each validated header column in
	 * the start-to-end range becomes one record, mapping row labels to its cells in
	 * dataRowStartIndex to dataRowEndIndex.
	 */
	public HashMap readColumnAndRowHeaderTable(XSSFSheet sheet,
			int columnHeaderRow, int columnHeaderStartCellIndex,
			int columnHeaderEndCellIndex, String[][] columnHeaderArray,
			int dataRowStartIndex, int dataRowEndIndex, String[][] rowHeaderArray) {

		ArrayList outPutArrayList = new ArrayList();
		HashMap result = new HashMap();

		HashMap columnHeaderHashMap = validator
				.columnHeaderValidator(sheet, columnHeaderRow, columnHeaderArray);
		HashMap rowHeaderHashMap = validator.rowHeaderValidator(sheet, columnHeaderRow,
				columnHeaderStartCellIndex, rowHeaderArray);

		if ((columnHeaderHashMap.get("status").equals("success"))
				&& (rowHeaderHashMap.get("status").equals("success"))) {
			int[] headerColumns = (int[]) columnHeaderHashMap.get("result");
			Arrays.sort(headerColumns);
			int[] labelRows = (int[]) rowHeaderHashMap.get("result");
			Arrays.sort(labelRows);

			String[] columnHeaders = new String[columnHeaderEndCellIndex
					- columnHeaderStartCellIndex + 1];
			// indexed by row offset from the header row
			String[] dataRowHeaders = new String[Math.max(dataRowEndIndex
					- columnHeaderRow + 1, 0)];

			XSSFRow columnHeaderRows = sheet.getRow(columnHeaderRow);
			for (int i = columnHeaderStartCellIndex; i <= columnHeaderEndCellIndex; i++) {
				if (Arrays.binarySearch(headerColumns, i) >= 0) {
					XSSFCell headerCell = columnHeaderRows.getCell(i);
					String header = valueExtractor.getValue(headerCell)
							.toString().toLowerCase().replace(" ", "_");
					columnHeaders[i - columnHeaderStartCellIndex] = header;
				}
			}
			// Labels are read from the header row down to dataRowEndIndex. The Math.max above
			// keeps the array size at zero when the end row lies above the header row, and then
			// this loop does not run.
			for (int i = columnHeaderRow; i <= dataRowEndIndex; i++) {
				if (Arrays.binarySearch(labelRows, i) >= 0) {
					XSSFCell headerCell = sheet.getRow(i).getCell(
							columnHeaderStartCellIndex);
					String header = valueExtractor.getValue(headerCell)
							.toString().toLowerCase().replace(" ", "_");
					dataRowHeaders[i - columnHeaderRow] = header;
				}
			}

			for (int i = columnHeaderStartCellIndex; i <= columnHeaderEndCellIndex; i++) {
				HashMap hashMap = new HashMap();

				if (Arrays.binarySearch(headerColumns, i) >= 0) {
					// Only rows that are both in the data range and validated label rows
					// contribute. row_number holds the 0-based index of the last such row.
					for (int j = dataRowStartIndex; j <= dataRowEndIndex; j++) {
						XSSFRow row = sheet.getRow(j);

						if (Arrays.binarySearch(labelRows, j) >= 0) {
							XSSFCell subCell = row.getCell(i);
							String subCellValue = valueExtractor.getValue(subCell)
									.toString();
							hashMap.put(dataRowHeaders[j - columnHeaderRow], subCellValue);
							hashMap.put("row_number", j);

						}
					}

					// Columns not validated as headers produce no record, so records follow header
					// columns from left to right.
					outPutArrayList.add(hashMap);
				}
			}
	
			result.put("status", "success");
			result.put("result", outPutArrayList);

		} else {

			// If both validators fail, the row validator's result is the one kept, since it is put
			// last.
			if (columnHeaderHashMap.get("status").equals("error")) {
				result.put("result", columnHeaderHashMap.get("result"));
			}

			if (rowHeaderHashMap.get("status").equals("error")) {
				result.put("result", rowHeaderHashMap.get("result"));
			}

			result.put("status", "error");

			return result;
		}

		return result;
	}

	/**
	 * Joins two record lists position by position, with the second list's entries overriding equal
	 * keys. The maps of arrayList1 are changed in place, and those same objects are returned.
	 * Example: {a=1} merged with {a=2, b=3} gives {a=2, b=3}.
	 */
	public ArrayList mergeTable(ArrayList arrayList1, ArrayList arrayList2) {

		ArrayList arrayList3 = new ArrayList();
		if (arrayList1.size() != arrayList2.size()) {
			throw new RuntimeException("table merging error");
		} else {
			for (int i = 0; i < arrayList1.size(); i++) {
				HashMap hashMap = (HashMap) arrayList1.get(i);
				HashMap hashMap1 = (HashMap) arrayList2.get(i);
				hashMap.putAll(hashMap1);
				arrayList3.add(hashMap);
			}
		}

		return arrayList3;
	}

	/**
	 * Returns the string "null" for a missing cell, "true" or "false" for booleans, and MM/dd/yy
	 * text for date-formatted numbers. Other numbers and numeric formula results give a Double,
	 * strings and string formula results give their text, and any other type gives an empty
	 * string.
	 */
	private static Object getCellValue(Cell cell) {
		if (cell == null) {
			return "null";
		} else {
			Object cellValue = "";

			switch (cell.getCellTypeEnum()) {
			case BOOLEAN:
				cellValue = Boolean.toString(cell.getBooleanCellValue());
				break;
			case NUMERIC:
				if (DateUtil.isCellDateFormatted(cell)) {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"MM/dd/yy");
					cellValue = simpleDateFormat.format(cell
							.getDateCellValue());
				} else {
					cellValue = cell.getNumericCellValue();
				}
				break;
			case STRING:
				cellValue = cell.getRichStringCellValue().getString();
				break;
			case FORMULA:

				switch (cell.getCachedFormulaResultTypeEnum()) {
				case NUMERIC:
					cellValue = cell.getNumericCellValue();
					break;
				case STRING:
					cellValue = cell.getRichStringCellValue().getString();
					break;
				}
				break;
			default:

			}
			return cellValue;
		}
	}

	/**
	 * Throws when either header array is null. Data rows are those the sheet's row iterator yields
	 * with an index above rowHeaderRow, so rows absent from the sheet are never visited. A row is
	 * kept when its named columns are not all blank and every mandatory key maps to a non-empty
	 * value; with an empty mandatoryKeys list the second test always passes.
	 */
	public HashMap readColumnHeaderComplexTable(XSSFSheet sheet,
			String[][] headerColArray, String[][] headerRowArray,
			int headerRow, int rowHeaderRow, int rowHeaderColumn,
			List<String> mandatoryKeys) throws Exception {

		HashMap result = new HashMap();
		ArrayList outputheaders = new ArrayList();

		HashMap results = null;

		if (headerRowArray == null) {
			throw new Exception(" HeaderRowArray Can not be null");
		}

		int[][] headerIndexes = null;
		int[][] numericHeaderIndexes = null;

		if (headerColArray != null) {
			results = validator.validateHeader_hashMap(sheet, headerRow, headerColArray);
			headerIndexes = (int[][]) results.get("result");

			// numeric header cells are read as additional columns
			List headers = new LinkedList();
			Iterator<Cell> cellIterator = sheet.getRow(headerRow).iterator();
			while (cellIterator.hasNext()) {
				Cell headerCell = cellIterator.next();

				String cellValue = getCellValue(headerCell).toString();

				// Every header cell of numeric type, whether named or not, becomes an extra
				// one-column entry that is read with row-label lookups.
				if (headerCell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
					HeaderDto headerDto = new HeaderDto();
					headerDto.setHeaderIndex(headerCell.getColumnIndex());
					headerDto.setHeaderValue(cellValue);
					headerDto.setCellType(headerCell.getCellType());

					headers.add(headerDto);
				}
			}

			numericHeaderIndexes = new int[headers.size()][1];
			int hIndex = 0;
			for (Object obj : headers) {
				HeaderDto headerDto = (HeaderDto) obj;
				numericHeaderIndexes[hIndex][0] = headerDto.getHeaderIndex();

				hIndex++;
			}

		} else {
			throw new Exception(" HeaderColArray Can not be null");

		}

		ArrayList records = new ArrayList();

		XSSFRow columns = sheet.getRow(headerRow);

		Iterator<Row> rowIterator = sheet.iterator();
		while (rowIterator.hasNext()) {

			Row row = rowIterator.next();
			if (row.getRowNum() > rowHeaderRow) {

				int bFlag = 0;
				if (sheet.getRow(row.getRowNum()) != null) {
					XSSFRow xssfRow = sheet.getRow(row.getRowNum());
					HashMap recordHashMap = new HashMap();
					Integer count = 0;

					// Labels are looked up per row because the chosen label row depends on the
					// current row number.
					List<ValueDto> rowHeaderValues = getRowHeaderValue(sheet,
							headerRowArray, row.getRowNum(), rowHeaderColumn);

					count = readColumnValues(headerIndexes, columns, recordHashMap,
							xssfRow, row, count, null, null, null);

					// This call's count is discarded, so blanks under numeric headers never help
					// drop a row; its entries go into the same record.
					readColumnValues(numericHeaderIndexes, columns, recordHashMap,
							xssfRow, row, count, headerRowArray, sheet, rowHeaderValues);

					if (count == headerIndexes.length) {
						bFlag = 1;
					}

					int recordAvailable = 0;
					if (bFlag == 0) {
						// A mandatory key counts only when it is present and its toString text is
						// non-empty.
						for (String mandatoryKey : mandatoryKeys) {

							if (recordHashMap.get(mandatoryKey) != null
									&& !recordHashMap.get(mandatoryKey)
											.toString().isEmpty()) {
								recordAvailable++;
							}
						}

						if (recordAvailable == mandatoryKeys.size()) {
							records.add(recordHashMap);
						}

					}

				}
			}

		}

		if (results.get("status").equals("success")) {
			result.put("status", "success");
			result.put("result", records);
			// outputheaders is never filled in this method, so "headers" is an empty list.
			result.put("headers", outputheaders);
			result.put("error_result", results.get("error_result"));
		} else {
			result.put("status", "error");
			result.put("result", records);
			result.put("error_result", results.get("error_result"));

		}

		return result;

	}

	/**
	 * Only single-index entries are read here. When row labels are given, "<header>#dtos" also
	 * lists, for each label, this column's value at the row chosen by getRowHeaderValue. Returns
	 * count plus the number of blank values read.
	 */
	private Integer readColumnValues(int[][] headerIndexes, XSSFRow columns,
			HashMap recordHashMap, XSSFRow row, Row r, Integer count,
			String[][] headerRowArray, XSSFSheet sheet,
			List<ValueDto> rowHeaderValues) {
		for (int k = 0; k < headerIndexes.length; k++) {
			if (headerIndexes[k] != null) {

				int a[] = headerIndexes[k];
				// Same range rule as the column-header readers: an index at or beyond
				// getLastCellNum throws.
				if (columns.getLastCellNum() <= a[0]) {

					throw new RuntimeException(a[0] + " is not in range");
				}

				else {
					if (a.length == 1) {
						XSSFCell headerCell = columns.getCell(a[0]);
						XSSFCell cell = row.getCell(a[0]);
						String header = valueExtractor.getValue(headerCell)
								.toString().trim();

						String value = valueExtractor.getValue(cell)
								.toString().trim();

						if (value.equals("")) {
							count = count + 1;
						}
						if (headerRowArray != null) {
							List<ValueDto> valueDtos = new ArrayList();
							// No per-label list is written when there are no lookups or when the
							// only label has empty text.
							if (rowHeaderValues == null
									|| (rowHeaderValues.size() == 1 && rowHeaderValues
											.get(0).getHeaderValue().isEmpty()))

								;
							else {
								for (ValueDto headerVal : rowHeaderValues) {

									// getDataValue holds the label row number as text, so it is
									// parsed back to read this column's cell in that row.
									Object rowHeaderValue = getCellValue(sheet
											.getRow(Integer.parseInt(headerVal
													.getDataValue()))
											.getCell(a[0]));

									ValueDto newValueDto = new ValueDto();

									// getCellValue yields a Double or a String. A Double becomes
									// text through String.valueOf, so 12 is stored as "12.0".
									if (rowHeaderValue instanceof java.lang.Double) {

										double doubleValue = (Double) rowHeaderValue;

										newValueDto.setHeaderValue(headerVal
												.getHeaderValue());
										newValueDto.setDataValue(String
												.valueOf(doubleValue));
									}

									if (rowHeaderValue instanceof java.lang.String) {

										String s = (String) rowHeaderValue;

										newValueDto.setHeaderValue(headerVal
												.getHeaderValue());
										newValueDto.setDataValue(s);
									}

									if (rowHeaderValue instanceof java.lang.Integer) {

										Integer i = (Integer) rowHeaderValue;

										newValueDto.setHeaderValue(headerVal
												.getHeaderValue());
										newValueDto.setDataValue(String
												.valueOf(i));
									}

									valueDtos.add(newValueDto);

								}

								// The list is stored under the header text with "#dtos" appended,
								// beside the plain value stored under the header itself.
								recordHashMap.put(header + "#dtos",
										valueDtos);
							}
						}

						recordHashMap.put(header, value);
						recordHashMap.put("row_number",
								r.getRowNum() + 1);

					}

				}

			}
		}
		return count;
	}

	/**
	 * For each label in headerArray, finds the label row the current row belongs to and returns it
	 * as text, paired with the label. Matching rows in column columnIndex are collected in sheet
	 * order after a leading 0, with the highest appended again; the first pair (prev, next]
	 * containing currentRowNumber gives next. Example: label rows 5 and 12 give [0, 5, 12, 12], so
	 * row 3 yields 5, row 8 yields 12, and row 14 matches no pair and keeps the last match, 12.
	 * With no matches, or with columnIndex -1, the result is 0.
	 */
	private List<ValueDto> getRowHeaderValue(Sheet sheet, String[][] headerArray,
			int currentRowNumber, int columnIndex) {
		List<ValueDto> headers = new ArrayList();

		for (int i = 0; i < headerArray.length; i++) {
			int count = 0;
			int highValue = 0;

			List indices = new ArrayList();
			indices.add(0);

			if (columnIndex != -1) {
				Iterator<Row> it = sheet.iterator();
				while (it.hasNext()) {

					Row row = it.next();

					Object value = getCellValue(row.getCell(columnIndex));
					// Labels match on the cell value's text, so a numeric cell compares in Double
					// form, such as "3.0".
					if (value.toString().equals(headerArray[i][0])) {
						count = row.getRowNum();
						indices.add(count);
						if (count > highValue) {
							highValue = count;
						}
					}
				}

				indices.add(highValue);
			}

			for (int j = 0; j < indices.size() - 1; j++) {
				if (((Integer) indices.get(j) < currentRowNumber)
						&& (currentRowNumber <= ((Integer) indices.get(j + 1)))) {
					count = (Integer) indices.get(j + 1);
					break;
				}
			}

			ValueDto valueDto = new ValueDto();
			valueDto.setHeaderValue(headerArray[i][0]);
			valueDto.setDataValue(String.valueOf(count));

			headers.add(valueDto);

		}

		return headers;
	}
}

/*
 * Finds expected header labels in an Apache POI sheet and checks row data for repeated key
 * combinations. Each header lookup takes a row index and an array of name groups. A group with one
 * name is matched in that row. A longer group names a parent header in that row, followed by
 * sub-headers searched in the next row starting from the parent's column. The lookups return the
 * found column indexes per group in one of three ways: inside a status map with an error list, as
 * a plain array that throws on any mismatch, or, for the _JC variants, with mismatches appended to
 * the shared static warnlist. Every cell is read through the injected ValueExtractor, and the
 * cell's text is trimmed before it is compared.
 */
package com.solrizo.table;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class ValidatorImpl implements Validator {
	
	/**
	 * Turns each POI cell into an Object whose toString() supplies the text every header match
	 * compares against; with the default ValueExtractorImpl, missing cells come back as an empty
	 * string.
	 */
	private ValueExtractor valueExtractor;
	/**
	 * Used only by validateKeyRepetition, to derive the map key under which each key value is
	 * reported.
	 */
	private KeyChecking keyChecking;
	
	@Inject
	public ValidatorImpl(ValueExtractor valueExtractor, KeyChecking keyChecking) {
		this.valueExtractor=valueExtractor;
		 this.keyChecking=keyChecking;
	}
	
	/**
	 * Returns a map with "status" ("success" or "error"), "result" holding the int[][] of column
	 * indexes per group in both cases, and "error_result" holding one map per group that was not
	 * found. Example: header {{"Name"},{"Amount","Min","Max"}}, with "Name" in column 0 and
	 * "Amount" in column 2 of row, and "Min" and "Max" in columns 2 and 3 of row+1, gives result
	 * {{0},{2,3}}.
	 */
	@Override
	public HashMap validateHeader_hashMap(XSSFSheet sheet, int row, String[][] header)
	{
		HashMap resultmap =new HashMap();
		ArrayList errorList= new ArrayList();
		// One slot per header group; a group whose parent name is never matched leaves its slot
		// null, so callers must check status before indexing into it.
		int[][] result=new int[header.length][];
		// Row+1 is fetched up front but only consulted for groups with more than one name; a
		// header row that getRow returns as null makes the first getLastCellNum call throw.
		XSSFRow headerRow=sheet.getRow(row);
		XSSFRow subHeaderRow=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++)
		{
			// An error is added for each entry that is not found.
			boolean is_found=false;
			String[] header_names=header[i];
			if (header_names.length==1)
			{
				int[] columnIndexes=new int[header_names.length];
				// getLastCellNum is one past the last cell index, or -1 for an empty row, which
				// skips the loop; the first matching cell wins.
				for(int j=0;j<headerRow.getLastCellNum();j++ ) {
					XSSFCell cell=headerRow.getCell(j);
					// Both sides are trimmed, so "Name " in the sheet matches "Name".
					if(header_names[0].trim().equals(valueExtractor.getValue(cell).toString().trim())) {
						columnIndexes[0]=cell.getColumnIndex();
						result[i]=columnIndexes;
						is_found=true;
						break;
					}
				}
			}
			else if (header_names.length>1)
			{
				// One column index per sub-header, in the order given after the parent name; slots
				// for sub-headers that are not found stay 0.
				int[] subColumnIndexes=new int[header_names.length-1];
				for(int k=0;k<headerRow.getLastCellNum();k++ ) {
					XSSFCell cell=headerRow.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=header_names[0];
					if(headerValue.trim().equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<header_names.length-1;j++)
						{
							String subHeaderValue=header_names[j+1];
							// Sub-headers are searched in row+1 from the parent's column k
							// rightwards, over as many cells as that row's getLastCellNum. Cells
							// past the row's end are null and read as empty, so a sub-header left
							// of its parent is never found.
							for(int c=0;c<subHeaderRow.getLastCellNum();c++)
							{
								XSSFCell subCell=subHeaderRow.getCell(k+c);
								String subValue=valueExtractor.getValue(subCell).toString();
								if(subHeaderValue.trim().equals(subValue.trim())) {
									subColumnIndexes[j]=subCell.getColumnIndex();
									count_column+=1; break;
								}
							}
						}
						// The group counts as found only if every sub-header matched. A partial
						// match still stores the partly filled array and breaks out, so later
						// columns with the same parent label are not tried.
						if(count_column==header_names.length-1)
						{
							is_found=true;	
						}
						else
							is_found=false;
						result[i]=subColumnIndexes;
						break;
					}
				}
			}
			// Only header[i][0] is reported, so for a group the error names the parent even when
			// only a sub-header was missing; an empty group array throws here.
			if(is_found==false){
				HashMap hm=new HashMap();
				hm.put("type", "Excel header validation fail");
				hm.put("description", "column mismatch");
				hm.put("column", header[i][0]);
				errorList.add(hm);
			}
		}
		// Both branches store the same three keys; only the status differs.
		if(errorList.size()==0){
			resultmap.put("status", "success");
			resultmap.put("result", result);
			resultmap.put("error_result",errorList);
		}
		else
		{	resultmap.put("status", "error");
		    resultmap.put("result", result);
			resultmap.put("error_result",errorList);
		}
		return resultmap;
	}
	/**
	 * Uses the same search as the XLSX overload, but the expected names are not trimmed, so a
	 * leading or trailing space in header makes that entry fail. Here "result" holds the int[][]
	 * on success but the error list on failure, there is no "error_result" key, and each error map
	 * has only "type" and "description".
	 */
	@Override
	public HashMap validateHeader_hashMap(HSSFSheet sheet, int row, String[][] header)
	{
		HashMap resultmap =new HashMap();
		ArrayList errorList= new ArrayList();
		int[][] result=new int[header.length][];
		HSSFRow headerRow=sheet.getRow(row);
		HSSFRow subHeaderRow=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++)
		{
			boolean is_found=false;
			String[] header_names=header[i];
			if (header_names.length==1)
			{
				int[] columnIndexes=new int[header_names.length];
				for(int j=0;j<headerRow.getLastCellNum();j++ ) {
					HSSFCell cell=headerRow.getCell(j);
					if(header_names[0].equals(valueExtractor.getValue(cell).toString().trim())) {
						columnIndexes[0]=cell.getColumnIndex();
						result[i]=columnIndexes;
						is_found=true;
						break;
					}
				}
			}
			else if (header_names.length>1)
			{
				int[] subColumnIndexes=new int[header_names.length-1];
				for(int k=0;k<headerRow.getLastCellNum();k++ ) {
					HSSFCell cell=headerRow.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=header_names[0];
					if(headerValue.equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<header_names.length-1;j++)
						{
							String subHeaderValue=header_names[j+1];
							for(int l=0;l<subHeaderRow.getLastCellNum();l++) {
								HSSFCell subCell=subHeaderRow.getCell(k+l);
								String subValue=valueExtractor.getValue(subCell).toString();
								if(subHeaderValue.equals(subValue.trim())) {
									subColumnIndexes[j]=subCell.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==header_names.length-1)
						{
							is_found=true;	
						}
						else
							is_found=false;
						result[i]=subColumnIndexes;
						break;
					}
				}
			}
			if(is_found==false){
				HashMap hm=new HashMap();
				hm.put("type", "Excel header validation fail");
				// The message is also printed to standard output.
				String message=header[i][0]+" column is mismatch with Excel columns";
				hm.put("description",header[i][0]+" column is mismatch with Excel columns");
				errorList.add(hm);
				System.out.println(message);
			}
		}
		if(errorList.size()==0){
			System.out.println("--- Headers are successfully validated ---");
			resultmap.put("status", "success");
			resultmap.put("result", result);
		}
		else
		{	resultmap.put("status", "error");
		// Callers must branch on "status", because the type of "result" depends on it.
		resultmap.put("result", errorList);
		}
		return resultmap;
	}
	
	/**
	 * Uses the same matching as validateHeader_hashMap for XLSX, with every name trimmed. Each
	 * missing group is printed, and after all groups are checked a RuntimeException is thrown if
	 * any was missing, so the array is only returned when every group matched.
	 */
	@Override
	public int[][] validateHeader_Array(XSSFSheet sheet, int row, String[][] header) {
		int[][] result=new int[header.length][];
		boolean is_success=true;
		XSSFRow headerRow=sheet.getRow(row);
		XSSFRow subHeaderRow=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_found=false;
			String[] header_names=header[i];
			if (header_names.length==1) {
				int[] columnIndexes=new int[header_names.length];
				for(int j=0;j<headerRow.getLastCellNum();j++ ) {
					XSSFCell cell=headerRow.getCell(j);
					if(header_names[0].trim().equals(valueExtractor.getValue(cell).toString().trim())) {
						columnIndexes[0]=cell.getColumnIndex();
						result[i]=columnIndexes;
						is_found=true;
						break;
					}
				}
			}
			else if (header_names.length>1) {
				int[] subColumnIndexes=new int[header_names.length-1];
				for(int k=0;k<headerRow.getLastCellNum();k++ ) {
					XSSFCell cell=headerRow.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=header_names[0];
					if(headerValue.trim().equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<header_names.length-1;j++) {
							String subHeaderValue=header_names[j+1];
							for(int c=0;c<subHeaderRow.getLastCellNum();c++) {
								XSSFCell subCell=subHeaderRow.getCell(k+c);
								String subValue=valueExtractor.getValue(subCell).toString();
								if(subHeaderValue.trim().equals(subValue.trim())) {
									subColumnIndexes[j]=subCell.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==header_names.length-1) {
							is_found=true;	
						}
						else {
							is_found=false;
						}
						result[i]=subColumnIndexes;
						break;
					}
				}
			}
			if(is_found==false){
				// All groups are still checked, so every missing name is printed before the throw.
				System.out.println(header[i][0]+" column is mismatch with Excel columns");
				is_success=false;
			}
		}
		if(is_success){
			System.out.println("--- Headers are successfully validated ---");
			return result;
		}
		else
		{
			throw new  RuntimeException("Excel columns are mismatch");
		}
	}

	/**
	 * Unlike the other XLS lookups, the single-name and sub-header comparisons trim the expected
	 * name, but the parent-name comparison for multi-name groups does not.
	 */
	@Override
	public int[][] validateHeader_Array(HSSFSheet sheet, int row, String[][] header) {
		int[][] result=new int[header.length][];
		boolean is_success=true;
		HSSFRow headerRow=sheet.getRow(row);
		HSSFRow subHeaderRow=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_found=false;
			String[] header_names=header[i];
			if (header_names.length==1) {
				int[] columnIndexes=new int[header_names.length];
				for(int j=0;j<headerRow.getLastCellNum();j++ ) {
					HSSFCell cell=headerRow.getCell(j);
					if(header_names[0].trim().equals(valueExtractor.getValue(cell).toString().trim())) {
						columnIndexes[0]=cell.getColumnIndex();
						result[i]=columnIndexes;
						is_found=true;
						break;
					}
				}
			}
			else if (header_names.length>1) {
				int[] subColumnIndexes=new int[header_names.length-1];
				for(int k=0;k<headerRow.getLastCellNum();k++ ) {
					HSSFCell cell=headerRow.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=header_names[0];
					if(headerValue.equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<header_names.length-1;j++) {
							String subHeaderValue=header_names[j+1];
							for(int l=0;l<subHeaderRow.getLastCellNum();l++) {
								HSSFCell subCell=subHeaderRow.getCell(k+l);
								String subValue=valueExtractor.getValue(subCell).toString();
								if(subHeaderValue.trim().equals(subValue.trim())) {
									subColumnIndexes[j]=subCell.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==header_names.length-1) {
							is_found=true;	
						}
						else {
							is_found=false;
						}
						result[i]=subColumnIndexes;
						break;
					}
				}
			}
			if(is_found==false){
				System.out.println(header[i][0]+" column is mismatch with Excel columns");
				is_success=false;
			}
		}
		if(is_success){
			System.out.println("--- Headers are successfully validated ---");
			return result;
		}
		else
		{
			throw new  RuntimeException("Excel columns are mismatch");
		}
	}
	/**
	 * Behaves like validateHeader_Array for XLSX, with the same trimming and the same
	 * RuntimeException, but prints nothing.
	 */
	@Override
	public int[][] validator_Column_and_Row_Header(XSSFSheet sheet, int row, String[][] header) {
		int[][] result=new int[header.length][];
		boolean is_success=true;
		XSSFRow headerRow=sheet.getRow(row);
		XSSFRow subHeaderRow=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_found=false;
			String[] header_names=header[i];
			if (header_names.length==1) {
				int[] columnIndexes=new int[header_names.length];
				for(int j=0;j<headerRow.getLastCellNum();j++ ) {
					XSSFCell cell=headerRow.getCell(j);
					if(header_names[0].trim().equals(valueExtractor.getValue(cell).toString().trim())) {
						columnIndexes[0]=cell.getColumnIndex();
						result[i]=columnIndexes;
						is_found=true;
						break;
					}
				}
			}
			else if (header_names.length>1) {
				int[] subColumnIndexes=new int[header_names.length-1];
				for(int k=0;k<headerRow.getLastCellNum();k++ ) {
					XSSFCell cell=headerRow.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=header_names[0];
					if(headerValue.trim().equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<header_names.length-1;j++) {
							String subHeaderValue=header_names[j+1];
							for(int c=0;c<subHeaderRow.getLastCellNum();c++) {
								XSSFCell subCell=subHeaderRow.getCell(k+c);
								String subValue=valueExtractor.getValue(subCell).toString();
								if(subHeaderValue.trim().equals(subValue.trim())) {
									subColumnIndexes[j]=subCell.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==header_names.length-1) {
							is_found=true;	
						}
						else {
							is_found=false;
						}
						result[i]=subColumnIndexes;
						break;
					}
				}
			}
			if(is_found==false){
				is_success=false;
			}
		}
		if(is_success){
			return result;
		}
		else{
			throw new  RuntimeException("Excel columns are mismatch");
		}
	}
	
	/**
	 * Compares expected names untrimmed at every level, and prints each missing name in quotes
	 * before throwing.
	 */
	@Override
	public int[][] validator_Column_and_Row_Header(HSSFSheet sheet, int row, String[][] header) {
		int[][] result=new int[header.length][];
		boolean is_success=true;
		HSSFRow headerRow=sheet.getRow(row);
		HSSFRow subHeaderRow=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_found=false;
			String[] header_names=header[i];
			if (header_names.length==1) {
				int[] columnIndexes=new int[header_names.length];
				for(int j=0;j<headerRow.getLastCellNum();j++ ) {
					HSSFCell cell=headerRow.getCell(j);
					if(header_names[0].equals(valueExtractor.getValue(cell).toString().trim())) {
						columnIndexes[0]=cell.getColumnIndex();
						result[i]=columnIndexes;
						is_found=true;
						break;
					}
				}
			}
			else if (header_names.length>1) {
				int[] subColumnIndexes=new int[header_names.length-1];
				for(int k=0;k<headerRow.getLastCellNum();k++ ) {
					HSSFCell cell=headerRow.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=header_names[0];
					if(headerValue.equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<header_names.length-1;j++) {
							String subHeaderValue=header_names[j+1];
							for(int l=0;l<subHeaderRow.getLastCellNum();l++) {
								HSSFCell subCell=subHeaderRow.getCell(k+l);
								String subValue=valueExtractor.getValue(subCell).toString();
								if(subHeaderValue.equals(subValue.trim())) {
									subColumnIndexes[j]=subCell.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==header_names.length-1) {
							is_found=true;	
						}
						else {
							is_found=false;
						}
						result[i]=subColumnIndexes;
						break;
					}
				}
			}
			if(is_found==false){
				System.out.println(" \" "+header[i][0]+"\"  column is mismatch with Excel columns");
				is_success=false;
			}
		}
		if(is_success){
			return result;
		}
		else{
			throw new  RuntimeException("Excel columns are mismatch");
		}
	}

	/**
	 * Each element of resultRows must be a HashMap holding every name in keys. Its values are
	 * trimmed and joined with a trailing ":" into one string, and a row whose string was already
	 * seen is reported. Example: keys {"id","code"} and two rows with id 7 and code X both give
	 * "7:X:", so the second row yields one "Key Repetition" entry while the first is not reported.
	 * A key missing from a row makes entry.get return null and toString throw.
	 */
	@Override
	public ArrayList validateKeyRepetition(ArrayList resultRows, String[] keys) {
		ArrayList duplicateList=new ArrayList();
		ArrayList list=new ArrayList();
		for (Object obj : resultRows) {
			HashMap entry=(HashMap) obj;
			String key_string="";
			// One single-entry map per key, pairing keyChecking.checkKey(key) with the trimmed
			// value, so a duplicate report shows the colliding values.
			ArrayList keysList=new ArrayList();
			for (int i=0;i<keys.length;i++) {
				String key=keys[i];
				HashMap hashmap=new HashMap();
				hashmap.put(keyChecking.checkKey(key), entry.get(key).toString().trim());
				keysList.add(hashmap);
				key_string +=entry.get(key).toString().trim()+":";
			}
			// list holds each distinct key string seen so far; contains scans it linearly, so the
			// cost grows with the square of the row count.
			if (list.contains(key_string)) {
				HashMap map=new HashMap();
				map.put("type", "Key Repetition");
				map.put("keys", keysList);
				duplicateList.add(map);
			}
			else {
				list.add(key_string);
			}
		}
		return duplicateList;
	}
	
	/**
	 * Static and public, so it is shared by all instances and callers; validator_JC and
	 * hardCodeValidator_JC append messages, and nothing in this class removes them.
	 */
	public static ArrayList warnlist= new ArrayList();
	
	/**
	 * Uses the same lookup as validateHeader_Array for XLSX, but expected names are compared
	 * untrimmed. A missing group leaves its slot null, or partly zero for sub-headers, and adds a
	 * message with the sheet name to warnlist.
	 */
	@Override
	public int[][] validator_JC(XSSFSheet sheet, int row, String[][] header) {
		
		int[][] result=new int[header.length][];
		boolean is_success=true;
		XSSFRow headerRow=sheet.getRow(row);
		XSSFRow subHeaderRow=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_found=false;
			String[] header_names=header[i];
			if (header_names.length==1) {
				int[] columnIndexes=new int[header_names.length];
				for(int j=0;j<headerRow.getLastCellNum();j++ ) {
					XSSFCell cell=headerRow.getCell(j);
					if(header_names[0].equals(valueExtractor.getValue(cell).toString().trim())) {
						columnIndexes[0]=cell.getColumnIndex();
						 result[i]=columnIndexes;
						 is_found=true;
						 break;
					}
				}
			}
			else if (header_names.length>1) {
				int[] subColumnIndexes=new int[header_names.length-1];
				for(int k=0;k<headerRow.getLastCellNum();k++ ) {
					XSSFCell cell=headerRow.getCell(k);
					String value=valueExtractor.getValue(cell).toString().trim();
					String headerValue=header_names[0];
					if(headerValue.equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<header_names.length-1;j++) {
							String subHeaderValue=header_names[j+1];
							for(int c=0;c<subHeaderRow.getLastCellNum();c++) {
								XSSFCell subCell=subHeaderRow.getCell(k+c);
								String subValue=valueExtractor.getValue(subCell).toString();
								if(subHeaderValue.equals(subValue.trim())) {
									subColumnIndexes[j]=subCell.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==header_names.length-1){
							is_found=true;	
						}
						else {
							is_found=false;
						}
						result[i]=subColumnIndexes;
						break;
					}
				}
			}
			if(is_found==false){
				// mismatches are only recorded as warnings here
				System.out.println(header[i][0]+" column is mismatch with Excel columns in sheet "+sheet.getSheetName());
				// Each call adds its own messages, so validating the same sheet twice records
				// every mismatch twice.
				warnlist.add(header[i][0]+" column is mismatch with Excel columns in sheet "+sheet.getSheetName());
				is_success=true;
			}
		}
		if(is_success){
			System.out.println("--- Headers are successfully validated ---");
			return result;
		
		}
		else
		{
			warnlist.add("Excel columns are mismatch");
			throw new  RuntimeException("Excel columns are mismatch");
		}
}
	
	/**
	 * Searches column col from row through the sheet's last row for each group's first name and
	 * records the first matching row index. On success "result" is an int[] of row indexes,
	 * otherwise the list of error maps. Example: {{"Total"}} with "Total" in column 1 of row 9,
	 * row=3 and col=1, gives {9}.
	 */
	@Override
	public HashMap rowHeaderValidator(XSSFSheet sheet, int row, int col, String[][] header) {
		
		HashMap resultmap =new HashMap();
		ArrayList errorList= new ArrayList();
		int[] result=new int[header.length];
		
		for (int i = 0; i < header.length; i++)
		{
			String nameToFind = header[i][0];
			boolean is_valid=false;
			for(int j=row; j<=sheet.getLastRowNum(); j++)
			{
				// Rows never created come back null from getRow; passing a null cell lets the
				// default extractor treat them as blank instead of throwing.
				XSSFCell cell=sheet.getRow(j) == null ? null : sheet.getRow(j).getCell(col);
				// The cell text is trimmed but nameToFind is not; unmatched names leave their slot
				// 0.
				if (valueExtractor.getValue(cell).toString().trim().equals(nameToFind))
				{
					is_valid=true;
					result[i]=j;
					break;
				}
			}
			if (!is_valid)
			{
				HashMap hm=new HashMap();
				hm.put("type", "Excel row header validation fail");
				hm.put("description", "row mismatch");
				hm.put("row", header[i][0]);
				errorList.add(hm);
			}
		}
		if (errorList.size() == 0) {
			resultmap.put("status", "success");
			resultmap.put("result", result);
		} else {
			resultmap.put("status", "error");
			resultmap.put("result", errorList);
		}
		return resultmap;
	}

	/**
	 * Searches the header row for each group's first name and stores its column index in a flat
	 * int[]; sub-header names in a group are ignored. On success "result" holds the indexes,
	 * otherwise the list of error maps.
	 */
	@Override
	public HashMap columnHeaderValidator(XSSFSheet sheet, int row, String[][] header) {
		
		HashMap resultmap =new HashMap();
		ArrayList errorList= new ArrayList();
		int[] result=new int[header.length];
		XSSFRow headerRow=sheet.getRow(row);
		for (int i = 0; i < header.length; i++)
		{
			String nameToFind = header[i][0];
			boolean is_valid=false;
			// no break: the last matching column is kept
			for(int j=0;j<headerRow.getLastCellNum();j++ ) 
			{
				XSSFCell cell=headerRow.getCell(j);
				if (valueExtractor.getValue(cell).toString().trim().equals(nameToFind)) {
					// j equals the cell's column index here and avoids dereferencing a null cell.
					result[i]=j;
					is_valid=true;
				}
			}
			if(!is_valid)
			{
				HashMap hm=new HashMap();
				hm.put("type", "Excel column header validation fail");
				hm.put("description", "column mismatch");
				hm.put("column", header[i][0]);
				errorList.add(hm);
			}
		}
		if(errorList.size()==0){
		System.out.println("--- Headers are successfully validated ---");
			resultmap.put("status", "success");
			resultmap.put("result", result);
		}
		else
		{	resultmap.put("status", "error");
		    resultmap.put("result", errorList);
		}
		return resultmap;
	}
	
	/**
	 * Each entry is {row, column, expected text}. The first two must be Integer objects or the
	 * casts throw, and the third is compared through String.equals, so an expected value that is
	 * not a String never matches and always adds a warning.
	 */
	@Override
	public void hardCodeValidator_JC(XSSFSheet sheet, Object[][] header) {
		for (int i=0;i<header.length;i++) {
			int row=(Integer) header[i][0];
			int col=(Integer) header[i][1];
			// A row that was never created makes getRow return null and this line throw.
			XSSFCell cell=sheet.getRow(row).getCell(col);
			String val = valueExtractor.getValue(cell).toString().trim();
			if(!val.equals(header[i][2])) {
				warnlist.add("Excel Data in row "+row+" and column "+col+" is mismatch in sheet "+sheet.getSheetName());
			}
		}
	}
}

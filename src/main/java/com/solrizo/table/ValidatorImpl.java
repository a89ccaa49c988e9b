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

/**
 * Finds where expected header names sit in a sheet. Each header entry is either {name}, matched in
 * the header row, or {group, sub1, sub2, ...}: the group name is matched in the header row and the
 * sub-names in the row below, starting at the group's column.
 */
public class ValidatorImpl implements Validator {
	
	private ValueExtractor valueExtractor;
	private KeyChecking keyChecking;
	
	@Inject
	public ValidatorImpl(ValueExtractor valueExtractor, KeyChecking keyChecking) {
		this.valueExtractor=valueExtractor;
		 this.keyChecking=keyChecking;
	}
	
	@Override
	public HashMap validateHeader_hashMap(XSSFSheet sheet, int row, String[][] header)
	{
		HashMap resultmap =new HashMap();
		ArrayList errorList= new ArrayList();
		int[][] result=new int[header.length][];
		boolean is_success=true;
		// The header row must exist in the sheet. Row+1 is read only for grouped entries.
		XSSFRow rows=sheet.getRow(row);
		XSSFRow rows2=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++)
		{
			// is_fail is true when the entry was found. If it is still false after the search, an
			// error is added.
			boolean is_fail=false;
			String[] row_header_value=header[i];
			if (row_header_value.length==1)
			{
				int[] returnBuff1=new int[row_header_value.length];
				// The first matching column wins. Names are trimmed on both sides.
				for(int j=0;j<rows.getLastCellNum();j++ ) {
					XSSFCell cell=rows.getCell(j);
					if(row_header_value[0].trim().equals(valueExtractor.getValue(cell).toString().trim())) {
						returnBuff1[0]=cell.getColumnIndex();
						result[i]=returnBuff1;
						is_fail=true;
						break;
					}
				}
			}
			else if (row_header_value.length>1)
			{
				// There is one slot per sub-name. A slot whose sub-name is not found stays 0.
				int[] returnBuff=new int[row_header_value.length-1];
				for(int k=0;k<rows.getLastCellNum();k++ ) {
					XSSFCell cell=rows.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=row_header_value[0];
					if(headerValue.trim().equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<row_header_value.length-1;j++)
						{
							String headervalue2=row_header_value[j+1];
							for(int c=0;c<rows2.getLastCellNum();c++)
							{
								// The search starts at the group's own column and moves right, so
								// a sub-header left of its group never matches. The first match at
								// or after column k wins.
								XSSFCell cell2=rows2.getCell(k+c);
								String value2=valueExtractor.getValue(cell2).toString();
								if(headervalue2.trim().equals(value2.trim())) {
									returnBuff[j]=cell2.getColumnIndex();
									count_column+=1; break;
								}
							}
						}
						// The group passes only if every sub-name was found, but result[i] is
						// filled either way.
						if(count_column==row_header_value.length-1)
						{
							is_fail=true;	
						}
						else
							is_fail=false;
						result[i]=returnBuff;
						break;
					}
				}
			}
			// Every entry needs at least one name, because header[i][0] is reported here.
			if(is_fail==false){
				HashMap hm=new HashMap();
				hm.put("type", "Excel header validation fail");
				hm.put("description", "column mismatch");
				hm.put("column", header[i][0]);
				errorList.add(hm);
				is_success=false;
			}
		}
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
	@Override
	public HashMap validateHeader_hashMap(HSSFSheet sheet, int row, String[][] header)
	{
		HashMap resultmap =new HashMap();
		ArrayList errorList= new ArrayList();
		int[][] result=new int[header.length][];
		boolean is_success=true;
		HSSFRow rows=sheet.getRow(row);
		HSSFRow rows2=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++)
		{
			boolean is_fail=false;
			String[] row_header_value=header[i];
			if (row_header_value.length==1)
			{
				int[] returnBuff1=new int[row_header_value.length];
				for(int j=0;j<rows.getLastCellNum();j++ ) {
					HSSFCell cell=rows.getCell(j);
					if(row_header_value[0].equals(valueExtractor.getValue(cell).toString().trim())) {
						returnBuff1[0]=cell.getColumnIndex();
						result[i]=returnBuff1;
						is_fail=true;
						break;
					}
				}
			}
			else if (row_header_value.length>1)
			{
				int[] returnBuff=new int[row_header_value.length-1];
				for(int k=0;k<rows.getLastCellNum();k++ ) {
					HSSFCell cell=rows.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=row_header_value[0];
					if(headerValue.equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<row_header_value.length-1;j++)
						{
							String headervalue2=row_header_value[j+1];
							for(int l=0;l<rows2.getLastCellNum();l++) {
								HSSFCell cell2=rows2.getCell(k+l);
								String value2=valueExtractor.getValue(cell2).toString();
								if(headervalue2.equals(value2.trim())) {
									returnBuff[j]=cell2.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==row_header_value.length-1)
						{
							is_fail=true;	
						}
						else
							is_fail=false;
						result[i]=returnBuff;
						break;
					}
				}
			}
			if(is_fail==false){
				HashMap hm=new HashMap();
				hm.put("type", "Excel header validation fail");
				String message=header[i][0]+" column is mismatch with Excel columns";
				hm.put("description",header[i][0]+" column is mismatch with Excel columns");
				errorList.add(hm);
				System.out.println(message);
				is_success=false;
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
	
	@Override
	public int[][] validateHeader_Array(XSSFSheet sheet, int row, String[][] header) {
		int[][] result=new int[header.length][];
		boolean is_success=true;
		XSSFRow rows=sheet.getRow(row);
		XSSFRow rows2=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_fail=false;
			String[] row_header_value=header[i];
			if (row_header_value.length==1) {
				int[] returnBuff1=new int[row_header_value.length];
				for(int j=0;j<rows.getLastCellNum();j++ ) {
					XSSFCell cell=rows.getCell(j);
					if(row_header_value[0].trim().equals(valueExtractor.getValue(cell).toString().trim())) {
						returnBuff1[0]=cell.getColumnIndex();
						result[i]=returnBuff1;
						is_fail=true;
						break;
					}
				}
			}
			else if (row_header_value.length>1) {
				int[] returnBuff=new int[row_header_value.length-1];
				for(int k=0;k<rows.getLastCellNum();k++ ) {
					XSSFCell cell=rows.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=row_header_value[0];
					if(headerValue.trim().equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<row_header_value.length-1;j++) {
							String headervalue2=row_header_value[j+1];
							for(int c=0;c<rows2.getLastCellNum();c++) {
								XSSFCell cell2=rows2.getCell(k+c);
								String value2=valueExtractor.getValue(cell2).toString();
								if(headervalue2.trim().equals(value2.trim())) {
									returnBuff[j]=cell2.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==row_header_value.length-1) {
							is_fail=true;	
						}
						else {
							is_fail=false;
						}
						result[i]=returnBuff;
						break;
					}
				}
			}
			if(is_fail==false){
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

	@Override
	public int[][] validateHeader_Array(HSSFSheet sheet, int row, String[][] header) {
		int[][] result=new int[header.length][];
		boolean is_success=true;
		HSSFRow rows=sheet.getRow(row);
		HSSFRow rows2=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_fail=false;
			String[] row_header_value=header[i];
			if (row_header_value.length==1) {
				int[] returnBuff1=new int[row_header_value.length];
				for(int j=0;j<rows.getLastCellNum();j++ ) {
					HSSFCell cell=rows.getCell(j);
					if(row_header_value[0].trim().equals(valueExtractor.getValue(cell).toString().trim())) {
						returnBuff1[0]=cell.getColumnIndex();
						result[i]=returnBuff1;
						is_fail=true;
						break;
					}
				}
			}
			else if (row_header_value.length>1) {
				int[] returnBuff=new int[row_header_value.length-1];
				for(int k=0;k<rows.getLastCellNum();k++ ) {
					HSSFCell cell=rows.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=row_header_value[0];
					if(headerValue.equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<row_header_value.length-1;j++) {
							String headervalue2=row_header_value[j+1];
							for(int l=0;l<rows2.getLastCellNum();l++) {
								HSSFCell cell2=rows2.getCell(k+l);
								String value2=valueExtractor.getValue(cell2).toString();
								if(headervalue2.trim().equals(value2.trim())) {
									returnBuff[j]=cell2.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==row_header_value.length-1) {
							is_fail=true;	
						}
						else {
							is_fail=false;
						}
						result[i]=returnBuff;
						break;
					}
				}
			}
			if(is_fail==false){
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
	@Override
	public int[][] validator_Column_and_Row_Header(XSSFSheet sheet, int row, String[][] header) {
		int[][] result=new int[header.length][];
		boolean is_success=true;
		XSSFRow rows=sheet.getRow(row);
		XSSFRow rows2=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_fail=false;
			String[] row_header_value=header[i];
			if (row_header_value.length==1) {
				int[] returnBuff1=new int[row_header_value.length];
				for(int j=0;j<rows.getLastCellNum();j++ ) {
					XSSFCell cell=rows.getCell(j);
					if(row_header_value[0].trim().equals(valueExtractor.getValue(cell).toString().trim())) {
						returnBuff1[0]=cell.getColumnIndex();
						result[i]=returnBuff1;
						is_fail=true;
						break;
					}
				}
			}
			else if (row_header_value.length>1) {
				int[] returnBuff=new int[row_header_value.length-1];
				for(int k=0;k<rows.getLastCellNum();k++ ) {
					XSSFCell cell=rows.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=row_header_value[0];
					if(headerValue.trim().equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<row_header_value.length-1;j++) {
							String headervalue2=row_header_value[j+1];
							for(int c=0;c<rows2.getLastCellNum();c++) {
								XSSFCell cell2=rows2.getCell(k+c);
								String value2=valueExtractor.getValue(cell2).toString();
								if(headervalue2.trim().equals(value2.trim())) {
									returnBuff[j]=cell2.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==row_header_value.length-1) {
							is_fail=true;	
						}
						else {
							is_fail=false;
						}
						result[i]=returnBuff;
						break;
					}
				}
			}
			if(is_fail==false){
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
	
	@Override
	public int[][] validator_Column_and_Row_Header(HSSFSheet sheet, int row, String[][] header) {
		int[][] result=new int[header.length][];
		boolean is_success=true;
		HSSFRow rows=sheet.getRow(row);
		HSSFRow rows2=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_fail=false;
			String[] row_header_value=header[i];
			if (row_header_value.length==1) {
				int[] returnBuff1=new int[row_header_value.length];
				for(int j=0;j<rows.getLastCellNum();j++ ) {
					HSSFCell cell=rows.getCell(j);
					if(row_header_value[0].equals(valueExtractor.getValue(cell).toString().trim())) {
						returnBuff1[0]=cell.getColumnIndex();
						result[i]=returnBuff1;
						is_fail=true;
						break;
					}
				}
			}
			else if (row_header_value.length>1) {
				int[] returnBuff=new int[row_header_value.length-1];
				for(int k=0;k<rows.getLastCellNum();k++ ) {
					HSSFCell cell=rows.getCell(k);
					String value=valueExtractor.getValue(cell).toString();
					String headerValue=row_header_value[0];
					if(headerValue.equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<row_header_value.length-1;j++) {
							String headervalue2=row_header_value[j+1];
							for(int l=0;l<rows2.getLastCellNum();l++) {
								HSSFCell cell2=rows2.getCell(k+l);
								String value2=valueExtractor.getValue(cell2).toString();
								if(headervalue2.equals(value2.trim())) {
									returnBuff[j]=cell2.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==row_header_value.length-1) {
							is_fail=true;	
						}
						else {
							is_fail=false;
						}
						result[i]=returnBuff;
						break;
					}
				}
			}
			if(is_fail==false){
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

	@Override
	public ArrayList validateKeyRepetition(ArrayList resultRows, String[] keys) {
		ArrayList duplicateList=new ArrayList();
		ArrayList list=new ArrayList();
		for (Object obj : resultRows) {
			HashMap entry=(HashMap) obj;
			String key_string="";
			ArrayList keysList=new ArrayList();
			for (int i=0;i<keys.length;i++) {
				String key=keys[i];
				HashMap hashmap=new HashMap();
				hashmap.put(keyChecking.checkKey(key), entry.get(key).toString().trim());
				keysList.add(hashmap);
				key_string +=entry.get(key).toString().trim()+":";
			}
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
	 * This list is static, so it is shared by every instance. Entries are only appended here, so
	 * they build up across calls and sheets.
	 */
	public static ArrayList warnlist= new ArrayList();
	
	@Override
	public int[][] validator_JC(XSSFSheet sheet, int row, String[][] header) {
		
		int[][] result=new int[header.length][];
		boolean is_success=true;
		XSSFRow rows=sheet.getRow(row);
		XSSFRow rows2=sheet.getRow(row+1);
		for (int i = 0; i < header.length; i++) {
			boolean is_fail=false;
			String[] row_header_value=header[i];
			if (row_header_value.length==1) {
				int[] returnBuff1=new int[row_header_value.length];
				for(int j=0;j<rows.getLastCellNum();j++ ) {
					XSSFCell cell=rows.getCell(j);
					if(row_header_value[0].equals(valueExtractor.getValue(cell).toString().trim())) {
						returnBuff1[0]=cell.getColumnIndex();
						 result[i]=returnBuff1;
						 is_fail=true;
						 break;
					}
				}
			}
			else if (row_header_value.length>1) {
				int[] returnBuff=new int[row_header_value.length-1];
				for(int k=0;k<rows.getLastCellNum();k++ ) {
					XSSFCell cell=rows.getCell(k);
					String value=valueExtractor.getValue(cell).toString().trim();
					String headerValue=row_header_value[0];
					if(headerValue.equals(value.trim())) {
						int count_column=0;
						for(int j=0;j<row_header_value.length-1;j++) {
							String headervalue2=row_header_value[j+1];
							for(int c=0;c<rows2.getLastCellNum();c++) {
								XSSFCell cell2=rows2.getCell(k+c);
								String value2=valueExtractor.getValue(cell2).toString();
								if(headervalue2.equals(value2.trim())) {
									returnBuff[j]=cell2.getColumnIndex();
									count_column+=1;break;
								}
							}
						}
						if(count_column==row_header_value.length-1){
							is_fail=true;	
						}
						else {
							is_fail=false;
						}
						result[i]=returnBuff;
						break;
					}
				}
			}
			if(is_fail==false){
				// mismatches are only recorded as warnings here
				System.out.println(header[i][0]+" column is mismatch with Excel columns in sheet "+sheet.getSheetName());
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
	
	@Override
	public HashMap rowHeaderValidator(XSSFSheet sheet, int row, int col, String[][] header) {
		
		HashMap resultmap =new HashMap();
		ArrayList errorList= new ArrayList();
		int[] result=new int[header.length];
		boolean is_success=true;
		
		for (int i = 0; i < header.length; i++)
		{
			String nameToFind = header[i][0];
			boolean is_valid=false;
			for(int j=row; j<=sheet.getLastRowNum(); j++)
			{
				XSSFCell cell=sheet.getRow(j) == null ? null : sheet.getRow(j).getCell(col);
				if ((valueExtractor.getValue(cell).toString() == null ? ""
						: valueExtractor.getValue(cell).toString()).toString().trim().equals(nameToFind))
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
				String message=header[i][0]+" column is mismatch with Excel columns";
				hm.put("description", "row mismatch");
				hm.put("row", header[i][0]);
				errorList.add(hm);
				is_success=false;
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

	@Override
	public HashMap columnHeaderValidator(XSSFSheet sheet, int row, String[][] header) {
		
		HashMap resultmap =new HashMap();
		ArrayList errorList= new ArrayList();
		int[] result=new int[header.length];
		boolean is_success=true;
		XSSFRow rows=sheet.getRow(row);
		for (int i = 0; i < header.length; i++)
		{
			String nameToFind = header[i][0];
			boolean is_valid=false;
			// no break: the last matching column is kept
			for(int j=0;j<rows.getLastCellNum();j++ ) 
			{
				XSSFCell cell=rows.getCell(j);
				if ((valueExtractor.getValue(cell).toString() == null ? ""
						: valueExtractor.getValue(cell).toString()).toString().trim().equals(nameToFind)) {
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
				is_success=false;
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
	
	@Override
	public void hardCodeValidator_JC(XSSFSheet sheet, Object[][] header) {
		for (int i=0;i<header.length;i++) {
			int row=(Integer) header[i][0];
			int col=(Integer) header[i][1];
			XSSFCell cell=sheet.getRow(row).getCell(col);
			String val = valueExtractor.getValue(cell).toString().trim();
			if(!val.equals(header[i][2])) {
				warnlist.add("Excel Data in row "+row+" and column "+col+" is mismatch in sheet "+sheet.getSheetName());
			}
		}
	}
}

/*
 * Turns a POI cell into a plain value for text comparison. Strings and booleans are returned as
 * stored, numbers as DataFormatter displays them, and blank, error or null cells as an empty
 * string. The XLSX overload formats date cells with the SimpleDateFormat set through
 * setDateFormat, if any, and otherwise returns a formula's cached raw value. The XLS overload
 * always formats dates as yyyy/MM/dd and returns a formula's source text. Any other cell type
 * raises a RuntimeException.
 */
package com.solrizo.table;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFCell;

public class ValueExtractorImpl implements ValueExtractor {
	/**
	 * Null until setDateFormat is called; only the XLSX overload reads it, and it stays in effect
	 * for all later calls on this instance.
	 */
	SimpleDateFormat sdf=null;
	@Override
	public Object getValue(XSSFCell cell) {
		Object result = "";

		int cellType;
		try
		{
			cellType = cell.getCellType();
		}
		catch(NullPointerException e)
		{
			// a missing cell is treated as blank
			cellType = Cell.CELL_TYPE_BLANK;
		}

		switch(cellType)
		{
		  case Cell.CELL_TYPE_STRING:
			  result=cell.getStringCellValue();
			  break;
		  case Cell.CELL_TYPE_BOOLEAN:
			  result=cell.getBooleanCellValue();
			  break;
		  case Cell.CELL_TYPE_NUMERIC:
			  // HSSFDateUtil accepts any Cell, so it also decides which XLSX numbers are dates.
			  if (HSSFDateUtil.isCellDateFormatted(cell)) 
			  {
				  Date date = cell.getDateCellValue();
				  if(sdf!=null) {
					  result = sdf.format(date);
				  }
				  else {
					  // Without a format the Date object itself is returned, so callers using
					  // toString() get Date's default text.
					  result = date;
				  }
			  } 
			  else
			  {
				  DataFormatter dataFormatter = new DataFormatter();
				  result = dataFormatter.formatCellValue(cell);
			  }
			  break;
		  case Cell.CELL_TYPE_FORMULA:
			  try {
				  if (HSSFDateUtil.isCellDateFormatted(cell)) 
				  {
					  Date date = cell.getDateCellValue();
					  if(sdf!=null) {
						  result = sdf.format(date);
					  }
					  else {
						  result = date;
					  }
				  } 
				  else 
				  {
					  // This is the value cached in the file for the formula; it is not
					  // recalculated.
					  result=cell.getRawValue();
				  }
			  }
			  catch(Exception e) {
				  // Any failure in the date check or conversion falls back to the cached raw
				  // value.
				  result = cell.getRawValue();
			  }
			  break;
		  case Cell.CELL_TYPE_BLANK:
			  result="";
			  break;
		  case Cell.CELL_TYPE_ERROR:
			  result="";
			  break;
		  default:
			  throw new RuntimeException("Cell Type miss match");
		}

		return result;
	}

	@Override
	public Object getValue(HSSFCell cell) {
		Object result = "";

		int cellType;
		try
		{
			cellType = cell.getCellType();
		}
		catch(NullPointerException e)
		{
			// a missing cell is treated as blank
			cellType = Cell.CELL_TYPE_BLANK;
		}

		switch(cellType)
		{
		  case Cell.CELL_TYPE_STRING:
			  result=cell.getStringCellValue();
			  break;
		  case Cell.CELL_TYPE_BOOLEAN:
			  result=cell.getBooleanCellValue();
			  break;
		  case Cell.CELL_TYPE_NUMERIC:
			  if (HSSFDateUtil.isCellDateFormatted(cell)) 
			  {
				  Date date = cell.getDateCellValue();
				  // This overload ignores the configured sdf.
				  SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd");
				  result = dateFormat.format(date);
			  } else {
				  DataFormatter dataFormatter = new DataFormatter();
	    		  result = dataFormatter.formatCellValue(cell);
			  }
			  break;
		  case Cell.CELL_TYPE_FORMULA:
			  // The formula text is returned, not its result.
			  result=cell.getCellFormula();
			  break;
		  case Cell.CELL_TYPE_BLANK:
			  result="";
			  break;
		  case Cell.CELL_TYPE_ERROR:
			  result="";
			  break;
		  default:
			  throw new RuntimeException("Cell Type miss match");
		}

		return result;
	}

	@Override
	public void setDateFormat(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}
	
}

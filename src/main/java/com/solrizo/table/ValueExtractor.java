package com.solrizo.table;

import com.google.inject.ImplementedBy;

import java.text.SimpleDateFormat;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCell;

/**
 * Guice uses ValueExtractorImpl when no explicit binding is given.
 */
@ImplementedBy(ValueExtractorImpl.class)
public interface ValueExtractor {
	
	Object getValue(XSSFCell cell);
	
	Object getValue(HSSFCell cell);
	
	void setDateFormat(SimpleDateFormat sdf);
}

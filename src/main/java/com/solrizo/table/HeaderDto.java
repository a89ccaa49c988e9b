/*
 * Holds one header cell's column index, text and POI cell type; the complex table reader records
 * numeric header cells in it and later reads back only their indices.
 */
package com.solrizo.table;

public class HeaderDto {

	private int headerIndex;
	private String headerValue;
	private int cellType;

	public void setHeaderIndex(int headerIndex) {
		this.headerIndex = headerIndex;
	}

	public int getHeaderIndex() {
		return this.headerIndex;
	}

	public void setHeaderValue(String headerValue) {
		this.headerValue = headerValue;
	}

	public String getHeaderValue() {
		return this.headerValue;
	}

	public void setCellType(int cellType) {
		this.cellType = cellType;
	}

	public int getCellType() {
		return this.cellType;
	}
}

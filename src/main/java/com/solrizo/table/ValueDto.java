/*
 * Mutable holder pairing a header string with a data string, exposed through plain setters and
 * getters without validation.
 */
package com.solrizo.table;

public class ValueDto {

	
	
		private String headerValue;
		
		private String dataValue;

		public void setHeaderValue(String headerValue) {
			this.headerValue = headerValue;
		}
		public String getHeaderValue() {
			return this.headerValue;
		}
		public void setDataValue(String dataValue) {
			this.dataValue=dataValue;
		}
		public String getDataValue() {
			return this.dataValue;
		}
}

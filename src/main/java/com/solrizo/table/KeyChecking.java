package com.solrizo.table;

/**
 * Turns header text into a map key: trimmed, lower case, spaces to underscores, so " Unit Price"
 * becomes "unit_price".
 */
public class KeyChecking {

	public String checkKey(String key) {
		return key.trim().toLowerCase().replace(" ", "_");
	}
}

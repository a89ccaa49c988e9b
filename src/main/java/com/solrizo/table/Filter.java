/*
 * Selects records, HashMaps like those the table readers produce, from a list without changing
 * them. Records can be chosen by comparing a possibly nested date field with a given date, by
 * requiring mandatory keys, or by a case-insensitive match of one key to a value. Each method
 * builds new lists and keeps the input order.
 */
package com.solrizo.table;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Filter {

	/**
	 * keyAndStructure is a path of one to three keys into nested maps. One or two keys parse the
	 * date with "E MMM dd HH:mm:ss Z yyyy" and three keys with "yyyy/MM/dd". Records whose path is
	 * missing or whose text does not parse are skipped, and so is every record for an unknown
	 * condition or a path of any other length.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList filterByDate(ArrayList arrayList, Object keyAndStructure[],
			String condition, Date dateValue) throws ParseException {

		String cond = condition.trim();
		ArrayList outputArrayList = new ArrayList();
		SimpleDateFormat df = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy");

		for (int i = 0; i < arrayList.size(); i++) {
			HashMap record = (HashMap) arrayList.get(i);
			String dateString = "";

			try {

				if (keyAndStructure.length == 1) {
					dateString = record.get(keyAndStructure[0]).toString();

				} else if (keyAndStructure.length == 2) {
					dateString = ((HashMap) record.get(keyAndStructure[0])).get(
							keyAndStructure[1]).toString();
				} else if (keyAndStructure.length == 3) {
					dateString = ((HashMap) ((HashMap) record
							.get(keyAndStructure[0])).get(keyAndStructure[1]))
							.get(keyAndStructure[2]).toString();

					df = new SimpleDateFormat("yyyy/MM/dd");
				}

				try {
					Date recordDate = df.parse(dateString);

					if (cond.equals("<")) {
						if (recordDate.before(dateValue)) {
							outputArrayList.add(record);
						}
					}

					else if (cond.equals(">")) {
						if (recordDate.after(dateValue)) {
							outputArrayList.add(record);
						}
					}

					else if (cond.equals("==")) {
						// Date equality compares exact milliseconds, so "==" needs the same
						// instant, not merely the same day.
						if (recordDate.equals(dateValue)) {
							outputArrayList.add(record);
						}
					}

					else if (cond.equals("<=")) {
						if (recordDate.before(dateValue)
								|| recordDate.equals(dateValue)) {
							outputArrayList.add(record);
						}
					}

					else if (cond.equals(">=")) {
						if (recordDate.after(dateValue)
								|| recordDate.equals(dateValue)) {
							outputArrayList.add(record);
						}
					}

				} catch (ParseException e) {

				}

			} catch (NullPointerException e) {

			}

		}

		return outputArrayList;
	}

	/**
	 * Splits records into those where every key maps to a non-null value other than "", and error
	 * maps for the rest. An error map names only the last missing key: with keys {"id", "name"}
	 * both absent it holds "name", along with the record's row_number.
	 */
	public HashMap filterByMandatorykeys(ArrayList arrayList, String keys[]) {

		ArrayList outputArrayList = new ArrayList();
		ArrayList errorArrayList = new ArrayList();

		HashMap output = new HashMap();

		for (Object o : arrayList) {
			boolean isKeyAvailable = true;
			HashMap record = (HashMap) o;
			HashMap errorHashMap = new HashMap();

			for (String key : keys) {

				if (record.get(key) == null || record.get(key).equals("")) {
					isKeyAvailable = false;

					errorHashMap.put("key", key);
					errorHashMap.put("row", record.get("row_number"));
					errorHashMap.put("type", "Mandatory Key Missing");

				}
			}

			if (isKeyAvailable)
				outputArrayList.add(record);
			else
				errorArrayList.add(errorHashMap);
		}

		output.put("outputArrayList", outputArrayList);
		output.put("errorRows", errorArrayList);
		return output;

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList filterByKeyAndValue(ArrayList arrayList, String key, String value) {
		ArrayList outputArrayList = new ArrayList();

		for (Object o : arrayList) {
			HashMap record = (HashMap) o;
			if (record.get(key) != null && record.get(key).toString().equalsIgnoreCase(value)) {
				outputArrayList.add(record);
			}
		}

		return outputArrayList;
	}

}

package com.solrizo.table;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Filter {

	/**
	 * keyAndStructure is a path of one to three map keys. A three-key path switches the format to
	 * yyyy/MM/dd, and that format stays for the remaining rows. Rows with a missing path or
	 * unparseable text are skipped. An unknown condition keeps no rows.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList filterByDate(ArrayList arrayList, Object keyAndStructure[],
			String condition, Date dateValue) throws ParseException {

		String cond = condition.trim();
		ArrayList outputArrayList = new ArrayList();
		SimpleDateFormat df = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy");

		for (int i = 0; i < arrayList.size(); i++) {
			HashMap date = (HashMap) arrayList.get(i);
			String dateString = "";

			try {

				if (keyAndStructure.length == 1) {
					dateString = date.get(keyAndStructure[0]).toString();

				} else if (keyAndStructure.length == 2) {
					dateString = ((HashMap) date.get(keyAndStructure[0])).get(
							keyAndStructure[1]).toString();
				} else if (keyAndStructure.length == 3) {
					dateString = ((HashMap) ((HashMap) date
							.get(keyAndStructure[0])).get(keyAndStructure[1]))
							.get(keyAndStructure[2]).toString();

					df = new SimpleDateFormat("yyyy/MM/dd");
				}

				try {
					Date databaseDate = df.parse(dateString);

					if (cond.equals("<")) {
						if (databaseDate.before(dateValue)) {
							outputArrayList.add(date);
						}
					}

					else if (cond.equals(">")) {
						if (databaseDate.after(dateValue)) {
							outputArrayList.add(date);
						}
					}

					else if (cond.equals("==")) {
						// Date.equals compares to the millisecond.
						if (databaseDate.equals(dateValue)) {
							outputArrayList.add(date);
						}
					}

					else if (cond.equals("<=")) {
						if (databaseDate.before(dateValue)
								|| databaseDate.equals(dateValue)) {
							outputArrayList.add(date);
						}
					}

					else if (cond.equals(">=")) {
						if (databaseDate.after(dateValue)
								|| databaseDate.equals(dateValue)) {
							outputArrayList.add(date);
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
	 * Null or "" counts as missing. Each error map keeps only the last missing key of its row.
	 * Output maps are "outputArrayList" and "errorRows".
	 */
	public HashMap filterByMandatorykeys(ArrayList arrayList, String keys[]) {

		ArrayList outputArrayList = new ArrayList();
		ArrayList rowyArrayList = new ArrayList();

		HashMap oputput = new HashMap();

		for (Object o : arrayList) {
			boolean isKeyAvailable = true;
			HashMap list = (HashMap) o;
			HashMap errorHashMap = new HashMap();

			for (String key : keys) {

				if (list.get(key) == null || list.get(key).equals("")) {
					isKeyAvailable = false;

					errorHashMap.put("key", key);
					errorHashMap.put("row", list.get("row_number"));
					errorHashMap.put("type", "Mandatory Key Missing");

				}
			}

			if (isKeyAvailable)
				outputArrayList.add(list);
			else
				rowyArrayList.add(errorHashMap);
		}

		oputput.put("outputArrayList", outputArrayList);
		oputput.put("errorRows", rowyArrayList);
		return oputput;

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList filterByKeyAndValue(ArrayList arrayList, String key, String value) {
		ArrayList outputArrayList = new ArrayList();

		for (Object o : arrayList) {
			HashMap list = (HashMap) o;
			if (list.get(key) != null && list.get(key).toString().equalsIgnoreCase(value)) {
				outputArrayList.add(list);
			}
		}

		return outputArrayList;
	}

}

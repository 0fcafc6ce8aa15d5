/*
 * Holds a list of NewsRecord items in one Serializable object; the getter hands back the live list
 * itself.
 */
package com.obvozo.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleList implements Serializable{
	ArrayList<NewsRecord> records = new ArrayList<NewsRecord>();

	public ArrayList<NewsRecord> getRecords() {
		return records;
	}

	public void setRecords(ArrayList<NewsRecord> records) {
		this.records = records;
	}
}

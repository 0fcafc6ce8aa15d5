package com.obvozo.Model;

import java.io.Serializable;

/**
 * An article in the reading history or the favorites: its id, section, title and the time it was
 * read or added.
 */
public class HistoryRecord implements Serializable {
	private long newsid;
	private int activitytype;
	private String title;
	private String readtime;

	public HistoryRecord(long newsid, int activitytype, String title, String readtime) {
		this.newsid = newsid;
		this.activitytype = activitytype;
		this.title = title;
		this.readtime = readtime;
	}

	public long getNewsid() {
		return newsid;
	}

	public int getActivitytype() {
		return activitytype;
	}

	public String getTitle() {
		return title;
	}

	public String getReadtime() {
		return readtime;
	}
}

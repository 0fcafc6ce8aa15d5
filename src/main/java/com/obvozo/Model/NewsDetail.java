package com.obvozo.Model;

import java.io.Serializable;

/**
 * One article or picture album. The content is split into blocks by [[SEGMENT]]; a block holding
 * [[IMAGE=url]] is a picture, any other block is HTML text.
 */
public class NewsDetail implements Serializable {
	private String title;
	private String date;
	private String content;
	/** The article's web address. */
	public String newsurl;

	public NewsDetail(String title, String date, String content, String newsurl) {
		this.title = title;
		this.date = date;
		this.content = content;
		this.newsurl = newsurl;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}
}

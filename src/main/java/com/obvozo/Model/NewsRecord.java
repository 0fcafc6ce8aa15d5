/*
 * Builds one news item from a JSON object and keeps its read state, an optional bitmap and
 * optional paging totals. Each constructor first sets the text fields to empty strings and then
 * reads five keys in order. The constructors differ in which key supplies the image URL and in
 * whether totals are stored. Equality and hashing rest on the six content fields, so two records
 * can be equal even when their read flag or totals differ.
 */
package com.obvozo.Model;

import android.graphics.Bitmap;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsRecord implements Serializable {
	private String image_url;
	private String title;
	private String update_date;
	private String review;
	private String id;
	private Bitmap image_bitmap;
	/**
	 * totalResultCount and totalPage stay null unless the three-argument constructor or a setter
	 * sets them.
	 */
	private String totalResultCount;
	private String totalPage;
	private boolean isReaded;

	/**
	 * The newsType argument is never read; this form differs from the one-argument form only in
	 * taking the image URL from "newspictitle" instead of "newspic".
	 */
	public NewsRecord(String newsType, JSONObject json) {
		this.image_url = "";
		this.title = "";
		this.update_date = "";
		this.review = "";
		this.id = "";
		this.image_bitmap = null;
		this.isReaded = false;

		// getString throws on a missing key, so fields read before it keep their values and later
		// ones keep the empty defaults; for example, JSON with only "newspictitle" and "newstitle"
		// gives an image URL and title, with empty date, review and id.
		try {

			this.image_url = json.getString("newspictitle");
			this.title = json.getString("newstitle");
			this.update_date = json.getString("newsdate");
			this.review = json.getString("newslead");
			this.id = json.getString("newsid");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public NewsRecord(JSONObject json) {
		this.image_url = "";
		this.title = "";
		this.update_date = "";
		this.review = "";
		this.id = "";
		this.image_bitmap = null;
		this.isReaded = false;

		try {

			this.image_url = json.getString("newspic");
			this.title = json.getString("newstitle");
			this.update_date = json.getString("newsdate");
			this.review = json.getString("newslead");
			this.id = json.getString("newsid");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This form takes the paging totals as given strings, separate from the JSON.
	 */
	public NewsRecord(JSONObject json, String totalResultCount, String totalPage) {
		this.image_url = "";
		this.title = "";
		this.update_date = "";
		this.review = "";
		this.id = "";
		this.image_bitmap = null;
		this.isReaded = false;

		try {

			this.image_url = json.getString("newspic");
			this.title = json.getString("newstitle");
			this.update_date = json.getString("newsdate");
			this.review = json.getString("newslead");
			this.id = json.getString("newsid");
			// The totals are assigned after the five reads inside the same try, so if any key is
			// missing both totals stay null instead of taking the given values.
			this.totalResultCount = totalResultCount;
			this.totalPage = totalPage;

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Once a record is marked read, nothing in this class sets the flag back to false.
	 */
	public void setReaded() {
		this.isReaded = true;
	}

	public boolean checkIsReaded() {
		return this.isReaded;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdate_date() {
		return update_date;
	}

	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}

	public String getReview() {
		return review;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Bitmap getImage_bitmap() {
		return this.image_bitmap;
	}

	public void setImage_bitmap(Bitmap bitmap) {
		this.image_bitmap = bitmap;
	}

	public String getTotalResultCount() {
		return totalResultCount;
	}

	public void setTotalResultCount(String totalResultCount) {
		this.totalResultCount = totalResultCount;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Compares id, bitmap, image URL, review, title and date, with a null field equal only to
	 * null; the read flag and the totals are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		NewsRecord that = (NewsRecord) o;

		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;
		if (image_bitmap != null ? !image_bitmap.equals(that.image_bitmap)
				: that.image_bitmap != null)
			return false;
		if (image_url != null ? !image_url.equals(that.image_url)
				: that.image_url != null)
			return false;
		if (review != null ? !review.equals(that.review) : that.review != null)
			return false;
		if (title != null ? !title.equals(that.title) : that.title != null)
			return false;
		if (update_date != null ? !update_date.equals(that.update_date)
				: that.update_date != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the same six fields as equals with the usual factor of 31, counting null as 0, so
		// equal records get equal hashes.
		int result = image_url != null ? image_url.hashCode() : 0;
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (update_date != null ? update_date.hashCode() : 0);
		result = 31 * result + (review != null ? review.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (image_bitmap != null ? image_bitmap.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Only the four text fields appear; the id, bitmap, read flag and totals are left out.
		return "BaoLiao{" + "image_url='" + image_url + '\'' + ", title='"
				+ title + '\'' + ", update_date='" + update_date + '\''
				+ ", review='" + review + '\'' + '}';
	}
}

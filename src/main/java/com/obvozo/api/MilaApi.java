package com.obvozo.api;

import com.obvozo.Model.NewsDetail;
import com.obvozo.Model.NewsRecord;
import com.obvozo.app.App;
import com.obvozo.app.TmingConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The news server's client: lists of a section, search, article detail and the version check, as
 * JSON over HTTP from the address in the setting mila.news.host. Each call answers null on any
 * failure.
 */
public class MilaApi {

	private JSONObject get(String path) throws Exception {
		URL url = new URL(TmingConfiguration.getProperty("mila.news.host") + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(new String(out.toByteArray(), "UTF-8"));
		} finally {
			connection.disconnect();
		}
	}

	private static String encode(String value) throws Exception {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	/** One page of a section; pages start at 1. */
	public ArrayList<NewsRecord> getNewsArrayList(int type, int pageNo, int pageSize) {
		try {
			JSONArray list = get("news/list?type=" + type + "&page=" + pageNo + "&size=" + pageSize).getJSONArray("list");
			ArrayList<NewsRecord> records = new ArrayList<NewsRecord>();
			for (int i = 0; i < list.length(); i++) {
				records.add(new NewsRecord(list.getJSONObject(i)));
			}
			return records;
		} catch (Exception e) {
			App.log("getNewsArrayList", e.getMessage());
			return null;
		}
	}

	/** One page of the results for a keyword; each record carries the result count and the page count. */
	public ArrayList<NewsRecord> search(int type, String keyword, int pageNo, int pageSize, String area, String job) {
		try {
			JSONObject result = get("news/search?type=" + type + "&keyword=" + encode(keyword) + "&page=" + pageNo
					+ "&size=" + pageSize + "&area=" + encode(area) + "&job=" + encode(job));
			JSONArray list = result.getJSONArray("list");
			ArrayList<NewsRecord> records = new ArrayList<NewsRecord>();
			for (int i = 0; i < list.length(); i++) {
				records.add(new NewsRecord(list.getJSONObject(i), result.getString("totalResultCount"),
						result.getString("totalPage")));
			}
			return records;
		} catch (Exception e) {
			App.log("search", e.getMessage());
			return null;
		}
	}

	public NewsDetail getNewsDetail(String newsId) {
		try {
			JSONObject detail = get("news/detail?id=" + encode(newsId));
			return new NewsDetail(detail.getString("newstitle"), detail.getString("newsdate"),
					detail.getString("content"), detail.optString("newsurl"));
		} catch (Exception e) {
			App.log("getNewsDetail", e.getMessage());
			return null;
		}
	}

	/** The newest version: versionCode, and versionName, versionInfo and updateUrl where known. */
	public HashMap<String, String> checkUpdateVersion() {
		try {
			JSONObject version = get("app/version");
			HashMap<String, String> result = new HashMap<String, String>();
			for (Iterator<String> keys = version.keys(); keys.hasNext();) {
				String key = keys.next();
				result.put(key, version.getString(key));
			}
			return result.containsKey("versionCode") ? result : null;
		} catch (Exception e) {
			App.log("checkUpdateVersion", e.getMessage());
			return null;
		}
	}
}

/*
 * Loads a picture over HTTP into a Bitmap, and rescales bitmaps to an exact size.
 */
package com.obvozo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvozo.app.App;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
	/** Downloads and decodes a picture; null on any failure. */
	public static Bitmap loadImageFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// A 10 s connect timeout or a 20 s read timeout ends in an exception, which the catch
			// below turns into null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			try {
				InputStream in = connection.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (Throwable e) {
			App.log("loadImageFromUrl", url + ": " + e.getMessage());
			return null;
		}
	}

	public static Bitmap imageScale(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}

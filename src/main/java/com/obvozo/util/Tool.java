package com.obvozo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.obvozo.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The news reader's helpers for the network state, the display and pictures. */
public class Tool {
	/** -1 once a check found no network. */
	public static int NETWORK_ENABLED = 0;

	public static boolean checkNetworkEnable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		NETWORK_ENABLED = connected ? 1 : -1;
		return connected;
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** A copy scaled to the width, keeping the aspect ratio. */
	public static Bitmap resizeImage(Bitmap bitmap, int newWidth) {
		int height = Math.max(1, Math.round((float) bitmap.getHeight() * newWidth / bitmap.getWidth()));
		return Bitmap.createScaledBitmap(bitmap, newWidth, height, true);
	}

	/** The file of a saved picture: fileName in the mila folder of the external storage. */
	public static File imageFile(String fileName) {
		return new File(new File(Environment.getExternalStorageDirectory(), "mila"), fileName);
	}

	/** Saves a picture as JPEG under imageFile(fileName); false for no picture or on failure. */
	public static boolean saveImageToSDcard(Bitmap bitmap, String fileName) {
		if (bitmap == null) {
			return false;
		}
		File file = imageFile(fileName);
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			App.log("saveImageToSDcard", e.getMessage());
			return false;
		}
	}
}

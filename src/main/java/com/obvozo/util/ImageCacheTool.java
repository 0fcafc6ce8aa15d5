/*
 * Caches downloaded bitmaps as PNG files in an external-storage directory, each named after a file
 * name derived from the image URL, with blocking and thread-backed save and read paths. Each save
 * first runs a cleanup pass guarded by isRemoving. When cached files pass 30 MB or free space
 * drops below 50 MB, that pass deletes the oldest 40% by modification time, and it drops the URL's
 * own file once it is over a day old. Reads set the file's modification time to now, so recently
 * read images sort last and survive cleanup longer. Asynchronous reads report back through a
 * Handler.
 */
package com.obvozo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;

import com.obvozo.app.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class ImageCacheTool {
	/**
	 * Bundle keys and message codes used by nonSyncReadFile: a hit carries the position under
	 * IMAGE_INDEX and an ImageRecord under IMAGE_TAG, with what set to READ_PRE_IMAGE.
	 */
	public static final String IMAGE_INDEX = "image_index";
	public static final String IMAGE_TAG = "image_tag";
	public static final int READ_PRE_IMAGE = 118;
	public static final int READ_PRE_IMAGE_FAIL = 120;
	private String cacheDir;
	private static final String TAG = "ImageCacheTool";
	private static final String APP_NAME = "com.obvozo";
	private volatile boolean isRemoving = false;
	private static ImageCacheTool instance;
	/**
	 * Memo of last-modified times, filled while FileLastModifSort runs and cleared after each
	 * cleanup sort.
	 */
	private static HashMap<File, Long> comparatorFiles = new HashMap<File, Long>();
	private static final long MTIMEDIFF = 24 * 60 * 60L; // clean the images
															// when they expire
															// for 1 day
	private static final int FREE_SD_SPACE_NEEDED_TO_CACHE = 50; // MB
	// cached images are deleted while over the size
	private static final int CACHE_SIZE = 30; // MB
	// the extension name
	private static final String WHOLESALE_CONV = ".cache";
	/**
	 * Bytes per megabyte (2^20), used to turn byte counts into the MB limits above.
	 */
	private static final double MB = 1048576;

	/**
	 * Creates the instance on the first call; every call resets cacheDir, which is relative to the
	 * external storage root.
	 */
	public static ImageCacheTool getInstance() {
		if (instance == null)
			instance = new ImageCacheTool();

		instance.cacheDir = "data/" + APP_NAME + "/imgCache";
		return instance;
	}

	public void nonSyncSaveBmpToSdThenRecycle(Bitmap bm, String url) {
		// Index 0 and no callback, so the recycled bitmap is reported to no one.
		new SaveImageToSdThenRecycleThread(0, bm, url, null).start();
	}

	public void nonSyncSaveBmpToSdThenRecycle(int i, Bitmap bm, String url,
			RecycleCallBack callBack) {
		new SaveImageToSdThenRecycleThread(i, bm, url, callBack).start();
	}

	public void nonSyncSaveBmpToSd(Bitmap bm, String url) {
		new SaveThread(bm, url).start();
	}

	/**
	 * Writes bm as PNG to the file for url and returns that file, or null when the bitmap is null,
	 * free space is under 50 MB, or writing fails.
	 */
	public File saveBmpToSd(Bitmap bm, String url) {
		// generate the path
		String filename = convertUrlToFileName(url);
		String dir = getDirectory();

		// Only one cleanup pass runs at a time. removeCache clears the flag when it ends, also
		// when the directory can't be listed.
		if (!isRemoving) {
			isRemoving = true;
			// Cleanup runs before the null check, so even a call with a null bitmap can trim the
			// cache.
			this.removeCache(url);
		}
		App.log(TAG, "SaveToSDcard:" + url);
		if (bm == null) {
			App.log(TAG, "Trying to save null bitmap");
			return null;
		}
		// if space is not enough
		else if (FREE_SD_SPACE_NEEDED_TO_CACHE > freeSpaceOnSd()) {
			// freeSpaceOnSd truncates to whole MB, so 49.9 MB free reads as 49 and skips caching.
			App.log(TAG, "Low free space on sd, do not cache");
			return null;
		}
		File file = new File(dir + "/" + filename);
		OutputStream outStream = null;
		try {
			file.createNewFile();
			outStream = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			App.log(TAG, "Image save success: " + url);
		} catch (FileNotFoundException e) {
			App.log(TAG, "FileNotFoundException");
			return null;
		} catch (IOException e) {
			App.log(TAG, "IOException" + e.getMessage());
			return null;
		} finally {
			if (outStream != null)
				try {
					outStream.close();
				} catch (IOException e) {
					App.log(TAG, "IOException" + e.getMessage());
				}
		}

		return file;
	}

	/**
	 * Returns true only when the cache file for url existed and File.delete succeeded; a null or
	 * blank url returns false.
	 */
	public boolean deleFile(String url) {
		boolean isSuccess = false;
		if (url == null || "".equals(url.trim())) {
			App.log(TAG, "Null bitmap");
			return isSuccess;
		}

		String filename = convertUrlToFileName(url);
		String dir = getDirectory();

		File file = new File(dir + "/" + filename);
		if (file.exists()) {
			if (file.delete()) {
				isSuccess = true;
			}
		}

		return isSuccess;
	}

	public boolean isFileExist(String url) {
		boolean isExist = false;
		if (url == null || "".equals(url.trim())) {
			App.log(TAG, "Null bitmap");
			return isExist;
		}

		String filename = convertUrlToFileName(url);
		String dir = getDirectory();

		File file = new File(dir + "/" + filename);
		if (file.exists()) {
			isExist = true;
		}

		return isExist;
	}

	/**
	 * Reads on a new thread and posts to handler: READ_PRE_IMAGE with a Bundle on success, or an
	 * empty READ_PRE_IMAGE_FAIL when fileExist returns null.
	 */
	public void nonSyncReadFile(final int position, final String url,
			final Handler handler) {
		App.log(TAG, "nonSyncReadFile:" + url);
		new Thread() {

			@Override
			public void run() {
				ImageRecord imgRecord = fileExist(url);
				if (imgRecord != null) {
					Bundle imgBundle = new Bundle();
					imgBundle.putInt(IMAGE_INDEX, position);
					imgBundle.putSerializable(IMAGE_TAG, imgRecord);
					Message msg = new Message();
					msg.setData(imgBundle);
					msg.what = READ_PRE_IMAGE;
					handler.sendMessage(msg);
				} else {
					App.log(TAG, "nonSyncReadFile:" + url + "Load NULL!");
					handler.sendEmptyMessage(READ_PRE_IMAGE_FAIL);
				}

			}
		}.start();

	}

	/**
	 * Decodes the cached file for url into an ImageRecord. Returns null for a blank url, a missing
	 * or undecodable file, or when decoding runs out of memory.
	 */
	public ImageRecord fileExist(String url) {
		Bitmap bitmap = null;
		ImageRecord imgRecord = null;
		if (url == null || "".equals(url.trim())) {
			App.log("Null bitmap");
			return imgRecord;
		}
		String filename = convertUrlToFileName(url);
		String dir = getDirectory();

		File file = new File(dir + "/" + filename);
		if (file.exists()) {
			// because the image is exist
			// so we update the last modify time
			updateFileTime(dir, filename);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			try {
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null){
					imgRecord = (new ImageRecord(bitmap, url));

				}
			} catch (OutOfMemoryError e) {
				// if out of memory, log it
				App.log(e.toString());
			}
		}
		return imgRecord;
	}

	// turn the url into a flat cache file name
	private String convertUrlToFileName(String url) {
		String filename;
		filename = url.replaceAll("http://", "").replaceAll("/", ".");
		return filename + WHOLESALE_CONV;
	}

	private String getDirectory() {
		// get the directory
		String dir = getSDPath() + "/" + cacheDir + "/";
		// Example: "/mnt/sdcard/data/..." becomes "/sdcard/data/...". With no card mounted the
		// root is "", and the path becomes "/data/com.obvozo/imgCache/".
		if (((dir.substring(0, 4)).equals("/mnt"))) {
			dir = dir.replace("/mnt", "");
		}

		File file = new File(dir);
		// if not exist it will be created
		if (!file.exists()) {
			Log.e(TAG, "create dir");
			file.mkdirs();
		}
		return dir;
	}

	private String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // check whether sd card
														// is existed
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory(); // get root
																// directory
		}
		if (sdDir != null) {
			return sdDir.toString();
		} else
			return "";
	}

	private int freeSpaceOnSd() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		// Available bytes divided by 2^20; example: 25600 blocks of 4096 bytes is 104857600 bytes,
		// which returns 100.
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat
				.getBlockSize()) / MB;
		return (int) sdFreeMB;
	}

	/**
	 * Cleanup pass started by saveBmpToSd. It must clear isRemoving on every return, or the check
	 * in saveBmpToSd would skip cleanup from then on.
	 */
	private void removeCache(String url) {
		String dirPath = getDirectory();
		File dir = new File(dirPath);
		File[] files = dir.listFiles();
		if (files == null) {
			isRemoving = false;
			return;
		}

		long dirSize = 0;
		for (int i = 0; i < files.length; i++) {
			// Only names containing ".cache" count toward the size; other entries in the directory
			// are ignored here.
			if (files[i].getName().contains(WHOLESALE_CONV)) {
				dirSize += files[i].length();
			}
		}

		if (CACHE_SIZE * MB < dirSize
				|| FREE_SD_SPACE_NEEDED_TO_CACHE > freeSpaceOnSd()) {
			// Counts all listed entries, not only cache files: with 10 entries, 0.4 * 10 + 1 = 5,
			// so the five oldest are visited and those with ".cache" deleted.
			int removeFactor = (int) ((0.4 * files.length) + 1);
			// The sort is ascending by last-modified time, so index 0 is the oldest; if it throws,
			// deletion still goes ahead in whatever order the array has.
			try {
				//last modify sort
				Arrays.sort(files, new FileLastModifSort());
			} catch (IllegalArgumentException e) {
				App.log(e.getMessage());
			}
			// Clearing the memo keeps times read during this sort out of the next pass, by which
			// time files may have been touched.
			comparatorFiles.clear();
			Log.i(TAG, "Clear 40% cache files for new cache");
			for (int i = 0; removeFactor > i && files.length > i; i++) {
				if (files[i].getName().contains(WHOLESALE_CONV)) {
					files[i].delete();
				}
			}
		}
		// Apart from the size trim, the file for the url being saved is deleted when older than a
		// day; the save that follows then writes it anew.
		String filename = convertUrlToFileName(url);
		removeExpiredCache(dirPath, filename);
		isRemoving = false;
	}

	private void removeExpiredCache(String dirPath, String filename) {
		// lastModified returns 0 for a missing file, which the check skips; a file older than
		// 86,400,000 ms is deleted.
		File file = new File(dirPath, filename);

		// MTIMEDIFF is in seconds, lastModified() in milliseconds
		if (file.lastModified() != 0
				&& (System.currentTimeMillis() - file.lastModified()) > MTIMEDIFF * 1000) {
			Log.i(TAG, "Clear some expiredcache files");
			file.delete();
		}
	}

	/**
	 * Orders files by last-modified time ascending, with a null file counting as 0. Each file's
	 * time is read once and memoized, so it stays fixed for the whole sort and comparisons stay
	 * consistent.
	 */
	class FileLastModifSort implements Comparator<File> {
		// get the file's last modify time
		private Long getLastModifiedTime(File f) {
			long t;
			if (f == null)
				t = 0;
			else if (comparatorFiles.containsKey(f))
				t = comparatorFiles.get(f);
			else {
				comparatorFiles.put(f, f.lastModified());
				t = f.lastModified();
			}
			return t;
		}

		@Override
		public int compare(File first, File second) {
			long a, b;
			a = getLastModifiedTime(first);
			b = getLastModifiedTime(second);
			return a > b ? 1 : (a == b ? 0 : -1);
		}
	}

	// update the file last modify time
	private void updateFileTime(String dir, String fileName) {
		// Setting the time to now moves the file to the end of the cleanup order.
		File file = new File(dir, fileName);
		long newModifiedTime = System.currentTimeMillis();
		file.setLastModified(newModifiedTime);
	}

	private class SaveThread extends Thread {

		private Bitmap bitmap;
		private String url;

		public SaveThread(Bitmap bm, String url) {
			this.bitmap = bm;
			this.url = url;
		}

		@Override
		public void run() {
			super.run();
			// The bitmap is not recycled; only this thread's reference is dropped.
			saveBmpToSd(bitmap, url);
			bitmap = null;
		}

	}

	public interface RecycleCallBack {
		public void hasRecycled(int i, Bitmap bitmap);
	}

	private class SaveImageToSdThenRecycleThread extends Thread {

		private Bitmap bitmap;
		private String url;
		private RecycleCallBack mBack;
		private int index;

		public SaveImageToSdThenRecycleThread(int i, Bitmap bm, String url,
				RecycleCallBack callBack) {
			this.bitmap = bm;
			this.url = url;
			this.mBack = callBack;
			this.index = i;
		}

		@Override
		public void run() {
			super.run();
			saveBmpToSd(bitmap, url);
			// Recycles whether or not the save succeeded; the callback then receives the recycled
			// bitmap together with the index given at creation.
			bitmap.recycle();
			if (mBack != null)
				mBack.hasRecycled(index, bitmap);
			bitmap = null;
		}

	}

	/**
	 * Pairs a decoded bitmap with the url it was read for; passed through Bundles as a
	 * Serializable.
	 */
	public class ImageRecord implements Serializable {

		public Bitmap image;
		public String url;

		public ImageRecord(Bitmap bitmap, String imageURL) {
			this.image = bitmap;
			this.url = imageURL;
		}

	}

}

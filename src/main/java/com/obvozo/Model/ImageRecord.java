package com.obvozo.Model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A downloaded picture and the address it came from. It travels in a Bundle within the process
 * only, so the bitmap is never serialized.
 */
public class ImageRecord implements Serializable {
	private transient Bitmap bitmap;
	public String imageURL;

	public ImageRecord(Bitmap bitmap, String url) {
		this.bitmap = bitmap;
		this.imageURL = url;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}

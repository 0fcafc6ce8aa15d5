package com.obvozo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.obvozo.activity.PictureActivity;

/**
 * A picture that can be zoomed about its centre in steps (zoomOutCenter enlarges, zoomInCenter
 * shrinks, as their callers use them), pinched and dragged. A tap still reaches the click
 * listener. Inside a PictureActivity given through setContext, a horizontal fling at the
 * picture's edge flips to the next or previous picture.
 */
public class TouchImageView extends ImageView {
	/** Each zoom step scales by this factor. */
	public static final float ZOOM_STEP = 1.25f;
	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private float scale = 1f;
	private PictureActivity pictureActivity;
	private final GestureDetector gestures;
	private final ScaleGestureDetector pinch;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				matrix.postTranslate(-dx, -dy);
				keepInside();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				return flip(vx, vy);
			}
		});
		pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public void setContext(Context context) {
		pictureActivity = context instanceof PictureActivity ? (PictureActivity) context : null;
	}

	public void setImage(Bitmap bitmap) {
		setImageBitmap(bitmap);
		centerImage();
	}

	/** Enlarges the picture one step about the centre. */
	public void zoomOutCenter() {
		zoomBy(ZOOM_STEP, getWidth() / 2f, getHeight() / 2f);
	}

	/** Shrinks the picture one step about the centre, not below its fitted size. */
	public void zoomInCenter() {
		zoomBy(1 / ZOOM_STEP, getWidth() / 2f, getHeight() / 2f);
	}

	public float getScale() {
		return scale;
	}

	/** Back to the fitted size, centred. */
	public void centerImage() {
		scale = 1f;
		matrix.reset();
		if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
			RectF picture = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
			matrix.setRectToRect(picture, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(matrix);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerImage();
	}

	private void zoomBy(float factor, float x, float y) {
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		factor = target / scale;
		scale = target;
		matrix.postScale(factor, factor, x, y);
		keepInside();
	}

	/** The picture's bounds on the view. */
	private RectF bounds() {
		RectF rect = new RectF();
		if (getDrawable() != null) {
			rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}

	/** Keeps a picture larger than the view covering it, and a smaller one centred. */
	private void keepInside() {
		RectF rect = bounds();
		float dx = rect.width() <= getWidth() ? getWidth() / 2f - rect.centerX()
				: rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
		float dy = rect.height() <= getHeight() ? getHeight() / 2f - rect.centerY()
				: rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	/** A horizontal fling with the picture's edge on screen flips the album. */
	private boolean flip(float vx, float vy) {
		if (pictureActivity == null || Math.abs(vx) < Math.abs(vy) || pictureActivity.isFliping()) {
			return false;
		}
		RectF rect = bounds();
		if (vx < 0 && rect.right <= getWidth() + 1) {
			pictureActivity.makeAnimationLeftFlipping();
			pictureActivity.showNextFlipping();
			return true;
		}
		if (vx > 0 && rect.left >= -1) {
			pictureActivity.makeAnimationRightFlipping();
			pictureActivity.showPreviousFlipping();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		pinch.onTouchEvent(event);
		gestures.onTouchEvent(event);
		return true;
	}
}

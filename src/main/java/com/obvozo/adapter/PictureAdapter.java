/*
 * Grid adapter for picture albums that shows each record's title and thumbnail, with a scaled
 * placeholder bitmap until a thumbnail is present. For each row without a bitmap it asks
 * App._thread to download the image, passing handler and the row position. In
 * SuperPictureListActivity, handleCellImage stores the result on the record and calls
 * notifyDataSetChanged, which redraws the row with the picture. Taps open PictureActivity for a
 * result, so the context must be a SuperPictureListActivity.
 */
package com.obvozo.adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvozo.Model.NewsRecord;
import com.obvozo.R;
import com.obvozo.activity.PictureActivity;
import com.obvozo.activity.SuperPictureListActivity;
import com.obvozo.app.App;
import com.obvozo.util.BitmapUtil;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {
	public ArrayList<NewsRecord> _news_records = new ArrayList<NewsRecord>();
	/**
	 * Placeholder decoded once per adapter and scaled to 90 by 120 in both constructors.
	 */
	private Bitmap _default_zhengmei;
	private int _layout;
	private Context _context;
	private int activityType = 16;
	private App app;
	private Handler handler ;

	/**
	 * Leaves handler null, so image downloads from this adapter are started with a null handler.
	 */
	public PictureAdapter(Context context, GridView gv, int layout, Application app, int activity_type) {
		_context = context;
		_default_zhengmei = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_zhengmei);
		_default_zhengmei = BitmapUtil.imageScale(_default_zhengmei, 90, 120);
		_layout = layout;
		this.activityType = activity_type;
		this.app = (App) app;
	}
	
	public PictureAdapter(Context context, GridView gv, int layout, Application app, int activity_type,Handler handler) {
		_context = context;
		_default_zhengmei = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_zhengmei);
		_default_zhengmei = BitmapUtil.imageScale(_default_zhengmei, 90, 120);
		_layout = layout;
		this.activityType = activity_type;
		this.app = (App) app;
		this.handler = handler;
	}

	public int getCount() {
		return _news_records.size();
	}

	/**
	 * Unlike getView, this does no range check, so an index past the end throws.
	 */
	public Object getItem(int position) {
		return _news_records.get(position);
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		if (_news_records.size() <= position || _news_records.get(position) == null) {
			return null;
		}

		NewsRecord newsRecord = _news_records.get(position);

		// Only new rows are inflated and tagged; recycled views already carry a ViewHolder.
		if (convertView == null) {
			 
			LayoutInflater layoutInflater = LayoutInflater.from(_context);
			convertView = layoutInflater.inflate(_layout, null);

			ViewHolder view_holder = new ViewHolder();
			view_holder.picture_image = (ImageView) convertView.findViewById(R.id.picture_view);
			view_holder.picture_text = (TextView) convertView.findViewById(R.id.picture_text);
			convertView.setTag(view_holder);
		}

		ViewHolder view_holder = (ViewHolder) convertView.getTag();
		ImageView iconView = view_holder.picture_image;
		TextView textView = view_holder.picture_text;
		textView.setText(_news_records.get(position).getTitle());

		Bitmap cacheImage = _news_records.get(position).getImage_bitmap();
		if (cacheImage == null) {
			iconView.setImageBitmap(_default_zhengmei);
		} else {
			iconView.setImageBitmap(cacheImage);
		}

		// A download is requested only while the record has no bitmap; each arriving picture
		// redraws the grid, which would otherwise ask for it again.
		if (cacheImage == null) {
			// The position passed with the request identifies the row for the reply.
			App._thread.startThreadDownloadImageSingle(handler, position, _news_records.get(position).getImage_url());
		}

		// Captured at bind time, together with position, for the tap handler below.
		final NewsRecord clickedRecord = _news_records.get(position);

		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();

				String intent_id = clickedRecord.getId();
				String name = clickedRecord.getTitle();
				String lead = clickedRecord.getReview();

				intent.putExtra("news_id", intent_id);
				intent.putExtra("news_title", name);
				intent.putExtra("news_lead", lead);
				intent.putExtra("news_type", activityType);
				intent.putExtra("position", position);

				// The next line casts the context to SuperPictureListActivity, so a tap throws
				// ClassCastException for any other context. Request code 22 is the code that
				// activity's onActivityResult is used with.
				intent.setClass(_context, PictureActivity.class);
				((SuperPictureListActivity) _context).startActivityForResult(intent, 22);
			}
		});

		return convertView;
	}

	/**
	 * Appends the page as given, duplicates included, and refreshes the grid.
	 */
	public void insertRecords(ArrayList<NewsRecord> newsRecord) {
		_news_records.addAll(newsRecord);
		notifyDataSetChanged();
	}

	/**
	 * Empties the list without notifying observers.
	 */
	public void clear() {
		_news_records.clear();
	}

	/**
	 * Holds the cell's child views, attached to the cell as its tag.
	 */
	private class ViewHolder {
		ImageView picture_image;
		TextView picture_text;
	}
}

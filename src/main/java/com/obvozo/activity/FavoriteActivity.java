/*
 * Lists the favorites held by App as rows of a title and a delete icon, separated by 1-pixel
 * lines, inside the history layout with its clear button hidden. Tapping a title opens
 * NewsDetailActivity with the record's news id as a string extra named "news_id". Deleting asks
 * App to remove the item and, only if that succeeds, empties the container and rebuilds every row
 * from App's list. An empty list shows a toast instead of rows.
 */
package com.obvozo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvozo.Model.HistoryRecord;
import com.obvozo.R;
import com.obvozo.app.App;

import java.util.List;

public class FavoriteActivity extends BaseActivity {
	private App app;
	private List<HistoryRecord> favoriteList;
	private LinearLayout contentLay;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.history);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		app = (App) getApplication();

		initComponents();
		loadFavoriteList();
	}

	private void initComponents() {
		TextView titleText = (TextView) findViewById(R.id.custom_title_text);
		titleText.setText(getString(R.string.favoritelist));

		contentLay = (LinearLayout) findViewById(R.id.history_content_lay);
		findViewById(R.id.clear_history_btn).setVisibility(View.GONE);

		app = (App) getApplicationContext();
		app.initFootMenu(25, this);
	}

	private void loadFavoriteList() {
		favoriteList = app.getFavoriteList();
		if (favoriteList.size() > 0) {

			// Counts every view added, two per record, so record i sits at child index 2i and its
			// divider at 2i+1.
			int layChildIndex = 0;
			for (int i = 0; i < favoriteList.size(); i++) {
				final HistoryRecord record = favoriteList.get(i);

				View v = inflater.inflate(R.layout.favorite_item, null);
				TextView textView = (TextView) v
						.findViewById(R.id.favorite_item_title);
				textView.setText(record.getTitle());
				final ImageView delFav = (ImageView) v
						.findViewById(R.id.favorite_item_del_view);

				textView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(FavoriteActivity.this,
								NewsDetailActivity.class);
						intent.putExtra("news_id",
								String.valueOf(record.getNewsid()));
						startActivity(intent);
					}
				});
				// Show the pressed delete icon while the finger is down
				delFav.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false leaves the event unconsumed, so the click listener below
						// still gets the tap.
						if (event.getAction() == MotionEvent.ACTION_DOWN)
							delFav.setImageResource(R.drawable.delete_on);
						else
							delFav.setImageResource(R.drawable.delete);
						return false;
					}
				});
				delFav.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The container is emptied before the rebuild because loadFavoriteList
						// appends rows, so without it the remaining rows would appear twice.
						if (app.deleteFavoriteItem(record.getNewsid())) {
							contentLay.removeAllViews();

							App.toast(
									FavoriteActivity.this,
									FavoriteActivity.this
											.getText(
													R.string.clearFavoriteItemSuccess)
											.toString());
							// If the deletion left the list empty, the rebuild shows the
							// no-favorite toast.
							loadFavoriteList();
						}
					}
				});

				contentLay.addView(v, layChildIndex);
				layChildIndex++;

				View diviverView = new View(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// The fixed height of 1 replaces WRAP_CONTENT, so each divider is a one-pixel
				// line.
				params.height = 1;
				diviverView.setLayoutParams(params);
				// The color resource is read in its string form and parsed into a color int.
				diviverView.setBackgroundColor(Color.parseColor(
						getString(R.color.list_divider_color)));
				contentLay.addView(diviverView, layChildIndex);
				layChildIndex++;
			}

		} else {
			App.toast(this, getText(R.string.no_favorite).toString());
		}
	}
}

/*
 * Shows a paged grid of picture albums and grows it as the user scrolls. onCreate runs
 * setupVariable, setupView and loadData in that order: the adapter needs the App from
 * setupVariable, and loadData reads the adapter. loadData asks App._thread for the next page of 20
 * records and passes it _handler. Replies come back as messages that append records (20), end
 * paging (21) or attach one downloaded thumbnail (99). _activity_type picks the layout, column
 * count, scroll threshold and selected tab.
 */
package com.obvozo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;

import com.obvozo.Model.BundleList;
import com.obvozo.Model.ImageRecord;
import com.obvozo.Model.NewsRecord;
import com.obvozo.R;
import com.obvozo.adapter.PictureAdapter;
import com.obvozo.app.App;
import com.obvozo.widget.CustomPopupWindow;
import com.mobclick.android.MobclickAgent;

public class SuperPictureListActivity extends BaseActivity {
	private PictureAdapter _adapter;
	private GridView _grid;
	private App _app;
	/**
	 * Next page number to request; starts at 1 and goes up by one on each loadData call.
	 */
	private int _page = 1;
	private CustomPopupWindow popupWindow ;
	/**
	 * True from a scroll-triggered request until its page arrives in updateView, so only one page
	 * is requested at a time.
	 */
	private Boolean _is_loading_more = false;

	/**
	 * Chooses the section: 16 is the default here, and 17, 18 and 19 get their own layouts, column
	 * counts and thresholds in setupView.
	 */
	protected int _activity_type = 16;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.picture_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);

		popupWindow = new CustomPopupWindow(this, 0);

		setupVariable();
		setupView();
		loadData();
	}

	protected void setupIntent() {
		super.setupIntent();
	}

	protected void setupView() {
		_grid = (GridView) this.findViewById(R.id.picture_gird);

		// Types 18 and 19 use the one-column show layout and 17 the two-column layout. Any other
		// type uses picture_item, with the column count left as the XML sets it.
		if (_activity_type == 19 || _activity_type == 18) {
			_adapter = new PictureAdapter(this, _grid, R.layout.picture_show_item, _app, _activity_type, _handler);
		} else if (_activity_type == 17) {

			_adapter = new PictureAdapter(this, _grid, R.layout.picture_item_jiongtu, _app, _activity_type, _handler);
		} else {
			_adapter = new PictureAdapter(this, _grid, R.layout.picture_item, _app, _activity_type, _handler);
		}

		_grid.setAdapter(_adapter);
		if (_activity_type == 17) {
			_grid.setNumColumns(2);
		}
		if (_activity_type == 19 || _activity_type == 18) {
			_grid.setNumColumns(1);
		}

		// how close to the end of the list the next page starts loading
		int each_page_count = 2;
		switch (_activity_type) {
			case 17:
				each_page_count = 6;
				break;
			case 16:
				each_page_count = 9;
				break;
			case 18:
				each_page_count = 2;
				break;
			case 19:
				each_page_count = 2;
				break;

			default:
				break;
		}

		final int threshold = each_page_count;
		_grid.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (!_is_loading_more && totalItemCount > 0) {
					// totalItemCount - firstVisibleItem counts the items from the top visible one
					// to the end. With type 16 and 20 items, scrolling until item 11 is first
					// gives 9 <= 9, which requests page 2. The totalItemCount > 0 check keeps an
					// empty grid from firing a request.
					if ((totalItemCount - firstVisibleItem) <= threshold) {
						loadData();
						// Set after loadData; the reply reaches updateView later through _handler
						// on this thread, so it cannot clear the flag before this line runs.
						_is_loading_more = true;
					}
				}
			}
		});

		setNavStatus();

		super.setupView();
	}

	protected void setupVariable() {
		_app = (App) this.getApplicationContext();

		// Type 16 gets footer menu 16, and every other type shares menu 20.
		if (_activity_type == 16) {
			_app.initFootMenu(16, this);
		} else {

			_app.initFootMenu(20, this);
		}

		super.setupVariable();
	}

	protected void loadData() {
		// Requests page _page with 20 records. The page number advances at once, so a second call
		// before the reply asks for the following page rather than repeating this one.
		App._thread.startThreadFetchNewsList(_activity_type, _page, 20, _handler);
		_page += 1;

		// The popup shows only once records are on screen. The first load relies on
		// load_progress_lay instead, which updateView hides.
		if (_adapter._news_records.size() > 0) {
			popupWindow.showLoadingWindow();
		}

		super.loadData();
	}

	/**
	 * Opens the album at position in PictureActivity with request code 22; position must be a
	 * valid index into _news_records, or get throws.
	 */
	private void goPictureAblum(int position) {
		Intent intent = new Intent();

		String intent_id = _adapter._news_records.get(position).getId();
		String name = _adapter._news_records.get(position).getTitle();
		String lead = _adapter._news_records.get(position).getReview();

		intent.putExtra("news_id", intent_id);
		intent.putExtra("news_title", name);
		intent.putExtra("news_lead", lead);
		intent.putExtra("news_type", _activity_type);
		intent.putExtra("position", position);

		intent.setClass(this, PictureActivity.class);
		startActivityForResult(intent, 22);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A resultCode of 22 means step on to the next album. With 5 records, a result for
		// position 3 opens 4, while position 4 is the last one and opens nothing.
		if (resultCode == 22) {
			int position = data.getIntExtra("position", 0);
			if (position < _adapter._news_records.size() - 1) {
				goPictureAblum(position + 1);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setNavStatus() {
		// Type 16 hides the tab bar, and 17, 18 and 19 each mark their own tab. Listeners are
		// attached to all three tabs whatever the type.
		switch (_activity_type) {
			case 16:
				this.findViewById(R.id.picture_nav_lay).setVisibility(View.GONE);
				;
				break;
			case 17:
				this.findViewById(R.id.nav_jiong_tu).setSelected(true);
				break;
			case 18:
				this.findViewById(R.id.nav_tushuo).setSelected(true);
				break;
			case 19:
				this.findViewById(R.id.nav_showphoto).setSelected(true);
				break;

			default:
				break;
		}

		this.findViewById(R.id.nav_showphoto).setOnClickListener(navigationOnClickListener);
		this.findViewById(R.id.nav_tushuo).setOnClickListener(navigationOnClickListener);
		this.findViewById(R.id.nav_jiong_tu).setOnClickListener(navigationOnClickListener);
	}

	/**
	 * Each tab starts a new activity for its section on top of this one; this screen's
	 * _activity_type is left unchanged.
	 */
	private View.OnClickListener navigationOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.nav_showphoto:
					startActivity(new Intent(SuperPictureListActivity.this, PictureShowActivity.class));
					break;
				case R.id.nav_tushuo:
					startActivity(new Intent(SuperPictureListActivity.this, PictureTushuoActivity.class));
					break;
				case R.id.nav_jiong_tu:
					startActivity(new Intent(SuperPictureListActivity.this, PictureJiongTuActivity.class));
					break;

				default:
					break;
			}
		}
	};

	private void updateView(Bundle b) {
		// Clearing the flag lets the scroll listener request the next page.
		_is_loading_more = false;
		
		popupWindow.hideWindow();
		findViewById(R.id.load_progress_lay).setVisibility(View.GONE);
		findViewById(R.id.picture_gird).setVisibility(View.VISIBLE);

		// A missing "news_list" entry leaves the records unchanged, but the loading state has
		// already ended above.
		BundleList bl = (BundleList) b.getSerializable("news_list");
		if (bl != null) {
			_adapter.insertRecords(bl.getRecords());
		}
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	private Handler _handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 20:
					updateView(msg.getData());
					break;
				case 21:
					// An empty page ends the albums: _is_loading_more stays set, so no more pages are
					// asked for.
					popupWindow.hideWindow();
					break;
				case 99:
					handleCellImage(msg.getData());
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Stores the downloaded bitmap on the record at image_index and redraws. getItem throws if the
	 * index is past the end of the list.
	 */
	private void handleCellImage(Bundle data) {
		int position = data.getInt("image_index");
		ImageRecord cell_image = (ImageRecord) data.getSerializable("image");
		NewsRecord record = (NewsRecord) _adapter.getItem(position);

		record.setImage_bitmap(cell_image.getBitmap());
		_adapter.notifyDataSetChanged();
	}
}

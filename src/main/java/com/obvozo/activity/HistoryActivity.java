/*
 * Shows the reading history held in App.historyList as rows of the form "[category]title" followed
 * by the read-time tip and time, and each row opens NewsDetailActivity for its news id. onCreate
 * runs setupView to find the views and take App.db, then setupVariable to get App and set up the
 * footer menu, then loadData to build the rows. The clear button deletes every row of table
 * milahistory, empties App.historyList and tells SuperNewsListActivity.instance to reload.
 */
package com.obvozo.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvozo.Model.HistoryRecord;
import com.obvozo.R;
import com.obvozo.app.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryActivity extends BaseActivity {

	private ScrollView _scrollView;
	LinearLayout _contentLay;
	LayoutInflater _inflater;
	private HashMap<Integer, String> _summary_list;
	private ArrayList<Intent> _intent_list;

	private App _app;
	private SQLiteDatabase db;
	private Button clearBtn;

	private List<HistoryRecord> historyList;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupView must run before loadData, because updateView adds rows to the _contentLay it
		// finds.
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.history);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);

		_inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		setupView();
		setupVariable();
		loadData();
	}

	protected void setupView() {
		_scrollView = (ScrollView) findViewById(R.id.history_scroll);
		_contentLay = (LinearLayout) findViewById(R.id.history_content_lay);

		db = App.db;
		super.setupView();
	}

	protected void setupVariable() {
		_app = (App) this.getApplicationContext();
		_app.initFootMenu(23, this);
		super.setupVariable();
	}

	protected void loadData() {
		// This is App's own list object, not a copy, so the clear in clearHistory empties the same
		// list.
		historyList = App.historyList;
		updateView();
		super.loadData();
	}

	private void updateView() {
		TextView titleText = (TextView) findViewById(R.id.custom_title_text);
		titleText.setText(getString(R.string.history));

		clearBtn = (Button) findViewById(R.id.clear_history_btn);
		clearBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clearHistory()) {
					App.toast(HistoryActivity.this,
							HistoryActivity.this.getText(R.string.clearSuccess)
									.toString());
				}
			}
		});

		// Both a null list and an empty list lead to the no-history toast.
		if (historyList != null && historyList.size() > 0) {

			// Rows and dividers alternate, so history entry i goes at child index 2i and its
			// divider at 2i+1.
			int layChildIndex = 0;
			for (int i = 0; i < historyList.size(); i++) {
				final HistoryRecord historyRecord = historyList.get(i);

				View v = _inflater.inflate(R.layout.history_item, null);
				TextView textView = (TextView) v
						.findViewById(R.id.history_item_text);
				textView.setText("["
						+ this.getActivityName(historyRecord.getActivitytype())
						+ "]" + historyRecord.getTitle() + "  "
						+ this.getText(R.string.readtimetip)
						+ historyRecord.getReadtime());

				textView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {
						start(historyRecord.getActivitytype(),
								historyRecord.getNewsid());
					}
				});

				_contentLay.addView(v, layChildIndex);
				layChildIndex++;

				View diviverView = new View(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.height = 1;
				diviverView.setLayoutParams(params);
				diviverView.setBackgroundColor(Color.parseColor(this
						.getString(R.color.list_divider_color)));
				_contentLay.addView(diviverView, layChildIndex);
				layChildIndex++;
			}

			clearBtn.setEnabled(true);

		} else {
			App.toast(this, getText(R.string.no_history).toString());
		}

	}

	/**
	 * When the shared handle is closed, a readable database is reopened through dbHelper. A delete
	 * with a null where clause removes every row and returns the count, so an empty table gives 0
	 * and the method returns false with no toast. Even then the in-memory list is cleared and the
	 * list screen reloads. Closing db afterwards also closes App.db on the first clear, which is
	 * why the open check is needed next time.
	 */
	private boolean clearHistory() {
		boolean isSuccess = false;
		if (!db.isOpen()) {
			db = _app.dbHelper.getReadableDatabase();
		}
		int rlt = db.delete("milahistory", null, null);
		if (rlt != 0) {
			_contentLay.removeAllViews();
			clearBtn.setEnabled(false);
			isSuccess = true;
		}
		db.close();

		App.historyList.clear();
		SuperNewsListActivity.instance.reloadData();

		return isSuccess;
	}

	/**
	 * The id goes out as a decimal string under "news_id", the same extra that FavoriteActivity
	 * sends.
	 */
	private void start(int activityType, long newsid) {
		Intent intent = new Intent();
		intent.setClass(this, NewsDetailActivity.class);
		intent.putExtra("news_id", String.valueOf(newsid));
		startActivity(intent);

	}

	/**
	 * Turns the numeric category stored with a record into its label; an unlisted value returns
	 * null, which the row text shows as "null".
	 */
	private String getActivityName(int activity_type) {
		String rlt = null;
		switch (activity_type) {
		case 8:
			rlt = getString(R.string.news);
			break;
		case 11:
			rlt = getString(R.string.news_jiongwen);
			break;
		case 12:
			rlt = getString(R.string.news_baoliao);
			break;
		case 13:
			rlt = getString(R.string.news_zhuanlan);
			break;
		case 10:
			rlt = getString(R.string.news_gpoint);
			break;

		case 17:
			rlt = getString(R.string.jiongtu);
			break;
		case 18:
			rlt = getString(R.string.tushuo);
			break;
		case 16:
			rlt = getString(R.string.zhengmeng);
			break;
		case 50:
			rlt = getString(R.string.search);
			break;
		case 150:
			rlt = getString(R.string.news_rednews);
			break;
		case 151:
			rlt = getString(R.string.news_yule);
			break;
		case 152:
			rlt = getString(R.string.news_society);
			break;
		}

		return rlt;
	}
}

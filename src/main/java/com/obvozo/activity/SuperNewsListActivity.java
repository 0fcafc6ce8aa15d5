/*
 * Lists the news records of one category, fetching pages of 10 through App._thread and receiving
 * replies on _handler, with six navigation buttons that switch category. The static _activity_type
 * is shared with the adapter and the quit popup; reloadData restarts at page 1 and clears the
 * adapter, while the load-more button and loadNextPage fetch the next _page, guarded by
 * _is_loading_more. onCreate runs the setup steps in a fixed order, advancing a loading bar and
 * percentage text until the first list reply hides the loading layout. For category 12 each load
 * also requests a version check, whose reply opens an update dialog.
 */
package com.obvozo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvozo.Model.BundleList;
import com.obvozo.Model.NewsRecord;
import com.obvozo.R;
import com.obvozo.adapter.AsyncImageLoader;
import com.obvozo.adapter.NewsAdapter;
import com.obvozo.app.App;
import com.obvozo.util.Tool;
import com.obvozo.widget.CustomPopupWindow;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.Random;

public class SuperNewsListActivity extends BaseActivity {
	/**
	 * Set to the most recently created activity in onCreate.
	 */
	public static SuperNewsListActivity instance;
	/**
	 * Being static, the last chosen category survives into a new instance, and onCreate loads and
	 * highlights that category.
	 */
	public static int _activity_type = 12;
	private static final int SHOW_PROGRESS = 1;

	public static NewsAdapter _adapter;
	public ListView _list_view;

	private View headView;

	private View footView;

	protected App _app;

	private ProgressDialog progressDialog;

	/**
	 * Next page to request: starts at 1, incremented by updateView per delivered page, reset to 1
	 * by reloadData and refresh.
	 */
	private int _page = 1;

	/**
	 * True from a next-page request until updateView receives the page.
	 */
	private Boolean _is_loading_more = false;

	private AsyncImageLoader asyncImageLoader;

	private ProgressBar loadProgressBar;

	/**
	 * Index order matches selectedNavigationBar: 0 for type 12, 1 for 150, 2 for 151, 3 for 152, 4
	 * for 10, 5 for 11.
	 */
	private ImageButton[] navigationButtons = new ImageButton[6];
	private int screenWidth = 0;
	private int headLayHeight;
	private static final int COLOR_WHITE = Color.parseColor("#FFFFFF");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.news_list);
		App.initNavigationSize(this);

		// Order matters: setupView uses the progress bar made in setupVariable, and setupListener
		// uses the list and footer made in setupView.
		setupVariable();
		setupIntent();
		setupView();
		setupListener();
		loadData();
		selectedNavigationBar(_activity_type);
	}

	protected void setupVariable() {
		_app = (App) getApplicationContext();
		_app.initFootMenu(_activity_type, this);
		super.setupVariable();

		loadProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		loadProgressBar.setMax(100);
		loadProgressBar.setProgress(12);
		((TextView) findViewById(R.id.loading_miniblogHint)).setText("12%");
		asyncImageLoader = new AsyncImageLoader();
		screenWidth = Tool.getDisplayWidth(this);
	}

	protected void setupIntent() {
		super.setupIntent();
	}

	protected void setupView() {
		loadProgressBar.setProgress(25);
		((TextView) findViewById(R.id.loading_miniblogHint)).setText("25%");
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footView = inflater.inflate(R.layout.listview_foot, null);
		headView = inflater.inflate(R.layout.list_head, null);
		_list_view = (ListView) findViewById(R.id.new_list);

		_adapter = new NewsAdapter(this, _activity_type, _list_view);
		_list_view.addFooterView(footView);
		// Header and footer are added before setAdapter, which older platform versions require;
		// the header shifts every item position by one.
		_list_view.addHeaderView(headView);
		_list_view.setAdapter(_adapter);

		super.setupView();
		loadProgressBar.setProgress(32);
		((TextView) findViewById(R.id.loading_miniblogHint)).setText("32%");

		navigationButtons[0] = (ImageButton) findViewById(R.id.nav_news_baoliao);
		navigationButtons[1] = (ImageButton) findViewById(R.id.nav_news_rednews);
		navigationButtons[2] = (ImageButton) findViewById(R.id.nav_news_yulenews);
		navigationButtons[3] = (ImageButton) findViewById(R.id.nav_news_societynews);
		navigationButtons[4] = (ImageButton) findViewById(R.id.nav_news_globalnews);
		navigationButtons[5] = (ImageButton) findViewById(R.id.nav_news_jiongwen);
	}

	private void setupListener() {
		_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {

				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

					// getCount includes header and footer, so this holds when the footer row is
					// visible; only then is the load-more button given its click handler.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						if (!_is_loading_more) {
							footView.findViewById(R.id.foot_load_more_btn)
									.setOnClickListener(
											new View.OnClickListener() {

												public void onClick(View v) {
													footView.findViewById(
															R.id.footTextView)
															.setVisibility(
																	View.VISIBLE);
													footView.findViewById(
															R.id.footProgressBar)
															.setVisibility(
																	View.VISIBLE);
													footView.findViewById(
															R.id.foot_load_more_btn)
															.setVisibility(
																	View.GONE);
													// Set before loadData so neither this handler nor
													// loadNextPage asks for another page until
													// updateView clears it.
													_is_loading_more = true;

													loadData();
												}
											});
						}
					}

					break;

				}
			}
		});
		
		_list_view
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> av, View view,
							int position, long id) {
					}

				});

		findViewById(R.id.nav_news_baoliao).setOnClickListener(
				navigationOnClickListener);
		findViewById(R.id.nav_news_globalnews).setOnClickListener(
				navigationOnClickListener);
		findViewById(R.id.nav_news_jiongwen).setOnClickListener(
				navigationOnClickListener);
		findViewById(R.id.nav_news_rednews).setOnClickListener(
				navigationOnClickListener);
		findViewById(R.id.nav_news_societynews).setOnClickListener(
				navigationOnClickListener);
		findViewById(R.id.nav_news_yulenews).setOnClickListener(
				navigationOnClickListener);
		// nextInt(11) yields 0–10, so the bar shows a value from 60 to 70 while the first page is
		// fetched.
		int intProgress = new Random().nextInt(11) + 60;
		loadProgressBar.setProgress(intProgress);
		((TextView) findViewById(R.id.loading_miniblogHint)).setText(intProgress
				+ "%");
	}

	/**
	 * Maps each button to a category type and reloads; the selected button is made unclickable, so
	 * pressing it again does nothing.
	 */
	private View.OnClickListener navigationOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nav_news_baoliao:
				_activity_type = 12;
				reloadData();
				break;
			case R.id.nav_news_rednews:
				_activity_type = 150;
				reloadData();
				break;
			case R.id.nav_news_yulenews:
				_activity_type = 151;
				reloadData();
				break;
			case R.id.nav_news_societynews:
				_activity_type = 152;
				reloadData();
				break;
			case R.id.nav_news_globalnews:
				_activity_type = 10;
				reloadData();
				break;
			case R.id.nav_news_jiongwen:
				_activity_type = 11;
				reloadData();
				break;
			}
		}
	};

	/**
	 * 重新加载相关的数据
	 */
	public void reloadData() {
		// Page and list are reset before fetching, so the new category's first page does not
		// append to the old list.
		_page = 1;
		_adapter.clear();
		_adapter.notifyDataSetChanged();
		// The adapter keeps its own copy of the category type.
		_adapter._activity_type = _activity_type;
		loadData();
		selectedNavigationBar(_activity_type);
	}

	/**
	 * Both branches request page _page with 10 records; the reply arrives on _handler as message
	 * 20.
	 */
	protected void loadData() {
		switch (_activity_type) {
		case 12:
			App._thread.startThreadFetchNewsList(
					_activity_type,
					_page,
					10, _handler);
			// The installed version code is sent for comparison; if the package lookup fails, no
			// check is requested.
			PackageManager pm = getPackageManager();
			PackageInfo pi;
			try {
				pi = pm.getPackageInfo(getPackageName(), 0);
				int versionCode = pi.versionCode;
				App._thread.checkCurrentUpdateVersion(_handler, versionCode);
			} catch (PackageManager.NameNotFoundException e) {
			}
			break;
		default:
			App._thread.startThreadFetchNewsList(
					_activity_type,
					_page,
					10, _handler);
			break;
		}
	}

	public void refresh() {
		// The first showDialog builds the spinner through onCreateDialog; _handler dismisses it on
		// messages 20, 21 and 26.
		showDialog(SHOW_PROGRESS);
		_page = 1;
		_adapter.clear();
		loadData();
		_list_view.setSelection(0);
	}

	// 绑定被选中点击的条目
	public void setCurrentSelectedBackground(int position) {
		// -1 clears any click mark; notifying the adapter redraws the rows with the new selection.
		App.currentClick = -1;
		App.currentSelect = position;
		_adapter.notifyDataSetChanged();
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case SHOW_PROGRESS:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getText(R.string.loading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog = progressDialog;
			break;

		default:
			// Any other id returns the existing progressDialog, which is null until SHOW_PROGRESS
			// has been built.
			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	private Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Messages 20, 21 and 26 dismiss the spinner; only 20 carries a list, 106 carries the
			// version reply, others are ignored.
			switch (msg.what) {
			case 21:
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				break;
			case 20:
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				receivedNewsList(msg.getData());
				break;
			case 106:
				handlerCheckUpateVersion(msg.getData());
				break;
			case 26:
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	private void receivedNewsList(Bundle bundle) {
		// A reply for a category the user has left is dropped; the new category's reply follows.
		if (bundle.getInt("activity_type") != _activity_type) {
			return;
		}
		loadProgressBar.setProgress(92);
		((TextView) findViewById(R.id.loading_miniblogHint)).setText("92%");
		findViewById(R.id.load_progress_lay).setVisibility(View.GONE);
		_list_view.setVisibility(View.VISIBLE);
		// The records arrive as a serialized BundleList under "news_list".
		BundleList bundle_list = (BundleList) bundle
				.getSerializable("news_list");

		ArrayList<NewsRecord> records = bundle_list.getRecords();
		updateView(records);
	}

	private void updateView(ArrayList<NewsRecord> records) {
		_adapter.insertNewsRecord(records);
		loadProgressBar.setProgress(100);
		// E.g. the first reply moves _page from 1 to 2, so the next load asks for page 2.
		_page++;
		_is_loading_more = false;
		// Returns the footer to its button state, undoing the load-more click.
		footView.findViewById(R.id.footTextView).setVisibility(View.GONE);
		footView.findViewById(R.id.footProgressBar).setVisibility(View.GONE);
		footView.findViewById(R.id.foot_load_more_btn).setVisibility(View.VISIBLE);
	}

	// 将全部的都设置为默认值,不选中
	private void setDefaultSelected() {
		// Clears all six buttons so that afterwards exactly one is selected and unclickable.
		for (ImageButton btn : navigationButtons) {
			btn.setSelected(false);
			btn.setClickable(true);
		}

	}

	// 与上面约定的大类型相对应
	protected void selectedNavigationBar(int activity_type) {
		// An unlisted type leaves the current selection as it is.
		switch (activity_type) {
		case 150:
			setDefaultSelected();
			navigationButtons[1].setSelected(true);
			navigationButtons[1].setClickable(false);
			break;
		case 151:
			setDefaultSelected();
			navigationButtons[2].setSelected(true);
			navigationButtons[2].setClickable(false);
			break;
		case 152:
			setDefaultSelected();
			navigationButtons[3].setSelected(true);
			navigationButtons[3].setClickable(false);
			break;
		case 10:
			setDefaultSelected();
			navigationButtons[4].setSelected(true);
			navigationButtons[4].setClickable(false);
			break;
		case 12:
			setDefaultSelected();
			navigationButtons[0].setSelected(true);
			navigationButtons[0].setClickable(false);
			break;
		case 11:
			setDefaultSelected();
			navigationButtons[5].setSelected(true);
			navigationButtons[5].setClickable(false);
			break;

		}
	}

	private void handlerCheckUpateVersion(Bundle bundle) {
		String versionDesc = bundle
				.getString("version_desc");
		final String updateUrl = bundle.getString("updateUrl");
		new AlertDialog.Builder(this).setTitle("版本更新").setMessage(versionDesc)
				.setNegativeButton("取消", canelClickListener)
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialogInterface, int i) {

						// A null or blank URL does nothing beyond the dialog closing.
						if (updateUrl == null || "".equals(updateUrl.trim())) {

						} else {
							Uri uri = Uri.parse(updateUrl);
							// ACTION_VIEW passes the URL to whichever installed app handles it.
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							SuperNewsListActivity.this.startActivity(it);
						}

					}

				}).show();
	}

	/**
	 * 取消更新按钮监听器
	 */
	private DialogInterface.OnClickListener canelClickListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialogInterface, int i) {
			return;
		}

	};

	/**
	 * 必须要intent的flag为FLAG_ACTIVITY_SINGLE_TOP，才会触发onNewIntent(Intent intent)
	 * 
	 * @param intent
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A relaunch delivered here reloads the current, possibly changed, category from page 1.
		reloadData();
	}

	@Override
	protected void onResume() {
		// The analytics session is started on resume and paused on pause.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * 加载下一页
	 */
	public void loadNextPage() {
		// updateView advances the page once it arrives; while a page is loading no other is asked
		// for, so no page is skipped or loaded twice.
		if (!_is_loading_more) {
			_is_loading_more = true;
			loadData();
		}
	}

	private PopupWindow quitPop;

	protected void onDestroy() {
		// The quit popup is dismissed so it does not outlive the activity's window.
		if (quitPop != null) {
			quitPop.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Back opens the quit popup; returning true for every key marks each as handled, so the
	 * default back behaviour never runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CustomPopupWindow mPopupWindow = new CustomPopupWindow(this,
					_activity_type);
			quitPop = mPopupWindow.showQuitWindow();
		}
		return true;
	}

	private DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialogInterface, int i) {
		}

	};

	private DialogInterface.OnClickListener logoutClickListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialogInterface, int i) {
			// Brings the home screen forward, then System.exit ends the whole process.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			System.exit(0);
		}

	};

	/**
	 * "Yes" runs logoutClickListener; "no" only closes the dialog.
	 */
	public void logoutDialog() {
		new AlertDialog.Builder(this)
				.setMessage(getText(R.string.logout))
				.setNegativeButton(getText(R.string.no), cancelClickListener)
				.setPositiveButton(getText(R.string.yes), logoutClickListener)
				.show();
	}
}

/*
 * Runs a keyword search over news with paged results. The search button and the footer's load-more
 * button both call search(). It reads the text box, resets paging and clears the list when the
 * keyword differs from the last one, and asks App._thread for page pageNo with handler as the
 * reply target. Code 20 on handler appends a page through handleResult and advances pageNo, and
 * code 21 reports no result. The footer switches between a load-more button and a loading text
 * with spinner, and isLoadingMore is true while a load is under way.
 */
package com.obvozo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvozo.Model.BundleList;
import com.obvozo.Model.NewsRecord;
import com.obvozo.R;
import com.obvozo.adapter.NewsAdapter;
import com.obvozo.app.App;
import com.obvozo.widget.CustomPopupWindow;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity{
	
	private Button btnSearch;
	private ListView listView;
	private EditText etKeyword;
	private CustomPopupWindow popupWindow;
	/**
	 * Next page to request: 1 for a new keyword, raised after each page that arrives.
	 */
	private int pageNo = 1;
	private TextView tvSearchCondition, tvSearchResultInfo,tvResCount,tvResCountTxt;
	private LinearLayout laySearchCondition,laySearchResult;
	private App app;
	/**
	 * Last keyword searched; null before the first search, so the first search always counts as
	 * new.
	 */
	private String keyword;
	private NewsAdapter newsAdapter;
	private int activityType = 50;
	private View footView;
	/**
	 * True from a load-more tap until a page or a no-result message arrives.
	 */
	private Boolean isLoadingMore = false;
	private int totalPages = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout set
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.search);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		popupWindow = new CustomPopupWindow(SearchActivity.this,0);
		initComponents();
		setupListener();
	}

	@SuppressWarnings("deprecation")
	private void initComponents() {
		TextView title = (TextView)findViewById(R.id.custom_title_text);
		title.setText(getString(R.string.search));
		btnSearch = (Button) findViewById(R.id.search_btn);
		btnSearch.setOnClickListener(this.defaultOnClickListener);
		laySearchCondition = (LinearLayout) findViewById(R.id.search_condition);
		laySearchResult = (LinearLayout) findViewById(R.id.search_result_lay);
		etKeyword = (EditText)findViewById(R.id.search_keyword);
		listView = (ListView) findViewById(R.id.search_result_list);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		app = (App) getApplicationContext();
		app.initFootMenu(8, SearchActivity.this);
		newsAdapter = new NewsAdapter(SearchActivity.this,activityType,listView);
		footView=inflater.inflate(R.layout.listview_foot, null);
		// The footer is added before setAdapter, as older Android releases require for footer
		// views.
		listView.addFooterView(footView);
		listView.setAdapter(newsAdapter);
		tvSearchCondition = (TextView)findViewById(R.id.search_result_condition);
		tvSearchResultInfo = (TextView)findViewById(R.id.search_result_info_txt);
		tvSearchResultInfo.setText(R.string.searchresultinfotxt);
		tvResCount = (TextView)findViewById(R.id.search_result_count);
		tvResCountTxt = (TextView)findViewById(R.id.search_result_count_txt);
		tvResCountTxt.setText(this.getText(R.string.searchresultcounttxt));
	}
	
	/**
	 * With a blank or whitespace-only keyword only a toast appears, although keyword and paging
	 * have already been updated. Otherwise the keyword is shown as the condition, page pageNo is
	 * requested, and the results layout replaces the condition layout. Example: after two pages of
	 * a, typing b requests page 1 and empties the list, while searching a again requests page 3.
	 */
	private void search(){
		String typed = etKeyword.getText().toString();
		// A new keyword starts again from its first page, with no results of the old one.
		if (!typed.equals(keyword)) {
			pageNo = 1;
			newsAdapter.clear();
			newsAdapter.notifyDataSetChanged();
		}
		keyword = typed;
		if(keyword == null || "".equals(keyword.trim())){
			Toast.makeText(this, this.getText(R.string.searchkeytip), Toast.LENGTH_LONG).show();
		}else{
			tvSearchCondition.setText(keyword);
			App._thread.startThreadSearchList(handler,1,keyword, pageNo, 10, null, null);
			listView.setVisibility(View.VISIBLE);
			laySearchCondition.setVisibility(View.GONE);
			laySearchResult.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Bound to the main looper at construction, so results are handled on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20:
				handleResult(msg.getData());
				break;
			case 21:
				Toast.makeText(SearchActivity.this, getText(R.string.searchnoresult), Toast.LENGTH_LONG).show();
				// A load-more that found nothing gives the footer its button back, to ask again.
				isLoadingMore = false;
				footView.findViewById(R.id.footTextView).setVisibility(View.GONE);
				footView.findViewById(R.id.footProgressBar).setVisibility(View.GONE);
				footView.findViewById(R.id.foot_load_more_btn).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Hides the loading layout and reads a BundleList from news_list. A page with records is
	 * appended, the total count and page count come from its first record, pageNo goes up by one
	 * and the footer shows its button. An empty page still raises pageNo but hides the footer. A
	 * missing list or record list only shows the no-result toast and leaves pageNo and
	 * isLoadingMore unchanged.
	 */
	private void handleResult(Bundle data){
		findViewById(R.id.load_progress_lay).setVisibility(View.GONE);
		TextView tvSearchCondition = new TextView(SearchActivity.this);
		tvSearchCondition.setText(getText(R.string.searchresultinfotxt));
		BundleList newsRecordsList = (BundleList)data.getSerializable("news_list");
		if(newsRecordsList != null && newsRecordsList.getRecords()!=null){
				ArrayList<NewsRecord> list =  newsRecordsList.getRecords();
				newsAdapter.insertNewsRecord(list);
				if(list.size() > 0){
					tvResCount.setText(newsRecordsList.getRecords().get(0).getTotalResultCount());
					// Integer.parseInt throws NumberFormatException if the total page text is not
					// a whole number.
					totalPages = Integer.parseInt(newsRecordsList.getRecords().get(0).getTotalPage());
				}
				pageNo ++;
				isLoadingMore = false;
				popupWindow.hideWindow();
				if(list.size() == 0){
					footView.setVisibility(View.GONE);
				}else{
					footView.setVisibility(View.VISIBLE);
					footView.findViewById(R.id.footTextView).setVisibility(View.GONE);
					footView.findViewById(R.id.footProgressBar).setVisibility(View.GONE);
					footView.findViewById(R.id.foot_load_more_btn).setVisibility(View.VISIBLE);
				}
		}else{
			Toast.makeText(SearchActivity.this, getText(R.string.searchnoresult), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Dispatches by view id; only the search button is handled.
	 */
	private OnClickListener defaultOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.search_btn:
				search();
				break;
			default:
				break;
			}
		}
	};

	class SpinnerSelectedListener implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Switches the footer to its loading state before the request, so the hidden button cannot be
	 * tapped twice for one page.
	 */
	private OnClickListener loadMoreOnClickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			footView.findViewById(R.id.footTextView).setVisibility(View.VISIBLE);
			footView.findViewById(R.id.footProgressBar).setVisibility(View.VISIBLE);
			footView.findViewById(R.id.foot_load_more_btn).setVisibility(View.GONE);	
			isLoadingMore = true;
			// search() reads the text box again: the next page of the same
			// keyword, or the first page of a changed one.
			search();
		}					
	};

	private void setupListener() {
		// A first page that fits on the screen needs no scroll before its button works.
		footView.findViewById(R.id.foot_load_more_btn).setOnClickListener(loadMoreOnClickListener);
		// When scrolling stops with the last row in view and no load is running, the load-more
		// listener is set again; getCount includes the footer, so that last row is the footer.
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					if (view.getLastVisiblePosition() == view.getCount() - 1 && !isLoadingMore) {
						footView.findViewById(R.id.foot_load_more_btn).setOnClickListener(loadMoreOnClickListener);
					}
					break;

				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}

		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	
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

}

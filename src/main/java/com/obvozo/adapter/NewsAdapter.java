/*
 * Backs a news headline list for either a search screen or a news list screen, depending on which
 * constructor built it; the other activity field stays null. getView fills recycled rows through a
 * ViewHolder, shortens the title and summary, gives read rows a separate background and opens
 * NewsDetailActivity on a tap. onScreenViews maps each bound row view to its position, so
 * setNewsReaded can repaint a visible row. insertNewsRecord appends pages and flags records
 * already in App.historyList as read. getItemNext and getPreItem let a detail screen step through
 * the list, and getItemNext asks for the next page near the end.
 */
package com.obvozo.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvozo.Model.HistoryRecord;
import com.obvozo.Model.NewsRecord;
import com.obvozo.R;
import com.obvozo.activity.NewsDetailActivity;
import com.obvozo.activity.SearchActivity;
import com.obvozo.activity.SuperNewsListActivity;
import com.obvozo.app.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class NewsAdapter extends BaseAdapter {
	/**
	 * Public backing list; its indexes are the adapter positions used by getView and the helpers.
	 */
	public ArrayList<NewsRecord> _news_records = new ArrayList<NewsRecord>();
	public int _activity_type;
	private ViewHolder view_holder;
	private int _text_size = 17;
	/**
	 * Keys are row views and values the position each was last bound to. Reusing a view overwrites
	 * its entry, so each view maps to one position.
	 */
	private HashMap<View, Integer> onScreenViews = new HashMap<View, Integer>();
	private SearchActivity searchActivity;
	private SuperNewsListActivity _activityNews;
	private App app;

	/**
	 * Used for the search screen. _activityNews stays null here, so getItemNext cannot be used on
	 * such an adapter.
	 */
	public NewsAdapter(SearchActivity activity, int activity_type, ListView lv) {
		this.searchActivity = activity;
		_activity_type = activity_type;
		app = (App) activity.getApplication();
	}

	public NewsAdapter(SuperNewsListActivity activityNews, int activity_type, ListView lv) {
		this._activityNews = activityNews;
		this.app = (App) activityNews.getApplication();
		_activity_type = activity_type;
	}

	public int getCount() {
		return _news_records.size();
	}

	public Object getItem(int position) {
		if (position >= 0 && position < _news_records.size()) {
			return _news_records.get(position);
		} else {
			return null;
		}
	}

	public long getItemId(int index) {
		return index;
	}

	class lvButtonListener implements View.OnClickListener {
		private int position;

		lvButtonListener(int pos) {
			position = pos;
		}

		public void onClick(View v) {

		}
	}

	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// An out-of-range position or a null record gives no view.
		if (_news_records.size() <= position || _news_records.get(position) == null) {
			return null;
		}

		final NewsRecord news_record = _news_records.get(position);
		LayoutInflater layoutInflater;

		// New rows are inflated from the search activity when it is set, and otherwise from the
		// news list activity.
		if (convertView == null) {
			if (searchActivity == null) {
				layoutInflater = LayoutInflater.from(_activityNews);
			} else {
				layoutInflater = LayoutInflater.from(searchActivity);
			}
			convertView = layoutInflater.inflate(R.layout.news_item, null);
			view_holder = new ViewHolder();

			view_holder.summary_view = (TextView) convertView.findViewById(R.id.news_summary);
			view_holder.title_view = (TextView) convertView.findViewById(R.id.news_title);
			view_holder.info_layout = (LinearLayout) convertView.findViewById(R.id.info_lay);
			convertView.setTag(view_holder);
		} else {
			view_holder = (ViewHolder) convertView.getTag();
		}

		// Type 11 rows show the title only.
		if (_activity_type == 11) {
			view_holder.summary_view.setVisibility(View.GONE);
		} else {
			view_holder.summary_view.setVisibility(View.VISIBLE);
		}

		onScreenViews.put(convertView, position);

		String summary = news_record.getReview();

		// Summaries keep 40 characters plus "...", so a 50-character review becomes 43 characters.
		if (summary.length() > 40) {
			summary = summary.substring(0, 40) + "...";
		}

		RelativeLayout.LayoutParams imgLP = new RelativeLayout.LayoutParams(60, 60);
		imgLP.setMargins(0, 2, 4, 0);
		imgLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		if (news_record.checkIsReaded() && view_holder.info_layout != null) {
			view_holder.info_layout.setBackgroundResource(R.color.readed_bg_color);
		} else {
			if (view_holder.info_layout != null)
				view_holder.info_layout.setBackgroundResource(R.color.bg_default);
		}

		view_holder.title_view.setText(this.countTextMax(news_record.getTitle()));
		view_holder.summary_view.setText(summary);
		// Summary text is 7 units smaller than the title, which gives 17 and 10.
		view_holder.title_view.setTextSize(_text_size);
		view_holder.summary_view.setTextSize(_text_size - 7);

		// A new listener is bound on each getView call, so it carries this row's current position.
		view_holder.info_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.setBackgroundResource(R.color.readed_bg_color);

				final NewsRecord newsRecord = _news_records.get(position);
				newsRecord.setReaded();

				Intent intent = new Intent();
				intent.putExtra("news_id", newsRecord.getId());
				intent.putExtra("newskind", _activity_type);
				intent.putExtra("news_position", position);
				intent.putExtra("news_id", news_record.getId());

				// Type 50 launches from the search activity; any other type launches from the news
				// list activity.
				if (_activity_type == 50) {
					intent.setClass(searchActivity, NewsDetailActivity.class);
					searchActivity.startActivity(intent);
				} else {
					intent.setClass(_activityNews, NewsDetailActivity.class);
					_activityNews.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	public void insertNewsRecord(ArrayList<NewsRecord> newsRecords) {
		_news_records.addAll(newsRecords);
		notifyDataSetChanged();

		// Matches each new record's id, parsed as a long, against the history news ids and marks
		// it read at the first hit. A non-numeric id throws NumberFormatException.
		if (App.historyList != null) {
			for (NewsRecord nr : newsRecords) {
				for (HistoryRecord hr : App.historyList) {
					if (hr.getNewsid() == Long.parseLong(nr.getId())) {
						nr.setReaded();
						break;
					}
				}
			}
		}
	}

	/**
	 * Empties the records without notifying observers.
	 */
	public void clear() {
		_news_records.clear();
	}

	private String countTextMax(String text) {
		if (text.length() > 28) {
			text = text.substring(0, 28) + "...";
		}

		return text;
	}

	/**
	 * Asks the news list activity for another page once position is within 6 of the end; with 20
	 * records, position 14 gives 20 >= 20. Returns the next record's id, or null at the last
	 * record.
	 */
	public String getItemNext(int position) {
		if ((position + 6) >= _news_records.size()) {
			this._activityNews.loadNextPage();
		}

		return _news_records.size() > (position + 1) ? _news_records.get(position + 1).getId() : null;
	}

	/**
	 * Returns the literal "first" at the start of the list in place of an id.
	 */
	public String getPreItem(int position) {
		return position <= 0 ? "first" : this._news_records.get(position - 1).getId();
	}

	/**
	 * Does nothing when the handler is null.
	 */
	public void sendMessage(Handler handler, int what, Bundle b) {
		if (handler != null) {
			Message message = new Message();
			message.setData(b);
			message.what = what;
			handler.sendMessage(message);
		}
	}

	private class ViewHolder {
		TextView title_view;
		TextView summary_view;
		LinearLayout info_layout;
	}

	/**
	 * Scans onScreenViews for the view bound to pos, and returns null when that row is not on
	 * screen.
	 */
	private View getViewByPosition(int pos) {
		if (onScreenViews.containsValue(pos)) {
			Iterator iter = onScreenViews.keySet().iterator();
			while (iter.hasNext()) {
				Object key = iter.next();
				Object val = onScreenViews.get(key);

				if (((Integer) val).intValue() == pos) {
					return (View) key;
				}
			}
		}

		return null;
	}

	/**
	 * Repaints the row only if it is on screen, but always marks the record read and adds it
	 * through app.add2HistoryData. pos must be a valid index.
	 */
	public void setNewsReaded(int pos) {
		View tmpView = this.getViewByPosition(pos);
		if (tmpView != null) {
			ViewHolder holder = (ViewHolder) tmpView.getTag();
			holder.info_layout.setBackgroundResource(R.color.readed_bg_color);
		}

		final NewsRecord newsRecord = _news_records.get(pos);

		newsRecord.setReaded();

		app.add2HistoryData(newsRecord.getId(), this._activity_type, newsRecord.getTitle());
	}
}

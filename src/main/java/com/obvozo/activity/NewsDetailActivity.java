/*
 * Shows one news article. It fetches the article's detail off the UI thread, splits the returned
 * content into text and image segments, and adds them in order as children of a vertical layout.
 * Each image starts as a placeholder tagged with an ImageViewHolder; when its download arrives, a
 * frame is built and put at the same index. One shared background thread rescans the layout each
 * time a touch on the scroll view ends: it clears frames that have scrolled off screen, reloads
 * returning ones from the file cache, and requests downloads for visible placeholders. A handler
 * receives every worker result on the UI thread and dispatches on the message code. The microblog
 * share logs in through OAuth when needed, keeps the pending share while the login activity runs,
 * and sends it once the login result comes back.
 */
package com.obvozo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.obvozo.Model.ImageRecord;
import com.obvozo.Model.NewsDetail;
import com.obvozo.R;
import com.obvozo.app.App;
import com.obvozo.app.TmingConfiguration;
import com.obvozo.util.ImageCacheTool;
import com.obvozo.util.ThreadTask;
import com.obvozo.util.Tool;
import com.obvozo.widget.TouchImageView;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import t4j.TBlog;
import t4j.TBlogException;
import t4j.WYOAuthActivity;
import t4j.data.Status;
import t4j.data.User;
import t4j.http.AccessToken;
import t4j.http.RequestToken;

public class NewsDetailActivity extends BaseActivity {

	private App _app;
	private final String TAG = "NewsDetailActivity";
	/**
	 * Article id taken from the intent. The favorites check in updateView parses it with
	 * Long.parseLong, so it must be numeric text.
	 */
	private String news_id;
	/**
	 * Id of the previous article in the list. The click handler treats the value "first" as having
	 * no previous article.
	 */
	private String pre_newsid;

	public static final int SHOW_PROGRESS = 1;

	protected ProgressDialog progressDialog;
	private TextView info_full_title;
	private TextView info_full_pubish_time;

	private LinearLayout text_lay;

	/**
	 * Sizes derived from text_size by getFontSize. Text blocks, the title and the date use them.
	 */
	public int textSize;
	public int titleSize;
	public int timeSize;
	private ThreadTask threadTask;

	/**
	 * Null means no next article was known when the intent was read. The next button asks the
	 * adapter again before giving up.
	 */
	private String next_newsid;
	private int newskind;
	/**
	 * Static and set only while it is still 0, so it keeps the display height from the first
	 * instance's onCreate. The recycle thread uses it as the bottom edge of the visible area.
	 */
	private static int mWindowHeight = 0;
	/**
	 * One cache tool for the whole process. It saves image files, checks for them and reads them
	 * back.
	 */
	private static ImageCacheTool sCacheTool = ImageCacheTool.getInstance();

	/**
	 * Raw font size from preferences. getFontSize derives the three sizes from it.
	 */
	private int text_size;
	/**
	 * Decoded once and shared by every placeholder image of every instance.
	 */
	private static Bitmap defaultbitmap = null;
	/**
	 * This article's row in the list adapter. It is used to look up the neighbouring articles and
	 * to mark this row read.
	 */
	private int position;

	/**
	 * Request code sent with the login activity. RESPONSE_CODE is the result code that
	 * onActivityResult accepts as a successful login.
	 */
	public static int REQUEST_CODE = 55;
	public static int RESPONSE_CODE = 56;
	/**
	 * The enlarged-image popup currently shown, if any. A tap on an image dismisses it before a
	 * new one opens.
	 */
	private PopupWindow pw;
	private int zoomTimes = 0;

	/**
	 * Share text and image kept while the login activity runs. onActivityResult posts them and
	 * then clears both.
	 */
	private String wyWeiboTempShareStr;
	private File wyWeiboTempImageFile;
	/**
	 * The most recently created instance. The recycle thread reaches the layout, handler and
	 * thread task only through this field.
	 */
	private static NewsDetailActivity sActivity;
	/**
	 * One thread for the whole process. The first instance starts it, later instances reuse it,
	 * and it loops forever.
	 */
	private static ImageRecycleThread sRecycleThread;

	/**
	 * Must run after setContentView because it looks up views. The font preference is stored as a
	 * string and parsed with Integer.valueOf, with "13" as the default.
	 */
	private void initialViewCompontens() {
		info_full_title = (TextView) findViewById(R.id.info_full_title);
		info_full_pubish_time = (TextView)findViewById(R.id.info_full_time);
		text_lay = (LinearLayout) findViewById(R.id.info_full_text_lay);
		threadTask = new ThreadTask();
		if (sRecycleThread == null) {
			sRecycleThread = new ImageRecycleThread();
			sRecycleThread.start();
		}
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		text_size = Integer.valueOf(sharedPreferences.getString(getString(R.string.chooseFontSize), "13"));
		getFontSize();
		final ScrollView sv = (ScrollView) findViewById(R.id.detail_main_sv);
		// Returns false so the scroll view still scrolls. Only the end of a touch (ACTION_UP)
		// wakes the recycle thread.
		sv.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					sRecycleThread.wakeupThread();
				}
				return false;
			}
		});
	}
	
	/**
	 * Each pass scans every child of the current instance's layout. Frames are cleared or reloaded
	 * according to their position. Plain ImageViews are placeholders; if one is visible and not
	 * yet requested, its download starts. The loop waits between passes until it is woken.
	 */
	private static class ImageRecycleThread extends Thread {
		private static final String TAG = "ImageRecycleThread";
		private Object lock = new Object();
		/**
		 * Reused buffer for getLocationInWindow. Only this thread touches it.
		 */
		int[] viewPosition = new int[2]; 
		/**
		 * Each pass records its start time here, and wakeupThread records its call time in
		 * lastKeyUpTime. Example: a wake at 100 is followed by a pass starting at 105, and 105 >
		 * 100, so the loop waits. If another wake comes at 110 during that pass, 105 < 110, so the
		 * next pass runs without waiting.
		 */
		private long startRecycleTime = 0;
		private long lastKeyUpTime = 0;
		public void run () {
			super.run();
			while(true) {
				try {
					synchronized (lock) {
						if (startRecycleTime > lastKeyUpTime) {
							lock.wait();
						}
					}
				} catch (InterruptedException e) {
					Log.e(TAG, "Interrupted");
				}
				startRecycleTime = System.currentTimeMillis();
				Log.e(TAG, "begin recycle");
				if (sActivity != null) {
					for (int i =0 ;i < sActivity.text_lay.getChildCount(); i++) {
						if (sActivity.text_lay.getChildAt(i) instanceof FrameLayout) {
							recycleImageOnView((FrameLayout) sActivity.text_lay.getChildAt(i));
						}else if (sActivity.text_lay.getChildAt(i) instanceof ImageView ) {
							if (sActivity.isViewShowOnWindow(sActivity.text_lay.getChildAt(i))) {
								ImageViewHolder holder = (ImageViewHolder) sActivity.text_lay.getChildAt(i).getTag();
								// isLoaded is set so a placeholder is requested only once. Handler
								// case 108 clears it after a failed download, so a later pass asks
								// again.
								if (holder != null && ! holder.isLoaded) {
									sActivity.threadTask.startThreadDownloadImageSingle(sActivity._hanlder, holder.index,holder.imageURL);
									App.log("loading image :" + holder.imageURL);
									holder.isLoaded = true;
								}
							}
						}
					}
				}
			}
		}
		
		/**
		 * A frame is off screen when its window top plus the original image height is below 0, or
		 * when its top is past mWindowHeight. Example: with height 800 and imageHeight 300, a top
		 * of -350 gives -50 < 0, so it is off screen; a top of -200 gives 100, so it is on screen.
		 */
		private void recycleImageOnView (FrameLayout imageLay) {
			ImageView imageView;
			imageLay.getLocationInWindow(viewPosition);
			ImageViewHolder holder = (ImageViewHolder) imageLay.getTag();
			if (holder != null) {
				// addImageView adds the image view as the frame's first child.
				imageView = (ImageView) imageLay.getChildAt(0);
			}else {
				imageView = null;
			}
			if (holder != null &&
					(viewPosition[1] + holder.imageHeight < 0 || viewPosition[1] > mWindowHeight)) {
				//视图已经滑出屏幕
				setImageView(imageView, null);
				// An image not yet in the cache is handed to the cache tool to save and then
				// recycle. Otherwise it is recycled directly, because it can be read back from the
				// file later.
				// Both run on the UI thread after the view's reset posted above, so the view never
				// draws a recycled bitmap.
				final Bitmap released = holder.image;
				final String releasedURL = holder.imageURL;
				// holder.image is cleared right away on this thread. The posted task keeps its own
				// reference through released.
				if (holder.image != null && !sCacheTool.isFileExist(holder.imageURL)) {
					sActivity.runOnUiThread(new Runnable() {
						public void run() {
							sCacheTool.nonSyncSaveBmpToSdThenRecycle(released, releasedURL);
						}
					});
					holder.image = null;
				} else if (holder.image != null) {
					sActivity.runOnUiThread(new Runnable() {
						public void run() {
							released.recycle();
						}
					});
					holder.image = null;
				}
			} else if (holder != null && holder.image == null && sCacheTool.isFileExist(holder.imageURL)) {
				//视图已经滑入屏幕，需要加载图像
				App.log("读取图片");
				ImageCacheTool.ImageRecord record = sCacheTool.fileExist(holder.imageURL);
				if (record == null) {
					App.log("读取图片失败~" + holder.imageURL);
				} else {
					holder.image = record.image;
					setImageView(imageView, holder.image);
				}
			}
		}
		
		/**
		 * Posts the change to the UI thread. A null bitmap shows the loading drawable instead.
		 */
		private void setImageView(ImageView view, Bitmap bm) {
			sActivity.runOnUiThread(new SetImageThread(view, bm));
		}
		
		private class SetImageThread implements Runnable {
			private ImageView mImageView;
			private Bitmap bitmap;
			public SetImageThread(ImageView view, Bitmap bm) {
				mImageView = view;
				bitmap = bm;
			}
			public void run() {
				if (bitmap != null) {
					mImageView.setImageBitmap(bitmap);
				} else {
					mImageView.setImageResource(R.drawable.loading_9image);
				}
			}
		}
		
		/**
		 * Interrupts only while the thread is waiting. During a pass, the newer lastKeyUpTime
		 * alone makes the loop run again.
		 */
		public void wakeupThread() {
			if (getState() == Thread.State.WAITING) {
				interrupt();
			}
			lastKeyUpTime = System.currentTimeMillis();
		}
	}

	/**
	 * True when any part of the view lies between window y 0 and mWindowHeight. Example: a view
	 * 100 tall at y -80 ends at 20 >= 0, so it counts as shown.
	 */
	private boolean isViewShowOnWindow(View view) {
		int[] viewposition = new int[2];
		view.getLocationInWindow(viewposition);
		return (viewposition[1] + view.getHeight() >= 0 && viewposition[1] <= mWindowHeight) ;
	}
	
	/**
	 * sActivity is set before initialViewCompontens may start the recycle thread that reads it.
	 * setContentView comes before the view lookups, and loadData runs last because its result
	 * fills text_lay.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_app = (App) getApplicationContext();
		sActivity = this;
		if (mWindowHeight == 0) {
			mWindowHeight = getWindowManager().getDefaultDisplay().getHeight();
		}
		
		// The consumer key and secret are set as system properties before the TBlog client is
		// created on the following lines.
		System.setProperty("tblog4j.oauth.consumerKey",TmingConfiguration.getProperty("mila.wyweibo.consumerKey")); 
		System.setProperty("tblog4j.oauth.consumerSecret",TmingConfiguration.getProperty("mila.wyweibo.consumerSecret")); 
		System.setProperty("tblog4j.debug", "false");
		tblog = new TBlog();
		// Asked for off the UI thread, so opening an article waits on no network. If this fails,
		// requestToken stays null, and loginWY asks again.
		new Thread() {
			public void run() {
				holdRequestToken();
			}
		}.start();
		
		setContentView(R.layout.news_detail);
		App.initNavigationSize(this);
		initialViewCompontens();
		loadData();
		_app.initFootMenu(8, this);
	}

	// 加载数据
	public void loadData() {
		// makeIntent must run first because it sets news_id. showDialog creates progressDialog
		// through onCreateDialog, and the handler dismisses it when code 101 or 103 arrives.
		makeIntent();
		showDialog(SHOW_PROGRESS);
		threadTask.startThreadFetchNewsDetail(_hanlder, news_id);
	}

	/**
	 * History and favorites give no newskind: such an article belongs to no list, so no list row is
	 * marked read for it. A kind not listed leaves pre_newsid and next_newsid null, and no nav
	 * button is selected.
	 */
	private void makeIntent() {
		Intent intent = getIntent();
		news_id = intent.getStringExtra("news_id");
		newskind = intent.getIntExtra("newskind", 0);
		position = intent.getIntExtra("news_position", 0);
		Log.v(TAG, "newsKind:" + newskind);
		switch (newskind) {
		case 10:
			ImageButton btn = (ImageButton) findViewById(R.id.nav_news_globalnews);
			btn.setSelected(true);
			// For every listed kind, the neighbouring ids come from the static adapter of
			// SuperNewsListActivity at this position.
			pre_newsid = SuperNewsListActivity._adapter.getPreItem(position);
			next_newsid = SuperNewsListActivity._adapter.getItemNext(position);
			break;
		case 11:
			ImageButton btn1 = (ImageButton) findViewById(R.id.nav_news_jiongwen);
			btn1.setSelected(true);
			pre_newsid = SuperNewsListActivity._adapter.getPreItem(position);
			next_newsid = SuperNewsListActivity._adapter.getItemNext(position);
			break;
		case 12:
			ImageButton btnBaoliao = (ImageButton) findViewById(R.id.nav_news_baoliao);
			btnBaoliao.setSelected(true);
			pre_newsid = SuperNewsListActivity._adapter.getPreItem(position);
			next_newsid = SuperNewsListActivity._adapter.getItemNext(position);
			break;
		case 150:
			ImageButton btn2 = (ImageButton) findViewById(R.id.nav_news_rednews);
			btn2.setSelected(true);
			pre_newsid = SuperNewsListActivity._adapter.getPreItem(position);
			next_newsid = SuperNewsListActivity._adapter.getItemNext(position);
			break;
		case 151:
			ImageButton btn3 = (ImageButton) findViewById(R.id.nav_news_yulenews);
			btn3.setSelected(true);
			pre_newsid = SuperNewsListActivity._adapter.getPreItem(position);
			next_newsid = SuperNewsListActivity._adapter.getItemNext(position);
			break;
		case 152:
			ImageButton btn4 = (ImageButton) findViewById(R.id.nav_news_societynews);
			btn4.setSelected(true);
			pre_newsid = SuperNewsListActivity._adapter.getPreItem(position);
			next_newsid = SuperNewsListActivity._adapter.getItemNext(position);
			break;

		default:
			break;
		}

		// All eight buttons share one listener, which switches on the view id.
		findViewById(R.id.nav_news_baoliao).setOnClickListener(	// 吐槽栏目
				newsDefaultOnClickListener);
		findViewById(R.id.nav_news_globalnews).setOnClickListener(	// 最新资讯
				newsDefaultOnClickListener);
		findViewById(R.id.nav_news_jiongwen).setOnClickListener(	// 糗事百科
				newsDefaultOnClickListener);
		findViewById(R.id.nav_news_societynews).setOnClickListener(	// 社会新闻
				newsDefaultOnClickListener);
		findViewById(R.id.nav_news_yulenews).setOnClickListener(	// 娱乐新闻
				newsDefaultOnClickListener);
		findViewById(R.id.nav_news_rednews).setOnClickListener(	// 红色新闻
				newsDefaultOnClickListener);

		findViewById(R.id.btn_pre_news).setOnClickListener(	// 上一新闻
				newsDefaultOnClickListener);
		findViewById(R.id.btn_next_news).setOnClickListener(	// 下一新闻
				newsDefaultOnClickListener);
	}

	/**
	 * Each branch starts an activity and then falls through to finish() at the end. Only the
	 * "first" and "last" toasts return early, and then this article stays open.
	 */
	private OnClickListener newsDefaultOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.nav_news_globalnews: // 最新资讯
				Intent gloalIntent = new Intent(NewsDetailActivity.this,
						SuperNewsListActivity.class);
				// The list's kind is passed through the list activity's static field, not through
				// the intent.
				SuperNewsListActivity._activity_type = 10;
				// CLEAR_TOP returns to an existing list instance and removes the activities above
				// it.
				gloalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(gloalIntent);
				break;
			case R.id.nav_news_jiongwen: // 糗事百科
				Intent jiongIntent = new Intent(NewsDetailActivity.this,
						SuperNewsListActivity.class);
				SuperNewsListActivity._activity_type = 11;
				jiongIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(jiongIntent);
				break;
			case R.id.nav_news_baoliao: // 吐槽栏目
				Intent baoliaoIntent = new Intent(NewsDetailActivity.this,
						SuperNewsListActivity.class);
				SuperNewsListActivity._activity_type = 12;
				baoliaoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(baoliaoIntent);
				break;
			case R.id.nav_news_rednews: // 红色新闻
				Intent redIntent = new Intent(NewsDetailActivity.this,
						SuperNewsListActivity.class);
				SuperNewsListActivity._activity_type = 150;
				redIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				startActivity(redIntent);
				break;
			case R.id.nav_news_societynews: // 社会新闻
				Intent societyIntent = new Intent(NewsDetailActivity.this,
						SuperNewsListActivity.class);
				SuperNewsListActivity._activity_type = 152;
				societyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(societyIntent);
				break;
			case R.id.nav_news_yulenews: // 娱乐新闻
				Intent yuleIntent = new Intent(NewsDetailActivity.this,
						SuperNewsListActivity.class);
				SuperNewsListActivity._activity_type = 151;
				yuleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(yuleIntent);
				break;
			case R.id.btn_pre_news: // 前一则
				// Both checks must pass. Example: at position 0 the toast shows even when
				// pre_newsid holds an id.
				if (!"first".equals(pre_newsid) && position != 0) {
					Intent preIntent = new Intent();
					preIntent.putExtra("newskind", newskind);
					preIntent.putExtra("news_id", pre_newsid);
					preIntent.putExtra("news_position", position - 1);
					preIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					preIntent.setClass(NewsDetailActivity.this,
							NewsDetailActivity.class);
					startActivity(preIntent);
				} else {
					Toast.makeText(NewsDetailActivity.this, "已经是第一篇了", Toast.LENGTH_LONG).show();
					return;
				}
				break;
			case R.id.btn_next_news: // 下一则
				// Only when no next id was found at start-up: the adapter is asked again at click
				// time. If it still returns null, the toast shows and this activity is not
				// finished.
				if (next_newsid == null) {
					switch (newskind) {
					case 10:
						next_newsid = SuperNewsListActivity._adapter
								.getItemNext(position);
						break;
					case 11:
						next_newsid = SuperNewsListActivity._adapter
								.getItemNext(position);
						break;
					case 12:
						next_newsid =SuperNewsListActivity. _adapter
								.getItemNext(position);
						break;
					case 150:
						next_newsid = SuperNewsListActivity._adapter
								.getItemNext(position);
						break;
					case 152:
						next_newsid = SuperNewsListActivity._adapter
								.getItemNext(position);
						break;
					case 151:
						next_newsid = SuperNewsListActivity._adapter
								.getItemNext(position);
						break;

					default:
						break;
					}

					if (next_newsid == null) {
						Toast.makeText(NewsDetailActivity.this, "已经是最后一篇了", Toast.LENGTH_LONG).show();
						return;
					}
				}

				Intent nextIntent = new Intent();
				nextIntent.putExtra("newskind", newskind);
				nextIntent.putExtra("news_id", next_newsid);
				nextIntent.putExtra("news_position", position + 1);
				nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				nextIntent.setClass(NewsDetailActivity.this,
						NewsDetailActivity.class);
				startActivity(nextIntent);
				break;

			default:
				break;
			}
			NewsDetailActivity.this.finish();
		}
	};

	/**
	 * Created as a field on the main thread, so handleMessage runs on the UI thread. Code 99
	 * carries a downloaded image record with its child index, and 108 reports a failed image
	 * download.
	 */
	private Handler _hanlder = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 101: // 加载新闻详细内容成功
				handlerLoadNewContentSuccess(msg);
				break;
			case 103: // 加载新闻详细内容失败
				handlerLoadNewContentFail();
				break;
			case 99:
				// handlerLoadPreImage dereferences getChildAt(index), which is null when the index
				// is past the last child. That exception is logged and the message dropped.
				try {
					handlerLoadPreImage(msg);
				} catch (NullPointerException e) {
					App.log(e.getMessage());
				}
				break;
			case 108: {
				// On failure, the holder's isLoaded flag is cleared so the recycle thread requests
				// the image again the next time it is visible.
				int index = msg.getData().getInt("image_index");
				ImageRecord imageRecord = (ImageRecord) msg.getData().getSerializable("image");
				View view = text_lay.getChildAt(index);
				ImageViewHolder holder = null;
				if (view != null) {
					holder = (ImageViewHolder) view.getTag();
				}
				if (holder != null) {
					holder.isLoaded = false;
				}
				App.log(TAG,new StringBuilder("load image fail: ")
				.append(imageRecord != null ? imageRecord.imageURL : "nukown URL!")
				.append("is find holder: ").append(holder != null)
				.toString());
			}
			default:
				break;
			}
		}
	};
	
	/**
	 * Counts placeholders whose download started immediately. Only the first two do; the rest wait
	 * until the recycle thread sees them on screen.
	 */
	private int imageViewCount = 0;

	/**
	 * 加载新闻详细内容失败
	 */
	private void handlerLoadNewContentFail() {
		// The article could not be loaded, so the dialog is closed, a toast shows and the activity
		// finishes.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		App.toast(this, getText(R.string.load_fail).toString());
		NewsDetailActivity.this.finish();
	}

	/**
	 * 加载图片 更新ImageView视图 将Bitmap赋给ImageView
	 */
	private void handlerLoadPreImage(Message msg) {
		ImageRecord imageRecord = (ImageRecord) msg.getData().getSerializable(
				"image");
		int index = msg.getData().getInt("image_index");
		ImageViewHolder holder = (ImageViewHolder) text_lay.getChildAt(index)
				.getTag();
		App.log(TAG, new StringBuilder(imageRecord == null ? "Record null"
				: "http load Image: " + imageRecord.imageURL)
				.append("\nis find holder on ").append(index)
				.append(" ").append(holder != null)
				.append("\nis ViewType: ").append(text_lay.getChildAt(index).getClass().getSimpleName())
				.toString());
			// Returns when the child has no holder, or when no bitmap arrived. The placeholder
			// then stays in place.
			if (holder == null || imageRecord == null || imageRecord.getBitmap() == null) {
			return;
		}
		text_lay.removeViewAt(index);
		addImageView(imageRecord.getBitmap(), index, imageRecord.imageURL, holder);
	}

	/**
	 * 加载新闻详细内容成功
	 */
	private void handlerLoadNewContentSuccess(Message msg) {
		// The dialog is dismissed before the views are built, so it closes even when the content
		// turns out to be null.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		NewsDetail newsDetail;
		newsDetail = (NewsDetail) msg.getData().getSerializable("news_detail");
		
		updateView(newsDetail);
	}

	// 更新新闻详情的View布局 把图片地址 新闻内容添加到布局上面去
	public void updateView(final NewsDetail newsDetail) {
	
		final String new_title = newsDetail.getTitle();
		String new_content = newsDetail.getContent();
		String new_date = newsDetail.getDate();
		// With null content, the title, date and every button listener below are left unset.
		if (new_content == null) {
			return;
		}
		info_full_title.setText(new_title);
		info_full_pubish_time.setText(new_date);
		// Kind 12 marks the row read on NewsBiaoLiaoActivityNews's adapter; the other listed kinds
		// use SuperNewsListActivity's adapter.
		switch (newskind) {
		case 10:
			SuperNewsListActivity._adapter.setNewsReaded(position);
			break;
		case 11:
			SuperNewsListActivity._adapter.setNewsReaded(position);
			break;
		case 12:
			NewsBiaoLiaoActivityNews._adapter.setNewsReaded(position);
			break;
		case 150:
			SuperNewsListActivity._adapter.setNewsReaded(position);
			break;
		case 151:
			SuperNewsListActivity._adapter.setNewsReaded(position);
			break;
		case 152:
			SuperNewsListActivity._adapter.setNewsReaded(position);
			break;

		default:
			break;
		}
		String[] contentSegment = new_content.split("\\[\\[SEGMENT\\]\\]");
		String temp;
		// Starts at 1, so child 0 of text_lay keeps its place ahead of the article body.
		int viewIndex = 1;
		boolean aheadIsImage = false;
		for (int j = 0; j < contentSegment.length; j++) {
			temp = contentSegment[j].trim();
			if (!"".equals(temp)) {
				if (temp.indexOf("[[IMAGE=") >= 0) {
					dislpayDefaultImageView(viewIndex, temp.substring(temp.indexOf("[[IMAGE=") + 8, temp.indexOf("]]")));
					viewIndex++;
					aheadIsImage = true;
				} else {
					addTextView(temp, viewIndex,aheadIsImage);
					viewIndex++;
					aheadIsImage = false;
				}
			}
		}

		// The plain share sends text only: a recommendation string, the title and a suffix.
		findViewById(R.id.detail_title_share).setOnClickListener(
				new View.OnClickListener() { // 分享

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT,
								getString(R.string.share));
						intent.putExtra(
								Intent.EXTRA_TEXT,
								getString(R.string.recommand) + newsDetail.getTitle() + getString(R.string.from));
						startActivity(Intent.createChooser(intent,
								getTitle()));
					}
				});
		findViewById(R.id.detail_title_shareWY_iv).setOnClickListener(
				new View.OnClickListener() { // 分享到网易微博
					@Override
					public void onClick(View v) {
						// The file is named after the article title. A title can contain
						// characters that are not allowed in a file name; in that case the save
						// fails and only the text is shared.
						String fileName = newsDetail.getTitle() + ".jpg";
						File imageFile = null;
						// The image file is attached only when the save reports success; otherwise
						// the text is shared alone. It is attached from where it was saved.
						if (Tool.saveImageToSDcard(getNewsFirstImage(), fileName)) {
							imageFile = Tool.imageFile(fileName);
						}
						
						shareToWYweibo(getString(R.string.recommand) + newsDetail.getTitle() + getString(R.string.from) + newsDetail.newsurl,
								imageFile);
					}
				});
		// A matching favorite id turns the star red and disables the button, so the article cannot
		// be added twice.
		List<Long> favList = App.favList;
		if (favList != null && favList.size() > 0)
			for (int i = 0; i < favList.size(); i++) {
				Log.d("" + news_id, String.valueOf(favList.get(i)));
				if (favList.get(i) != null
						&& favList.get(i) == Long.parseLong(news_id.trim())) {
					((ImageView) findViewById(R.id.detail_title_favorite))
							.setImageResource(R.drawable.star_red);
					((ImageView) findViewById(R.id.detail_title_favorite))
							.setEnabled(false);
				}
			}
		// The star turns red before the add is attempted. The button is disabled only when
		// add2FavoriteData returns true.
		findViewById(R.id.detail_title_favorite).setOnClickListener(
				new View.OnClickListener() { // 收藏
					@Override
					public void onClick(View view) {
						((ImageView) view).setImageResource(R.drawable.star_red);
						if (_app.add2FavoriteData(news_id, new_title)) {
							App.toast(NewsDetailActivity.this, NewsDetailActivity.this.getText(R.string.addFavoriteSuccess).toString());
							view.setEnabled(false);
						}
					}
				});
	}

	/**
	 * 获取新闻的第一张图片
	 */
	private Bitmap getNewsFirstImage() {
		for (int i = 0; i < text_lay.getChildCount(); i++) {
			if (text_lay.getChildAt(i) instanceof FrameLayout) {
				ImageViewHolder holder = (ImageViewHolder) text_lay.getChildAt(i).getTag();
				if (holder.image != null) {
					return holder.image;
				} else if (sCacheTool.isFileExist(holder.imageURL)) {
					ImageCacheTool.ImageRecord record = sCacheTool.fileExist(holder.imageURL);
					if (record != null) return record.image;
				}
			}
		}
		
		return null;
	}
	
	// 构造新闻内容TextView
	public void addTextView(String msg, int index, boolean aheadIsImage) {
		String s = msg.replace("　", "");
		
		TextView textView = new TextView(this);	
		if (!aheadIsImage) {
			s = "<br>" + s;
		}
		
		// Splits on "<a" so that each piece with an href keeps only what follows "target=_blank>"
		// (14 chars), or else what follows the tag's first ">". The link text stays as plain text and the closing tags are removed below.
		String[] aArray = s.replaceAll("&nbsp;", "").replaceAll("nbsp;", "").replaceAll("&amp;", "").split("<a");
		String msg2 = "";
		int i;
		// Example: '<a href=x target=_blank>Go</a> on' splits into "" and ' href=x
		// target=_blank>Go</a> on'. The second piece keeps "Go</a> on", which becomes "Go on" once
		// the closing tags are removed.
		for (i = 0; i < aArray.length; i++){
			if(aArray[i].indexOf("href=") >= 0){
				int start = aArray[i].indexOf("target=_blank>");
				msg2 += start >= 0 ? aArray[i].substring(start + 14) : aArray[i].substring(aArray[i].indexOf('>') + 1);
			} else{
				msg2 += aArray[i];
			}
		}
		msg2 = msg2.replaceAll("</a>", "");
		msg2 = msg2.replaceAll("</A>", "");
		
		
		// Html.fromHtml renders the remaining tags, so the added <br> becomes a line break.
		textView.setText(Html.fromHtml(msg2));
		textView.setLineSpacing(7, 1);
		textView.setTextSize(textSize);
		textView.setTextColor(Color.parseColor(getString(R.color.black)));
		text_lay.addView(textView,index);
		App.log(TAG, "add " + text_lay.getChildAt(index).getClass().getSimpleName() + " on " + index);
	}

	/**
	 * 字体设置变化时通知更新
	 */
	private void notifyFontSizeChange() {
		for (int i = 1; i < text_lay.getChildCount(); i++) {
			if (text_lay.getChildAt(i) instanceof TextView) {
				TextView textView = (TextView) text_lay.getChildAt(i);
				textView.setTextSize(textSize);
			}
		}
		info_full_title.setTextSize(titleSize);
		info_full_pubish_time.setTextSize(timeSize);
	}

	// 使用浏览器打开网页
	public void openUrlByBrowse(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		startActivity(it);
	}
	
	/**
	 * Adds a placeholder that shows the shared default bitmap. Its holder records the URL and
	 * child index, so a download reply can find it again.
	 */
	private void dislpayDefaultImageView(int index, String imgPath) {
		ImageView imageView = new ImageView(this);
		if (defaultbitmap == null) {
			defaultbitmap = BitmapFactory.decodeResource(getResources(),R.drawable.load);
		}
		imageView.setImageBitmap(defaultbitmap);
		imageView.setClickable(true);
		ImageViewHolder holder = new ImageViewHolder();
		holder.imageURL = imgPath;
		holder.index = index;
		imageView.setTag(holder);
		text_lay.addView(imageView, index);
		if (imageViewCount < 2) {
			threadTask.startThreadDownloadImageSingle(_hanlder, index, imgPath);
			holder.isLoaded = true;
			imageViewCount ++;
		}
		App.log(TAG, "set default " + text_lay.getChildAt(index).getClass().getSimpleName() + " on " + index + " :" + imgPath);
	}

	/**
	 * An image wider than the display is scaled with Tool.resizeImage(…, 240). Only an original
	 * wider than 240 gets the tap-to-enlarge listener; a long press always opens the menu.
	 * Example: 480 wide on a 320 display is resized and tappable; 200 wide stays as is and has no
	 * tap listener.
	 */
	public void addImageView(Bitmap bitmp, final int index, final String imageURL, ImageViewHolder holder) {
		if (bitmp == null) {
			return;
		}
		ImageView imgView = new ImageView(this);
		FrameLayout frame = new FrameLayout(this);
	
		int width = Tool.getDisplayWidth(this);
		
		int MOST_IMAGE_WIDTH = 240;
		int imageWidth = bitmp.getWidth();
		Bitmap resizeBitmp = bitmp;
		if (imageWidth > width) {
			resizeBitmp = Tool.resizeImage(bitmp, MOST_IMAGE_WIDTH);
		}

		imgView.setImageBitmap(resizeBitmp);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 5;
		params.bottomMargin = 5;
		params.gravity = Gravity.CENTER_HORIZONTAL;
		imgView.setLayoutParams(params);
		imgView.setPadding(5, 2, 5, 2);
		if (bitmp.getWidth() > MOST_IMAGE_WIDTH) {	//不超过240像素的图片就不用弹出放大镜贴图了
			imgView.setOnClickListener(new OnClickListener() { // 图片点击

				public void onClick(View v) {
					if (pw != null) {
						if (pw.isShowing())
							pw.dismiss();
					}
					popupImageView(v, index);
				}
			});
		}
		imgView.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				onLongPressListener(index);
				return true;
			}



		});
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		frame.setPadding(5, 5, 5, 5);
		frameParams.gravity = 2;
		ImageView addIcon = new ImageView(this);
		addIcon.setImageResource(R.drawable.add_icon);
		addIcon.setLayoutParams(frameParams);
		// Padding pushes the icon toward the image's lower right. Example: for a 240x180 resized
		// image, the left padding is 235 and the top padding is 160.
		addIcon.setPadding(resizeBitmp.getWidth() - 5, resizeBitmp.getHeight() - 20, 0, 0); 
		addIcon.setMinimumWidth(10);
		addIcon.setMinimumWidth(10);
		
		// The image view is the frame's first child, which is what the recycle thread reads with
		// getChildAt(0).
		frame.addView(imgView,FrameLayout.LayoutParams.FILL_PARENT,resizeBitmp.getHeight());
		frame.addView(addIcon);
		
		// The holder keeps the original bitmap and its original height, not the resized one. The
		// recycle, popup and share code all use this copy.
		holder.image = bitmp;
		holder.imageHeight = bitmp.getHeight();
		holder.imageURL = imageURL;
		holder.index = index;
		holder.imageView = imgView;
		frame.setTag(holder);
		text_lay.addView(frame, index);
		App.log(TAG, "replace  "+ text_lay.getChildAt(index).getClass().getSimpleName() + " on " + index + " :" + holder.imageURL);
	}

	/**
	 * Tag shared by a placeholder and the frame that replaces it. The recycle thread, the handler
	 * and the lookups all find images through it.
	 */
	private class ImageViewHolder {
		int imageHeight;	//原始高度
		Bitmap image;
		String imageURL;
		ImageView imageView;
		int index;
		boolean isLoaded = false;
	}
	
	/**
	 * The three menu entries map in order to which values 0, 1 and 2.
	 */
	private void onLongPressListener(final int position) {
		String[] links = {
				getText(R.string.pic_save_deskop_background).toString(),
				getText(R.string.pic_save_img).toString(),
				getText(R.string.pic_share).toString()};
		new AlertDialog.Builder(NewsDetailActivity.this)
				.setTitle(R.string.pic_longclick_title)
				.setItems(links, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// A null bitmap shows the toast, and the chosen action does not run.
						Bitmap bitmap = getBitmapByIndex(position);
						if (bitmap == null) {
							App.toast(NewsDetailActivity.this, "图片加载失败");
							return;
						}

						switch (which) {
						case 0:// 设为桌面背景
							try {
								setWallpaper(bitmap);
							} catch (IOException e) {
								e.printStackTrace();
							}
							break;
						case 1:// 保存图片
							// The current time in milliseconds keeps each saved name distinct. The
							// toast shows a fixed "/sdcard/mila/" path followed by the name.
							String filename_other = "mila"
									+ System.currentTimeMillis()
									+ ".jpg";
							Boolean saveImage = Tool.saveImageToSDcard(
									bitmap, filename_other);
							if (saveImage) {
								App.toast(NewsDetailActivity.this, NewsDetailActivity.this.getText(R.string.pic_save_success).toString()
										+ "\n" + "/sdcard/mila/" + filename_other);
							} else {
								App.toast(NewsDetailActivity.this, NewsDetailActivity.this.getText(R.string.pic_save_fail).toString());
							}
							break;
						case 2:
							
							String filename = "mila"
								+ System.currentTimeMillis()
								+ ".jpg";
					
							// The save result is not checked, and the picture is shared either
							// way.
							Tool.saveImageToSDcard(bitmap, filename);
							sharePicturel(bitmap, filename);					
							break;
							
						}
					}
				}).show();
	}
	
	// 弹出放大的图片
	private void popupImageView(View v, int index) {
		Bitmap bitmap = null; 
		bitmap = getBitmapByIndex(index);
		if (bitmap == null) {
			return;
		}
		View popView = LayoutInflater.from(NewsDetailActivity.this).inflate(
				R.layout.custom_image, null,true);
		final TouchImageView pop_img = (TouchImageView) popView.findViewById(R.id.pop_image);
		pop_img.setImage(bitmap);
		pop_img.setImageBitmap(bitmap);
		pop_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		int h = Tool.getDisplayHeight(NewsDetailActivity.this);
		int w = Tool.getDisplayWidth(NewsDetailActivity.this);
		zoomImageControlt(pop_img, popView);
		
		int bitHeight = bitmap.getHeight();
		int bitWidth = bitmap.getWidth();

		pw = new PopupWindow(popView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		pw.setBackgroundDrawable(new BitmapDrawable()); // 响应返回键必须的语句。
		// Example: on a 480x800 display with a 300x200 bitmap, the offsets are (480-300)/2 = 90
		// and (800-200)/2 = 300.
		pw.showAtLocation(v, Gravity.BOTTOM, (w - bitWidth) /2, (h - bitHeight) /2);
		ColorDrawable dw = new ColorDrawable(0);
		// After showing, the background is swapped for a transparent ColorDrawable and applied
		// with update().
		pw.setBackgroundDrawable(dw);
		pw.update();

	}

	/**
	 * Returns null unless the child at index is a tagged frame. The holder's bitmap is used first,
	 * then the cache file.
	 */
	private Bitmap getBitmapByIndex(int index) {
		Bitmap bitmap = null;
		if (index <= text_lay.getChildCount() && index >= 0 && text_lay.getChildAt(index) instanceof FrameLayout && text_lay.getChildAt(index).getTag() != null ) {
			ImageViewHolder holder = (ImageViewHolder) text_lay.getChildAt(index).getTag();
			if (holder.image != null) {
				bitmap = holder.image;
			} else {
				ImageCacheTool.ImageRecord record = sCacheTool.fileExist(holder.imageURL);
				if (record != null) {
					bitmap = record.image;
				}
			}
		}
		return bitmap;
	}

	/**
	 * zoomTimes stays between 0 and 4 steps. Zoom in is disabled at 4 and zoom out at 0. Each popup
	 * starts again at step 0.
	 */
	private void zoomImageControlt(final TouchImageView popImg,View popView) {
		zoomTimes = 0;
		final ZoomControls zoom = (ZoomControls) popView.findViewById(R.id.zoom_controler);
		zoom.setPadding(0, 0, 10, 20);
		zoom.setIsZoomOutEnabled(false);
	
		zoom.setOnZoomInClickListener(new OnClickListener() {	//点击放大
			@Override
			public void onClick(View v) {
				if (zoomTimes < 4) {
					popImg.zoomOutCenter();
					zoomTimes ++;
					zoom.setIsZoomOutEnabled(true);
			}
				if (zoomTimes > 3) {
					zoom.setIsZoomInEnabled(false);
				}
			}
		});
		
		zoom.setOnZoomOutClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (zoomTimes > 0) {
					popImg.zoomInCenter();
					zoomTimes --;
					zoom.setIsZoomInEnabled(true);
				}
				if (zoomTimes < 1) {
					zoom.setIsZoomOutEnabled(false);	// 已经是原图大小了
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Example: text_size 13 gives title 17, text 12 and time 10.
	 */
	public void getFontSize() {
		titleSize = text_size + 4;
		textSize = text_size -1;
		timeSize = text_size - 3;
	}

	public void sharePicturel(Bitmap image, String filename) {
		_app.sharePicture(NewsDetailActivity.this,image,filename);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case SHOW_PROGRESS: {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getText(R.string.loading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			return progressDialog;
		}
		default:
			return progressDialog;
		}
	}
	
	private TBlog  tblog;
	private RequestToken requestToken = null;
	
	/**
	 * A token pair saved in the "accessToken" preferences is used and checked with
	 * verifyCredentials. If the pair is missing or the check fails, the share is stored and the
	 * login flow starts. Otherwise, an image update is sent when there is a file, else a text
	 * update. A TBlogException only prints its stack trace. Returns false on every path.
	 */
	private boolean shareToWYweibo(String shareString, File imageFile) {
		System.out.println(shareString);
		if (shareString != null) {
				SharedPreferences preferences = getSharedPreferences("accessToken",MODE_PRIVATE);
				String token = preferences.getString("Token", null);
				String tokenSecret = preferences.getString("TokenSecret", null);
				if ((token == null) || (tokenSecret == null)) {
					wyWeiboTempShareStr = shareString;
					wyWeiboTempImageFile  = imageFile;
					loginWY();
				} else {
					tblog.setToken(token, tokenSecret);
					if (isLoginWY(tblog)) {
						Status status = null;
						try {
							if (imageFile != null) {
								status = tblog.updateImage(shareString, imageFile);
							} else {
								status = tblog.updateStatus(shareString);
							}
						} catch (TBlogException e) {
							e.printStackTrace();
						}
						if (status != null) {
							App.toast(this, "分享" + "\n "
									+ status.getText());
						}
					} else {
						wyWeiboTempShareStr = shareString;
						wyWeiboTempImageFile = imageFile;
						loginWY();
					}
			}
		}
		return false;
	}
	
	/**
	 * Asks for a request token unless one is held; false when there is none. Synchronized, so the
	 * ask of onCreate and the one of loginWY never both go out.
	 */
	private synchronized boolean holdRequestToken() {
		try {
			if (requestToken == null) requestToken = tblog.getOAuthRequestToken();
		} catch (TBlogException e) {
			e.printStackTrace();
		}
		return requestToken != null;
	}

	/**
	 * Returns without a message when no request token can be had. Otherwise, opens the login
	 * activity with the token's authentication URL and waits for onActivityResult.
	 */
	private void loginWY() {
		if (!holdRequestToken()) {
			return;
		}
		Intent it = new Intent(this, WYOAuthActivity.class);
		it.putExtra("URL",requestToken.getAuthenticationURL());
		this.startActivityForResult(it, NewsDetailActivity.REQUEST_CODE);
	}

	/**
	 * True only when verifyCredentials returns a user. Any TBlogException counts as not logged in.
	 */
	private boolean isLoginWY(TBlog blog) {
		boolean bRet = false;
		try {
			User user = blog.verifyCredentials();
			if (user != null) {
				bRet = true;
			}
		} catch (TBlogException e) {
			bRet = false;
		}
		return bRet;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.err.println("requestCode" + requestCode + "resultCode"+resultCode);
		// Only RESPONSE_CODE from the login activity continues; any other result leaves the stored
		// share in place.
		if (requestCode == NewsDetailActivity.REQUEST_CODE) {
			if (resultCode == NewsDetailActivity.RESPONSE_CODE) {
				if (tblog != null && requestToken != null) {
					try {
						AccessToken accessToken = tblog
								.getOAuthAccessToken(requestToken);
						tblog.setToken(accessToken.getToken(),
								accessToken.getTokenSecret());
						User user = tblog.verifyCredentials();
						App.toast(this, user.getName() + "登录成功！");
						if (wyWeiboTempShareStr != null) {
							Status status;
							if (wyWeiboTempImageFile != null) {
								status = tblog.updateImage(wyWeiboTempShareStr, wyWeiboTempImageFile);
							} else {
								status = tblog.updateStatus(wyWeiboTempShareStr);
							}
							if (status != null) {
								App.toast(this, "分享" + " \n" + status.getText());
							}
							wyWeiboTempShareStr = null;
							wyWeiboTempImageFile = null;
						}
						SharedPreferences.Editor editor = getSharedPreferences("accessToken", MODE_PRIVATE).edit();
						editor.putString("Token", accessToken.getToken());
						editor.putString("TokenSecret", accessToken.getTokenSecret());
						editor.putString("UserName", user.getName());
						editor.commit();
					} catch (TBlogException e) {
						e.printStackTrace();
					}
				}
			    
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int size = Integer.valueOf(sharedPreferences.getString(getString(R.string.chooseFontSize), "13"));
		if (text_size -1 != size) {
			text_size = size;
			getFontSize();
			notifyFontSizeChange();
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		ImageViewHolder holder;
		for (int i = 0; i < text_lay.getChildCount(); i++) {
			if (text_lay.getChildAt(i) instanceof FrameLayout) {
				holder = (ImageViewHolder) text_lay.getChildAt(i).getTag();
				if (holder != null) {
					App.log(TAG,"recycle image :" + holder.imageURL);
					holder.imageView.setImageBitmap(null);
					if (holder.image != null) {
						holder.image.recycle();
					}
					holder.image = null;
					holder.imageURL = null;
					holder.imageView = null;
				}
			}
		}
		super.onDestroy();
	}

	/**
	 * Clicking the link asks first. Confirm opens mUrl through openUrlByBrowse; cancel only closes
	 * the dialog.
	 */
	public class MyURLSpan extends ClickableSpan {
		private String mUrl;

		MyURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			new AlertDialog.Builder(NewsDetailActivity.this)
			.setMessage(getText(R.string.openByBrowserTip))
			.setNegativeButton(getText(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialogInterface,
								int i) {
						}
					}).setPositiveButton(getText(R.string.confirm), new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialogInterface,
								int i) {
							openUrlByBrowse(mUrl);
						}
					}).show();
		}
	}
}

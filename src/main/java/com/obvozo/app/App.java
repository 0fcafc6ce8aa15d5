package com.obvozo.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.obvozo.Model.HistoryRecord;
import com.obvozo.R;
import com.obvozo.activity.BaseActivity;
import com.obvozo.activity.FavoriteActivity;
import com.obvozo.activity.HistoryActivity;
import com.obvozo.activity.NewsBiaoLiaoActivityNews;
import com.obvozo.activity.PictureShowActivity;
import com.obvozo.activity.SearchActivity;
import com.obvozo.activity.SettingActivity;
import com.obvozo.activity.SuperNewsListActivity;
import com.obvozo.activity.SuperPictureListActivity;
import com.obvozo.presentation.MilaApplication;
import com.obvozo.util.ThreadTask;
import com.obvozo.util.Tool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The application of both programs: the air-purifier app's MilaApplication, plus the news
 * reader's shared state: its worker, its database of reading history and favorites, and the foot
 * menu of its screens.
 */
public class App extends MilaApplication {
	private static final String TAG = "Mila";
	private static final String HISTORY = "milahistory";
	private static final String FAVORITE = "milafavorite";

	/** Notified once a screen has added its ad banners. */
	public static final Object lock = new Object();
	public static ThreadTask _thread = new ThreadTask();
	public static int currentClick = -1;
	public static int currentSelect = -1;
	public static SQLiteDatabase db;
	public static List<HistoryRecord> historyList = new ArrayList<HistoryRecord>();
	public static List<Long> favList = new ArrayList<Long>();
	public DbHelper dbHelper;

	/** The reader's database: the history and the favorites. */
	public static class DbHelper extends SQLiteOpenHelper {
		DbHelper(Context context) {
			super(context, "mila.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + HISTORY + " (newsid INTEGER, activitytype INTEGER, title TEXT, readtime TEXT)");
			db.execSQL("CREATE TABLE " + FAVORITE + " (newsid INTEGER PRIMARY KEY, title TEXT, addtime TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dbHelper = new DbHelper(this);
		db = dbHelper.getWritableDatabase();
		historyList.clear();
		favList.clear();
		Cursor cursor = database().query(HISTORY, null, null, null, null, null, "rowid");
		while (cursor.moveToNext()) {
			historyList.add(new HistoryRecord(cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)));
		}
		cursor.close();
		for (HistoryRecord favorite : getFavoriteList()) {
			favList.add(favorite.getNewsid());
		}
	}

	/** The open database; HistoryActivity closes it after clearing the history, so it is reopened then. */
	private SQLiteDatabase database() {
		if (db == null || !db.isOpen()) {
			db = dbHelper.getWritableDatabase();
		}
		return db;
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/** Divides the screen width among the six section buttons of the screen. */
	public static void initNavigationSize(Activity activity) {
		int width = Tool.getDisplayWidth(activity) / 6;
		int[] ids = { R.id.nav_news_baoliao, R.id.nav_news_rednews, R.id.nav_news_yulenews,
				R.id.nav_news_societynews, R.id.nav_news_globalnews, R.id.nav_news_jiongwen };
		for (int id : ids) {
			View button = activity.findViewById(id);
			if (button != null) {
				button.getLayoutParams().width = width;
				button.requestLayout();
			}
		}
	}

	/**
	 * Wires the foot menu of the screen to the news, pictures (the albums of kind 16, and those of
	 * kinds 19, 18 and 17), search, history, favorites and settings screens, and marks the one the
	 * user is on: by its code, 23 history, 25 favorites, 16 and 20 the two kinds of pictures; else
	 * the search or a news list, and none on an article. A news list already open takes the new
	 * intent; the other screens open fresh.
	 */
	public void initFootMenu(int code, final Activity activity) {
		int current = code == 23 ? R.id.foot_menu_history : code == 25 ? R.id.foot_menu_favorite
				: code == 16 ? R.id.foot_menu_zhengmei : code == 20 ? R.id.foot_menu_picture
				: activity instanceof SearchActivity ? R.id.foot_menu_search
				: activity instanceof SuperNewsListActivity ? R.id.foot_menu_news : View.NO_ID;
		int[] ids = { R.id.foot_menu_news, R.id.foot_menu_zhengmei, R.id.foot_menu_picture, R.id.foot_menu_search,
				R.id.foot_menu_history, R.id.foot_menu_favorite, R.id.foot_menu_setting };
		final Class<?>[] screens = { NewsBiaoLiaoActivityNews.class, SuperPictureListActivity.class,
				PictureShowActivity.class, SearchActivity.class, HistoryActivity.class, FavoriteActivity.class,
				SettingActivity.class };
		for (int i = 0; i < ids.length; i++) {
			View item = activity.findViewById(ids[i]);
			if (item == null) {
				continue;
			}
			item.setSelected(ids[i] == current);
			if (ids[i] == current) {
				item.setOnClickListener(null);
				continue;
			}
			final Class<?> screen = screens[i];
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(activity, screen);
					intent.addFlags(screen == NewsBiaoLiaoActivityNews.class
							? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP : Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
				}
			});
		}
	}

	public boolean add2FavoriteData(String newsId, String title) {
		long id = Long.parseLong(newsId.trim());
		ContentValues values = new ContentValues();
		values.put("newsid", id);
		values.put("title", title);
		values.put("addtime", now());
		if (database().insertWithOnConflict(FAVORITE, null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
			return false;
		}
		favList.add(id);
		return true;
	}

	/** The favorites, in the order they were added; never null. */
	public List<HistoryRecord> getFavoriteList() {
		List<HistoryRecord> favorites = new ArrayList<HistoryRecord>();
		Cursor cursor = database().query(FAVORITE, new String[] { "newsid", "title", "addtime" }, null, null, null, null, "rowid");
		while (cursor.moveToNext()) {
			favorites.add(new HistoryRecord(cursor.getLong(0), 8, cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return favorites;
	}

	public boolean deleteFavoriteItem(long newsid) {
		if (database().delete(FAVORITE, "newsid = ?", new String[] { String.valueOf(newsid) }) == 0) {
			return false;
		}
		favList.remove(Long.valueOf(newsid));
		return true;
	}

	public void add2HistoryData(String newsId, int activityType, String title) {
		HistoryRecord record = new HistoryRecord(Long.parseLong(newsId.trim()), activityType, title, now());
		ContentValues values = new ContentValues();
		values.put("newsid", record.getNewsid());
		values.put("activitytype", activityType);
		values.put("title", title);
		values.put("readtime", record.getReadtime());
		database().insert(HISTORY, null, values);
		historyList.add(record);
	}

	/** Shares a picture, saved first as fileName in the mila folder of the external storage. */
	public void sharePicture(Activity activity, Bitmap bitmap, String fileName) {
		File file = Tool.imageFile(fileName);
		if (!file.exists() && !Tool.saveImageToSDcard(bitmap, fileName)) {
			toast(activity, activity.getString(R.string.pic_save_fail));
			return;
		}
		Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.pic_share)));
	}

	/** Applies the power-saving brightness setting to the screen. */
	public void setScreenLight(Activity activity) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = preferences.getBoolean(activity.getString(R.string.chooseLight), false)
				? 0.2f : BaseActivity.normalLight;
		activity.getWindow().setAttributes(lp);
	}
}

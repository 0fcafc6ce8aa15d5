/*
 * Shows the pictures of one news item as a slideshow. Creation reads the item's id from the intent
 * and asks App._thread to fetch its detail. The reply arrives on _handler, and its content is
 * split into image URLs that go back to App._thread for download. Each downloaded image arrives as
 * its own message; it is scaled to screen width and appended both to _image_bitmap_arr and, as a
 * TouchImageView, to the flipper, so list index and child index name the same picture. A tap
 * toggles a top counter popup and a bottom popup with zoom, share and save, and the last picture
 * offers the next album, a replay or leaving.
 */
package com.obvozo.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ZoomControls;

import com.obvozo.Model.ImageRecord;
import com.obvozo.Model.NewsDetail;
import com.obvozo.R;
import com.obvozo.app.App;
import com.obvozo.util.ThreadTask;
import com.obvozo.util.Tool;
import com.obvozo.widget.TouchImageView;
import com.mobclick.android.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PictureActivity extends BaseActivity {

	private ViewFlipper flipper;
	/**
	 * 浮动窗体的对象
	 */
	private PopupWindow topPopup;
	private PopupWindow bottomPopup;
	protected ArrayList<Bitmap> _images = new ArrayList<Bitmap>();
	private App _app;
	/**
	 * Set in parseImageURL; its title names shared and saved files, so the bottom panel depends on
	 * the detail having arrived.
	 */
	private NewsDetail _news_detail;
	private ArrayList<String> _image_url_arr = new ArrayList<String>();
	/**
	 * Bitmaps in arrival order; their count against the URL count drives the loading title and
	 * progress.
	 */
	private ArrayList<Bitmap> _image_bitmap_arr = new ArrayList<Bitmap>();
	public WindowManager wm;
	private ThreadTask _thread;
	private String _zhengmei_lead, _zhengmei_name;
	/**
	 * 16 when the intent has no news_type; type 16 gets the detail panel at the bottom, any other
	 * value a title line in the top popup.
	 */
	private int _activity_type;
	private ProgressDialog progressDialog;
	private final int SHOW_PROGRESS = 0x000a;
	/**
	 * Position from the intent, handed back unchanged by showNextAblum.
	 */
	private int _position;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws; they enable
		// the title-bar progress bars used while images load.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.picture_detial);
		wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		_thread = new ThreadTask();
		flipper = (ViewFlipper) findViewById(R.id.pic_flipper_view);
		// Left animations are the default direction; makeAnimationRightFlipping and
		// makeAnimationLeftFlipping swap them.
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_pic_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_pic_left_out));
		_app = (App) getApplicationContext();
		// Loading starts at once; everything after this is driven by messages arriving on
		// _handler.
		startThreadImageUrl();
	}

	/**
	 * Reads the item's extras and asks App._thread for its detail, with _handler as the reply
	 * target. The progress bars shown here stay on until IMAGE_LOAD_SUCCESS hides them. A missing
	 * position defaults to 0.
	 */
	public void startThreadImageUrl() {
		Intent in = getIntent();
		String news_id = in.getStringExtra("news_id");
		_zhengmei_lead = in.getStringExtra("news_lead");
		_zhengmei_name = in.getStringExtra("news_title");
		_position = in.getIntExtra("position",0);
		App._thread.startThreadFetchNewsDetail(_handler, news_id);
		_activity_type = in.getIntExtra("news_type", 16);
		setProgressBarVisibility(true);
		setProgressBarIndeterminateVisibility(true);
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

	/**
	 * Message codes posted back to _handler: GET_IMAGE_URL carries the news detail, SHOW_PRE_IMAGE
	 * one downloaded image, and IMAGE_LOAD_SUCCESS is handled as the end of loading.
	 */
	private final int SHOW_PRE_IMAGE = 0x0069;
	private final int GET_IMAGE_URL = 0x0065;
	private final int IMAGE_LOAD_SUCCESS = 0x0068;
	/**
	 * Created on the main thread during construction, so it is bound to the main looper and every
	 * handler method below runs on the UI thread.
	 */
	private Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case IMAGE_LOAD_SUCCESS:
				handlerLoadImageSuccess(msg);
				break;
			case SHOW_PRE_IMAGE:
				handleLoadPreImage(msg);
				break;
			case GET_IMAGE_URL:
				parseImageURL(msg.getData());
				break;
			default:
				break;
			}
		}
	};

	private void parseImageURL(Bundle data) {
		NewsDetail news = (NewsDetail) data.getSerializable("news_detail");
		_news_detail = news;
		String content = news.getContent();
		String[] content_arr = content.split("MPAGE");
		String pattern = "http\\:\\/\\/.*?\\]";
		Pattern reg = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		Matcher matcher;
		String image_url = null;
		int image_pos = 0;
		if (content_arr.length > 1) {
			for (String temp_url : content_arr) {
				matcher = reg.matcher(temp_url);
				if (matcher.find()) {
					image_url = temp_url.substring(matcher.start(), matcher.end());
					_image_url_arr.add(image_url.substring(0, image_url.length() - 1));
				}
				image_pos++;
			}
		} else {
			// Without MPAGE the content is split on SEGMENT instead. A part is kept only if http
			// occurs after its first character, and the ]][[IMAGE=, ]][[ and ]] markers are
			// deleted from it.
			content_arr = content.split("SEGMENT");
			for (String temp_url : content_arr) {
				if (temp_url.indexOf("http") >= 1) {
					temp_url = temp_url.replaceAll("\\]\\]\\[\\[IMAGE\\=", "");
					temp_url = temp_url.replaceAll("\\]\\]\\[\\[", "");
					temp_url = temp_url.replaceAll("\\]\\]", "");
					_image_url_arr.add(temp_url);
					image_pos++;
				}
			}
		}
		// The download starts even when no URL was found, with _handler as the reply target.
		App._thread.startThreadDownloadImageList(_handler, _image_url_arr);
	}

	/**
	 * Runs once per downloaded image. Adding to the list and to the flipper together keeps index i
	 * of each on the same picture. The title and window progress compare bitmaps with URLs: with 3
	 * of 8 loaded, the title ends in 3/8 and the progress is 0.375 × 10000 = 3750, 10000 being the
	 * window progress maximum.
	 */
	private void handleLoadPreImage(Message msg) {// 增加每次转动时的进度显示
		ImageRecord image_record = (ImageRecord) msg.getData().getSerializable("image");
		Bitmap image = image_record.getBitmap();
		image = Tool.resizeImage(image, wm.getDefaultDisplay().getWidth());
		_image_bitmap_arr.add(image);
		addFlippImageView(image, _image_bitmap_arr.size());

		if (_image_bitmap_arr != null) {
			this.setTitle(getText(R.string.loading).toString() + " " + _image_bitmap_arr.size() + "/" + this._image_url_arr.size());
			double progress = (double) _image_bitmap_arr.size() / (double) this._image_url_arr.size();
			setProgress((int) (progress * 10000));
			// Only the first arrival moves the flipper; later images are appended behind the one
			// on screen.
			if (_image_bitmap_arr.size() == 1) {
				flipper.showNext();
			}
		}
	}

	/**
	 * Ends the loading display: both title-bar progress bars go, and the app name replaces the n/m
	 * counter.
	 */
	private void handlerLoadImageSuccess(Message msg) {
		setProgressBarVisibility(false);
		setProgressBarIndeterminateVisibility(false);
		this.setTitle(getString(R.string.app_name));
	}

	/**
	 * Wraps the bitmap in a TouchImageView that fills the flipper and appends it as the last
	 * child, so children keep arrival order. A click on any picture goes to onPressListener.
	 */
	public void addFlippImageView(Bitmap image, int numIndex) {
		int _displayHeight = Tool.getDisplayHeight(this);
		int _picHeight = image.getHeight();
		int _padding_top = (_displayHeight - _picHeight) / 2;
		 LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
		 LayoutParams.FILL_PARENT);
		lParams.weight = 1;
		TouchImageView imageview = new TouchImageView(this, null);
		imageview.setContext(this);
		imageview.setImage(image);
		imageview.setLayoutParams(lParams);
		imageview.setClickable(true);
		imageview.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPressListener();
			}
		});
		flipper.addView(imageview);

	}

	/**
	 * Toggles the two popups after stopping any automatic flipping. When the top popup shows, both
	 * are dismissed; bottomPopup is set by then because both are created together below. Otherwise
	 * the counter is 1-based: with child 2 of 5 on screen, the top popup shows 3/5 and the bottom
	 * panel gets 3.
	 */
	public void onPressListener() {
		if (flipper.isFlipping()) {
			flipper.stopFlipping();
		}
		if (topPopup != null && topPopup.isShowing()) {
				topPopup.dismiss();
				bottomPopup.dismiss();
		} else {
			int imgCount = flipper.getChildCount();
			int imgCurrent = flipper.getDisplayedChild() + 1;
			showPicTopWindow(imgCurrent + "/" + imgCount);
			showPicButtomWindow(imgCurrent);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The popups go with the screen, so their windows don't leak.
		if (topPopup != null) topPopup.dismiss();
		if (bottomPopup != null) bottomPopup.dismiss();
		super.onDestroy();
	}

	public void toast(String value){
		Toast.makeText(this,value, Toast.LENGTH_LONG).show();
	}
	
	public void sharePicture(Bitmap bitmap,String title){
		_app.sharePicture(this,bitmap,title);
	}

	/**
	 * Builds a new top popup on every call and stores it in topPopup. It is 30 px high with only
	 * the counter, or 70 px with the news title for any type other than 16. Alpha 100 of 255 makes
	 * its background partly see-through.
	 */
	public void showPicTopWindow(String value) {
		LayoutInflater _inflater = LayoutInflater.from(this);
		View layout_picture_top = _inflater.inflate(R.layout.picture_top_pop, null);
		int toast_bar_height = 30;
		if (_activity_type != 16) {
			TextView title_view = (TextView)layout_picture_top.findViewById(R.id.pop_title_tx);
			title_view.setVisibility(View.VISIBLE);
			title_view.setText(_zhengmei_name);
			toast_bar_height = 70;
		}
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		topPopup = new PopupWindow(layout_picture_top, wm.getDefaultDisplay().getWidth(), toast_bar_height);
		layout_picture_top.findViewById(R.id.top_lay).getBackground().setAlpha(100);
		
		TextView title_view = (TextView) layout_picture_top.findViewById(R.id.pop_toast_tx);
		title_view.setText(value);
		// Placing the popup at the content view's top keeps it under the title bar.
		int conentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// 显示弹出窗口
		try {
			// A BadTokenException, thrown when the activity window has no valid token, is printed
			// and the popup is not shown.
			topPopup.showAtLocation(layout_picture_top, Gravity.TOP | Gravity.LEFT, 0, conentTop);
		} catch (BadTokenException btx) {
			btx.printStackTrace();
		}
	}

	/**
	 * Builds a new 200 px high, full-width bottom popup on every call and stores it in
	 * bottomPopup. Zoom is wired before the type check, so every news type gets it.
	 */
	public void showPicButtomWindow(final int position) {
		LayoutInflater _inflater = LayoutInflater.from(this);
		View picture_buttom_pop = _inflater.inflate(R.layout.picture_buttom_pop, null);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		bottomPopup = new PopupWindow(picture_buttom_pop, wm.getDefaultDisplay().getWidth(),200);
		setZoomControlsListener(picture_buttom_pop);
		bottomPopup.showAtLocation(picture_buttom_pop, Gravity.BOTTOM, 0, 0);
	
		// the detail panel is only shown for news type 16
		if(_activity_type != 16){
			return;
		}
		
		picture_buttom_pop.findViewById(R.id.zhengmei_bottom_lay).setVisibility(View.VISIBLE);
		TextView text_view = (TextView)picture_buttom_pop.findViewById(R.id.zhengmei_name);
		text_view.setText(_zhengmei_name);
		parseZhengmeiLead(picture_buttom_pop);
		final RelativeLayout zhengmei_detial_lay = (RelativeLayout)picture_buttom_pop.findViewById(R.id.zhengmei_detial_lay);
		final ImageView expend_image = (ImageView)picture_buttom_pop.findViewById(R.id.zhengmei_expend_img);
		// The name row switches the detail layout between GONE and VISIBLE and swaps the arrow
		// image to match.
		picture_buttom_pop.findViewById(R.id.zhengmei_name_lay).setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(zhengmei_detial_lay.getVisibility() == View.GONE){
					zhengmei_detial_lay.setVisibility(View.VISIBLE);
					expend_image.setImageResource(R.drawable.expand_on);
				}else{
					zhengmei_detial_lay.setVisibility(View.GONE);
					expend_image.setImageResource(R.drawable.expand_off);
				}
			}
			
		});
		// position is the 1-based counter, so position-1 is the bitmap of the displayed child. The
		// bitmap and filename are fixed when the panel opens; for example, title "A" at image 3
		// gives "A_3.jpg".
		final Bitmap bitmap = _image_bitmap_arr.get(position-1);
		final String filename = _news_detail.getTitle()+"_"+position+".jpg";
		picture_buttom_pop.findViewById(R.id.zhengmei_share_lay).setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				sharePicture(bitmap, filename);
			}
		});
		
		picture_buttom_pop.findViewById(R.id.zhengmei_save_lay).setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// On success the toast gives the path under /sdcard/mila/ with the file name; on
				// failure it shows only the failure text.
				Boolean result = Tool.saveImageToSDcard(bitmap,filename);
				if(result){
					toast(getText(R.string.pic_save_success).toString()+"\n /sdcard/mila/"+filename);
				}else{
					toast(getText(R.string.pic_save_fail).toString());
				}
			}
		});
	}
	
	/**
	 * Splits the lead text into job and area. The class [身份|职业] matches any one of those
	 * characters or |, and the match runs lazily to the first run of digits. For 职业:学生 年龄:20岁, the
	 * match is 职业:学生 年龄:20, which gives job 职业:学生 and area 年龄:20. A digit before 年龄 ends the match
	 * early, and then nothing is set.
	 */
	public void parseZhengmeiLead(View bottomWindow){
		TextView job_text = null,area_text = null;
		String pattern = "[身份|职业].*?\\d+";
		Pattern reg = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		Matcher matcher = reg.matcher(_zhengmei_lead);
		if (matcher.find()) {
			String zhengmei_lead = _zhengmei_lead.substring(matcher.start(), matcher.end());
			// A match without 年龄 changes nothing, as no match does. The job is the text before
			// 年龄, and the area is the rest.
			if (zhengmei_lead.indexOf("年龄") < 0) {
				return;
			}
			String job = zhengmei_lead.substring(0, zhengmei_lead.indexOf("年龄"));
			String area = zhengmei_lead.substring(zhengmei_lead.indexOf("年龄"), zhengmei_lead.length()); 
			job_text = (TextView)bottomWindow.findViewById(R.id.zhengmei_job_text);
			area_text = (TextView)bottomWindow.findViewById(R.id.zhengmei_area_text);
			job_text.setText(job);
			area_text.setText(area);
		}
	}
	
	/**
	 * Binds both zoom buttons to the child on screen when the popup is built. showNextFlipping and
	 * showPreviousFlipping dismiss the popups, so the next tap binds to the new picture.
	 */
	public void setZoomControlsListener(View view){
        ZoomControls zoomControls = (ZoomControls)view.findViewById(R.id.pic_zoom_controler); 
        int position = flipper.getDisplayedChild(); 
        final TouchImageView v = (TouchImageView) flipper.getChildAt(position);  
        zoomControls.setOnZoomInClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v2) {
			       v.zoomOutCenter();
			}  
		});
        zoomControls.setOnZoomOutClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v2) {
		        v.zoomInCenter();
		       
			}  
		});
	}
	/**
	 * Centers the picture that comes next, wrapping from the last child to child 0, and closes the
	 * popups. On the last child it opens the end-of-album dialog instead of advancing: with 5
	 * children, child 4 triggers it, while child 2 moves on to 3. No manual step is taken while
	 * the flipper auto-flips.
	 */
	public void showNextFlipping() {
		int position = flipper.getDisplayedChild() + 1;
		if (position == flipper.getChildCount()) {
			makePictureCenter(flipper.getChildAt(0));
		} else {
			makePictureCenter(flipper.getChildAt(position));
		}
		dismissPop();
		if (flipper.getDisplayedChild() == flipper.getChildCount() - 1) {
			showAlertDialogLastestPic();
		} else if (!flipper.isFlipping()) {
			flipper.showNext();
		}
	}

	/**
	 * Works like showNextFlipping without the dialog: from child 0 it centers the last child, and
	 * showPrevious wraps there as well.
	 */
	public void showPreviousFlipping() {
		int position = flipper.getDisplayedChild() - 1;
		if (position < 0) {
			makePictureCenter(flipper.getChildAt(flipper.getChildCount() - 1));
		} else {
			makePictureCenter(flipper.getChildAt(position));
		}
		dismissPop();
		if (!flipper.isFlipping()) {
			flipper.showPrevious();
		}
	}
	
	/**
	 * Offers three choices: the next album through showNextAblum, a replay in which showNext wraps
	 * from the last child to child 0, or leaving the screen.
	 */
	private void showAlertDialogLastestPic(){
		String[] labels = new String[]{getText(R.string.nextablum).toString(),
				getText(R.string.replay).toString(),getText(R.string.returnablumlist).toString()};
	    Builder option = new AlertDialog.Builder(this).setItems(labels,new DialogInterface.OnClickListener(){
			@Override
			public void onClick(
					DialogInterface dialog,
					int which) {
				switch (which) {
				case 0:
					showNextAblum();
					break;
				case 1:
					flipper.showNext();
					break;
				case 2:
					finish();
				default:
					break;
				}
			}});
	    
	    option.show();
	}
	
	/**
	 * Returns result code 22 with the position received in the intent and closes the screen.
	 */
	private void showNextAblum(){
		Intent intent = new Intent();
		intent.putExtra("position", _position);
		setResult(22, intent);
		this.finish();
	}

	/**
	 * getChildAt gives null outside the child range, as on an empty flipper, and then the cast and
	 * centering are skipped.
	 */
	public void makePictureCenter(View view) {
		if (view != null) {
			TouchImageView imageView = (TouchImageView) view;
			imageView.centerImage();
		}
	}

	/**
	 * Dismisses only when the top popup shows and the bottom one exists; both close together,
	 * matching onPressListener's toggle.
	 */
	public void dismissPop() {
		if (topPopup != null && topPopup.isShowing()) {
			if (bottomPopup != null) {
				topPopup.dismiss();
				bottomPopup.dismiss();
			}
		}
	}

	/**
	 * Sets the right-hand animations for the following transitions until makeAnimationLeftFlipping
	 * restores the default.
	 */
	public void makeAnimationRightFlipping() {
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_pic_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_pic_right_out));
	}

	public void makeAnimationLeftFlipping() {
		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_pic_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_pic_left_out));
	}

	public Boolean isFliping() {
		return flipper.isFlipping();
	}

	/**
	 * Builds a cancelable spinner for SHOW_PROGRESS; any other id returns whatever progressDialog
	 * holds, which is null until SHOW_PROGRESS has been built once.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case SHOW_PROGRESS:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getText(R.string.loading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			return progressDialog;
		default:
			return progressDialog;
		}
	}
	
	@Override
	public void setWallpaper(Bitmap bitmap) throws IOException {
		super.setWallpaper(bitmap);
	}

	@Override
	public void setWallpaper(InputStream data) throws IOException {
		super.setWallpaper(data);
	}

}

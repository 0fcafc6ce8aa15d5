/*
 * Subclass screens call onCreate first, which records the window brightness once into a static
 * field. Each onResume then tries to add banners when Tool reports the network is up, and then
 * applies brightness from a shared preference. Banner errors, OutOfMemoryError included, are
 * logged and swallowed, so brightness and the rest of resume still run. The four setup hooks are
 * empty and exist for subclasses to override.
 */
package com.obvozo.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.admogo.AdMogoLayout;
import com.obvozo.R;
import com.obvozo.app.App;
import com.obvozo.util.Tool;

/**
 * Base for the app's screens. It applies the power-saving brightness on each resume, and adds ad
 * banners on the first resume with the network up.
 */
public class BaseActivity extends Activity {
	/**
	 * Static, so the brightness captured by the first screen serves every later screen; 0 means
	 * not yet captured, and the platform default of -1 (no override) counts as captured.
	 */
	public static float normalLight = 0;
	private final String mogoID = "YOUR_ADMOGO_APP_ID";

	private SharedPreferences preferences;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (normalLight == 0)
			normalLight = getWindow().getAttributes().screenBrightness;
	}

	/**
	 * Reads the boolean stored under the chooseLight string key, defaulting to false; when it is
	 * on, brightness is set to 0.2 of full, otherwise it goes back to normalLight.
	 */
	private void changeScreenBright() {
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Boolean isOpen = preferences.getBoolean(
				this.getString(R.string.chooseLight), false);
		System.out.println("是否开启省电模式：" + isOpen);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		if (isOpen) {
			lp.screenBrightness = 0.2f;
		} else {
			lp.screenBrightness = normalLight;
		}
		getWindow().setAttributes(lp);
	}
	
	private void setAdLay() {
		LinearLayout lay = (LinearLayout) findViewById(R.id.navigation_ad_lay);
		// A screen that shows its banners already gets no more on a later resume.
		if (lay != null && lay.getChildCount() == 0) {
			// Both banners are created under App.lock, and notify needs that monitor held; notify
			// is reached only when the bottom layout also exists.
			synchronized (App.lock) {
				AdMogoLayout adMogoLayoutCode = new AdMogoLayout(this,
						mogoID, false);

				android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.bottomMargin = 0;
				params.gravity = Gravity.BOTTOM;

				lay.addView(adMogoLayoutCode, params);

				lay = (LinearLayout) findViewById(R.id.bottom_ad_lay);
				if (lay != null) {
					AdMogoLayout adMogoLayoutCode1 = new AdMogoLayout(this,
							mogoID, false);
					// The second banner reuses the first banner's params object.
					params.gravity = Gravity.BOTTOM;
					lay.addView(adMogoLayoutCode1, params);
					
					App.lock.notify();
				}
			}
		}
	}

	protected void setupVariable() {
	}

	protected void setupView() {
	}

	protected void loadData() {
	}

	protected void setupIntent() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		try {
			if (Tool.checkNetworkEnable(this)) {
				setAdLay();
			}
		} catch (OutOfMemoryError e) {
			App.log("SetAdLay", e.getMessage());
		} catch (Exception e) {
			App.log("SetAdLay", e.getMessage());
		}

		// Brightness is applied on every resume, so a preference changed on another screen takes
		// effect on return.
		changeScreenBright();
		super.onResume();
	}

}

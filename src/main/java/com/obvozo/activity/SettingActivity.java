/*
 * Shows the settings screen from the setting XML, keeps the font-size list's summary in step with
 * its value, reapplies screen brightness when the brightness preference changes, and offers to
 * clear the stored login behind the account entry. onCreate registers the activity as a listener
 * on the default shared preferences and onDestroy unregisters it, so onSharedPreferenceChanged
 * runs only while the screen exists. The account entry reads a separate private preferences file,
 * "accessToken", whose "UserName" key drives both its summary and the clear dialog.
 */
package com.obvozo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Window;

import com.obvozo.R;
import com.obvozo.app.App;

public class SettingActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	ListPreference lp = null;
	private SharedPreferences preferences;
	PreferenceScreen weibo;
	private App app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The no-title feature must be requested before super.onCreate adds content, or the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
			
		app = (App)getApplication();
		// Brightness is applied on opening as well as on each later change.
		app.setScreenLight(this);
		
		SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);
		lp = (ListPreference) findPreference(getString(R.string.chooseFontSize));
		// Values "13" to "17" get their own summary; any other value, e.g. "18", is shown as size
		// 15.
		if(lp.getValue().equals("13")){
			lp.setSummary("当前：字体大小为13号");
		}else if(lp.getValue().equals("14")){
			lp.setSummary("当前：字体大小为14号");
		}else if(lp.getValue().equals("15")){
			lp.setSummary("当前：字体大小为15号");
		}else if(lp.getValue().equals("16")){
			lp.setSummary("当前：字体大小为16号");
		}else if(lp.getValue().equals("17")){
			lp.setSummary("当前：字体大小为17号");
		}else{
			lp.setSummary("当前：字体大小为15号"); //缺省情况
		}
		
		weibo=(PreferenceScreen) findPreference("wyweibo_name");
		// This file is separate from the default preferences, so clearing it later does not reach
		// onSharedPreferenceChanged.
		preferences=getSharedPreferences("accessToken",Context.MODE_PRIVATE);
		
		// With no stored user the summary shows "无".
		String name = preferences.getString("UserName","无");
		weibo.setSummary(name);
		
		weibo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			
			 /* 
			  * 点击后，用一个提示框提示用户是否要退出账号，如果选择是则清除登陆信息，选择否则什么都不做；<br> 
			  */
			public boolean onPreferenceClick(Preference preference) {
				
				// Unlike the summary lookup, the default here is null, so the dialog appears only
				// when a user name is stored.
				final String name =preferences.getString("UserName",null);
				if(name!=null){
				 
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
					builder.setMessage("是否清除 " + name + " 的登录信息？");
					
					builder.setNegativeButton(getString(R.string.no),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					builder.setPositiveButton(getString(R.string.yes),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									weibo.setSummary("无");
									SharedPreferences.Editor preEditor = preferences.edit();
									// clear() removes every key in the "accessToken" file, not
									// only UserName; commit writes it before returning.
									preEditor.clear();
									preEditor.commit();
								}
							});
					builder.create().show();
				}
				
				// Returning false leaves the click to the preference's default handling.
				return false;
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// A closed settings screen gets no more preference changes.
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		System.err.println("key"+key);
		// This chain has no fallback, so a value outside 13–17 keeps the previous summary.
		if(key.equals(getString(R.string.chooseFontSize))){
			if(lp.getValue().equals("13")){
				lp.setSummary("当前：字体大小为13号");
			}else if(lp.getValue().equals("14")){
				lp.setSummary("当前：字体大小为14号");
			}else if(lp.getValue().equals("15")){
				lp.setSummary("当前：字体大小为15号");
			}else if(lp.getValue().equals("16")){
				lp.setSummary("当前：字体大小为16号");
			}else if(lp.getValue().equals("17")){
				lp.setSummary("当前：字体大小为17号");
			}
		}else if(key.equals(getString(R.string.chooseLight))){
			app.setScreenLight(this);
		}
		
	}
}

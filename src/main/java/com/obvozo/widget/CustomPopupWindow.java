package com.obvozo.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvozo.R;
import com.obvozo.activity.SuperNewsListActivity;

/**
 * The reader's popups at the foot of a screen: the quit popup of a news list, and a small
 * "loading" popup while more pictures load.
 */
public class CustomPopupWindow {
	private final Activity activity;
	private PopupWindow window;

	/** type: the section of the screen that shows the popup. */
	public CustomPopupWindow(Activity activity, int type) {
		this.activity = activity;
	}

	private PopupWindow show(int layout) {
		hideWindow();
		View view = activity.getLayoutInflater().inflate(layout, null);
		window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return window;
	}

	/** Offers to quit: "quit" asks to confirm through the list's logout dialog, "cancel" closes it. */
	public PopupWindow showQuitWindow() {
		final PopupWindow quit = show(R.layout.quit_popup);
		quit.getContentView().findViewById(R.id.quit_popup_exit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quit.dismiss();
				((SuperNewsListActivity) activity).logoutDialog();
			}
		});
		quit.getContentView().findViewById(R.id.quit_popup_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				quit.dismiss();
			}
		});
		return quit;
	}

	public void showLoadingWindow() {
		show(R.layout.loading_popup);
	}

	public void hideWindow() {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}
}

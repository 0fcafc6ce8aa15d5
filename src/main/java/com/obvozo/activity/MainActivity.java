/*
 * Splash screen that picks a loading background from the screen height. It then starts a daemon
 * Timer that posts message 100 to a main-thread Handler after one second. The handler opens
 * NewsBiaoLiaoActivityNews unless Tool.NETWORK_ENABLED is -1. onDestroy cancels the timer and
 * drops any pending message 100.
 */
package com.obvozo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obvozo.R;
import com.obvozo.util.Tool;
import com.mobclick.android.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
	/**
	 * The Handler binds to the thread that creates the activity, so handleMessage runs on the UI
	 * thread where starting an activity is allowed.
	 */
	private Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// When NETWORK_ENABLED is -1 the message is dropped and the splash stays on screen.
			if (msg.what == 100 && Tool.NETWORK_ENABLED != -1) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this,
						NewsBiaoLiaoActivityNews.class);
				MainActivity.this.startActivity(intent);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.onError(this);

		setProgressBarVisibility(true);
		setContentView(R.layout.main_loading);
		int screenHeight = Tool.getDisplayHeight(this);
		// Only exact heights match, so for example a height of 1280 falls to the default 320x480
		// image.
		switch (screenHeight) {
		case 960:
			findViewById(R.id.welcome_lay).setBackgroundResource(
					R.drawable.loading540x960);
			break;
		case 854:
			findViewById(R.id.welcome_lay).setBackgroundResource(
					R.drawable.loading480x854);
			break;
		case 800:
			findViewById(R.id.welcome_lay).setBackgroundResource(
					R.drawable.loading480x800);
			break;
		case 480:
			findViewById(R.id.welcome_lay).setBackgroundResource(
					R.drawable.loading320x480);
			break;
		default:
			findViewById(R.id.welcome_lay).setBackgroundResource(
					R.drawable.loading320x480);
			break;

		}

		startMainActivity();
	}

	private Timer flipper_timer;

	public void startMainActivity() {
		// The true argument makes the timer thread a daemon, so it does not keep the process
		// alive.
		flipper_timer = new Timer(true);
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// The task runs on the timer's own thread, so it passes control to the handler
				// instead of starting the activity itself.
				sendMessage(_handler, 100, null);
			}
		};

		flipper_timer.schedule(timerTask, 1000); // 毫秒
	}

	@Override
	protected void onDestroy() {
		// A splash that is closed or rotated away opens nothing.
		flipper_timer.cancel();
		_handler.removeMessages(100);
		super.onDestroy();
	}

	/**
	 * A null handler is ignored; data may be null, as it is in the timer's call.
	 */
	public void sendMessage(Handler handler, int code, Bundle data) {
		if (handler != null) {
			Message message = new Message();
			message.setData(data);
			message.what = code;
			handler.sendMessage(message);
		}
	}
}

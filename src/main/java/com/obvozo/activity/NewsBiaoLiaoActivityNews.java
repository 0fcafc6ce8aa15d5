package com.obvozo.activity;

import android.os.Bundle;

/**
 * The first news list after the splash: section 12.
 */
public class NewsBiaoLiaoActivityNews extends SuperNewsListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The section is static and may have been changed by an earlier list.
		_activity_type = 12;
		super.onCreate(savedInstanceState);
	}
}

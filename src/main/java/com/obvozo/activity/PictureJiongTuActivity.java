package com.obvozo.activity;

/**
 * The picture albums of kind 17 (funny pictures).
 */
public class PictureJiongTuActivity extends SuperPictureListActivity {
	{
		// set before onCreate, which reads it
		_activity_type = 17;
	}
}

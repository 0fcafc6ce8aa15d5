package com.obvozo.activity;

/**
 * The picture albums of kind 19 (show photo).
 */
public class PictureShowActivity extends SuperPictureListActivity {
	{
		// set before onCreate, which reads it
		_activity_type = 19;
	}
}

package com.obvozo.activity;

/**
 * The picture albums of kind 18 (picture stories).
 */
public class PictureTushuoActivity extends SuperPictureListActivity {
	{
		// set before onCreate, which reads it
		_activity_type = 18;
	}
}

/*
 * Runs news list, search, news detail, image and update-check fetches on new threads and reports
 * each outcome to the caller's Handler as a Message. Every start method builds a Thread subclass
 * that calls the shared MilaApi or BitmapUtil, then posts through sendMessage. The what code tells
 * the caller which result arrived: 20 or 25 for a list and 21 for an empty one. Images use 99 or
 * 108 for a single image, and 105 per image plus 104 at the end for a list. Detail uses 101 or
 * 103, and 106 signals an available update.
 */
package com.obvozo.util;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obvozo.Model.BundleList;
import com.obvozo.Model.ImageRecord;
import com.obvozo.Model.NewsDetail;
import com.obvozo.Model.NewsRecord;
import com.obvozo.api.MilaApi;

import java.util.ArrayList;
import java.util.HashMap;

public class ThreadTask {
	/**
	 * One MilaApi instance is shared by every thread started from this ThreadTask.
	 */
	private MilaApi _api = new MilaApi();
	
	public void startThreadSearchList(Handler handler, int type, String keyword, int pageNo, int pageSize, String area, String job){
		new ThreadSearchList(handler, type, keyword, pageNo, pageSize, area, job).start();
	}
	
	public void startThreadDownloadImageList(Handler handler, ArrayList<String> url){
		new ThreadDownloadImageList(handler, url).start();
	}
	
	public void startThreadFetchNewsDetail(Handler handler, String newsid){
		new ThreadFetchNewsDetail(handler, newsid).start();
	}
	
	public void startThreadFetchNewsList(int type, int pageno, int pagesize, Handler handler) {
		new ThreadFetchNewsList(type, pageno, pagesize, handler).start();
	}
	/**
	 * Posts nothing for a null or empty list. Type 14 goes out as 25; other types go out as 20
	 * with "news_list" and "activity_type", except that types 16 to 19 first download images via
	 * loadImage.
	 */
	private void handleData(int _activity_type, ArrayList<NewsRecord> records, Handler _handler) {
		if (records != null && records.size() != 0) {
			Bundle bundle = new Bundle();
			BundleList bundleList = new BundleList();
			bundleList.setRecords(records);
			bundle.putSerializable("news_list", bundleList);
			bundle.putInt("activity_type", _activity_type);
			switch (_activity_type) {
			case 14:
				sendMessage(_handler, 25, bundle);
				break;
			// these list types show a snapshot image, so load the images first
			case 16:
				loadImage(records, _activity_type,_handler);
				break;
			case 17:
				loadImage(records, _activity_type,_handler);
				break;
			case 18:
				loadImage(records, _activity_type,_handler);
				break;
			case 19:
				loadImage(records, _activity_type,_handler);
				break;
			// other cases
			default:
				sendMessage(_handler, 20, bundle);
				break;
			}
		}
	}
	
	/**
	 * Downloads each record's image in turn on the calling worker thread and attaches it; records
	 * with a blank url or a failed download keep no bitmap. The message sent is 20 with
	 * "news_list" only, without "activity_type".
	 */
	private void loadImage(ArrayList<NewsRecord> records, int _activity_type,Handler _handler)
	{
		for (int i = 0; i < records.size(); i++) {
			if (records.get(i).getImage_url()!=null && !records.get(i).getImage_url().equals("")) {
				Bitmap image = BitmapUtil.loadImageFromUrl(records.get(i).getImage_url());
				if (image != null) {
					records.get(i).setImage_bitmap(image);
				}
			}
		}
		BundleList bundleList = new BundleList();
		Bundle bundle = new Bundle();
		bundleList.setRecords(records);
		bundle.putSerializable("news_list", bundleList);
		sendMessage(_handler, 20, bundle);
	}	
	
	public void startThreadDownloadImageSingle(Handler handler, int index, String url){
		new ThreadDownloadImageSingle(handler, index, url).start();
	}
	
	private class ThreadSearchList extends Thread{
		
		private Handler handler;
		private int type;
		private String keyword;
		private int pageNo;
		private int pageSize;
		private String area;
		private String job;

		private ThreadSearchList(Handler handler, int type, String keyword, int pageNo, int pageSize, String area, String job){
			this.handler=handler;
			this.keyword=keyword;
			this.type=type;
			this.pageNo=pageNo;
			this.pageSize=pageSize;
			this.area = area;
			this.job = job;
		}
		
		public void run(){
			ArrayList<NewsRecord> records = null;
			// Type 1 searches without area and job; any type other than 1 or 2 leaves records null
			// and yields 21.
			if (type==1){
				records = _api.search(type, keyword, pageNo, pageSize, null, null);
			}else if (type==2){
				records = _api.search(type, keyword, pageNo, pageSize, area, job);
			}
			
			if(records!=null && records.size()>0) {
				// Type 2 maps to 16, so images are loaded before the list is sent; type 1 maps to
				// 8 and is sent directly as 20.
				int activityType = type==2?16:8;
				handleData(activityType, records, handler);
			} else {
				sendMessage(handler, 21, null);
			}
		}
	}
	
	public class ThreadDownloadImageList extends Thread {
		private ArrayList<String> _url;
		private Handler _handler;

		public ThreadDownloadImageList(Handler handler, ArrayList<String> url) {
			_handler = handler;
			_url = url;
		}

		/**
		 * Sends 105 for each url that downloads and nothing for those that fail, then 104 once
		 * after the loop, even if every download failed.
		 */
		public void run() {
			int imgCount = _url.size();
			for (int i = 0; i < imgCount; i++) {
				Bitmap image = BitmapUtil.loadImageFromUrl(_url.get(i));
				if (image != null) {
					Bundle imgBundle = new Bundle();
					// the url is kept as the image cache key
					imgBundle.putSerializable("image", new ImageRecord(image, _url.get(i)));
					if (image != null)
					{
						sendMessage(_handler, 105, imgBundle);
					}
				}
			}
			sendMessage(_handler, 104, null);
		}
	}
	
	private class ThreadDownloadImageSingle extends Thread{
		private int _index;
		private String _path;
		private Handler _handler;
		
		public ThreadDownloadImageSingle(Handler handler, int index, String path){
			_handler = handler;
			_index = index;
			_path = path;
		}
		
		public void run(){
			// A null path posts nothing.
			if(_path!=null) {
				if (_path.indexOf("http")==-1){
					_path = "http://"+_path;
				}
				Bitmap image = BitmapUtil.loadImageFromUrl(_path);
				Bundle imgBundle = new Bundle();
				imgBundle.putInt("image_index", _index);
				imgBundle.putSerializable("image", new ImageRecord(image, _path));
				// Both outcomes carry the index and an ImageRecord; on failure (108) its image is
				// null.
				if(image!=null)
					sendMessage(_handler, 99, imgBundle);
				else
					sendMessage(_handler, 108, imgBundle);
			}
			
		}
	}
	
	private class ThreadFetchNewsDetail extends Thread{
		
		private Handler _handler;
		private String _newsid;
		
		public ThreadFetchNewsDetail(Handler handler, String newsid){
			_handler=handler;
			_newsid=newsid;
		}
		
		public void run(){
			NewsDetail newsDetail = _api.getNewsDetail(_newsid);
			// 101 carries "news_detail"; a null result sends 103 with no data.
			if(newsDetail!=null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("news_detail", newsDetail);
				sendMessage(_handler, 101, bundle);
			} else {
				sendMessage(_handler, 103, null);
			}
		}
	}
	
	private class ThreadFetchNewsList extends Thread {
		private int _activity_type;
		private int _pageno;
		private int _pagesize;
		private Handler _handler;

		public ThreadFetchNewsList(int activity_type, int pageno, int pagesize, Handler handler) {
			_activity_type = activity_type;
			_pageno = pageno;
			_pagesize = pagesize;
			_handler = handler;
		}
		
		public void run() {
			ArrayList<NewsRecord> records = _api.getNewsArrayList(_activity_type, _pageno, _pagesize);
			
			if(records!=null && records.size()>0) {
				Bundle bundle = new Bundle();
				BundleList bundleList = new BundleList();
				bundleList.setRecords(records);
				bundle.putSerializable("news_list", bundleList);
				bundle.putInt("activity_type", _activity_type);
				// Unlike handleData, no images are loaded here: type 14 goes out as 25 and every
				// other type as 20.
				if(_activity_type==14)
					sendMessage(_handler, 25, bundle);
				else
					sendMessage(_handler, 20, bundle);
			} else {
				sendMessage(_handler, 21, null);
			}
		}

	}
	
	public void checkCurrentUpdateVersion(Handler handler, int versionCode){
		new ThreadFetchLatestRelease(handler, versionCode).start();
	}
	
	private class ThreadFetchLatestRelease extends Thread{
		private Handler handler;
		private int currentVersionCode;
		
		ThreadFetchLatestRelease(Handler handler, int currentVersionCode){
			this.handler=handler;
			this.currentVersionCode = currentVersionCode;
		}
		public void run(){
			HashMap<String, String> versionResult = _api.checkUpdateVersion();
			// Posts 106 only when the server's versionCode is greater than the current one: with
			// current 5 and "7", it sends 106 with version_code 7. A null result, or an equal or
			// lower code, posts nothing.
			if(versionResult!=null && currentVersionCode<Integer.valueOf(versionResult.get("versionCode"))){
				Bundle bundle=new Bundle();				
				bundle.putInt("version_code", Integer.valueOf(versionResult.get("versionCode")));
				// Optional fields are copied under new keys: versionName to version_name,
				// versionInfo to version_desc, and updateUrl unchanged.
				if(versionResult.containsKey("versionName")){
					bundle.putString("version_name", versionResult.get("versionName"));
				}
				if (versionResult.containsKey("versionInfo")){
					bundle.putString("version_desc", versionResult.get("versionInfo"));
				}
				if (versionResult.containsKey("updateUrl")){
					bundle.putString("updateUrl", versionResult.get("updateUrl"));
				}
	            
				sendMessage(handler, 106, bundle);
			} 
		}
	}	
	
	/**
	 * Wraps msg and data in a new Message; a null handler drops it without notice.
	 */
	public void sendMessage(Handler handler, int msg, Bundle data) {
		if(handler != null){
			Message message = new Message();
			message.what = msg;
			message.setData(data);
			handler.sendMessage(message);
		}
	}
}

/*
 * Posts a user comment with device and client details to a fixed comments endpoint on a background
 * thread. The eight constructor values are sent as form parameters along with a constant game id.
 * An HttpException is only printed, so the thread's starter learns nothing of a failure.
 */
package com.privaria.easyGame.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.HttpException;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.HttpPoster;

class SubmitCommentThread extends Thread {
	private final String uuid;
	private final String imei;
	private final String tmsi;
	private final String clientVersion;
	private final String mobileModel;
	private final String mobileNumber;
	private final String vendor;
	private final String comments;

	SubmitCommentThread(String uuid, String imei, String tmsi,
			String clientVersion, String mobileModel, String mobileNumber,
			String vendor, String comments) {
		super();
		this.uuid = uuid;
		this.imei = imei;
		this.tmsi = tmsi;
		this.clientVersion = clientVersion;
		this.mobileModel = mobileModel;
		this.mobileNumber = mobileNumber;
		this.vendor = vendor;
		this.comments = comments;
	}
	


	@Override
	public void run() {
		
		HttpPoster httpPoster = new HttpPoster();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uuid", uuid));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("tmsi", tmsi));
		// The game id is fixed at 60003 here and is not taken from the caller.
		params.add(new BasicNameValuePair("gameid", "60003"));
		params.add(new BasicNameValuePair("clientversion", clientVersion));
		params.add(new BasicNameValuePair("mobilemodel", mobileModel));
		params.add(new BasicNameValuePair("mobilenumber", mobileNumber));
		params.add(new BasicNameValuePair("vendor", vendor));
		params.add(new BasicNameValuePair("comments", comments));
		
		try {
			// The post blocks only this thread; it returns nothing, and its result is not checked.
			httpPoster
					.post(
							"http://203.0.113.10/userstatnew/comments.php",
							params);
			
		} catch (HttpException e) {
			e.printStackTrace();
		}
	}

}

/*
 * Worker thread that sends one usage report for LogoActivity. It builds form parameters from the
 * activity's device and client fields and logs their names. It then posts them with HttpPoster, to
 * the install-count endpoint when activity.isInstalled() is true and to the start-count endpoint
 * otherwise.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.HttpException;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.HttpPoster;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class StatReportThread extends Thread{
	final LogoActivity activity;

	StatReportThread(final LogoActivity activity){
		this.activity = activity;
	}

	@Override
	public void run(){
		final HttpPoster  poster = new HttpPoster();

		// Values are read from the activity when run() executes, so those fields must be set
		// before start().
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("imei",activity.imei));
		params.add(new BasicNameValuePair("gameid",activity.gameId));
		params.add(new BasicNameValuePair("clientversion",activity.clientVersion));
		params.add(new BasicNameValuePair("mobilemodel",activity.mobileModel));
		params.add(new BasicNameValuePair("mobilenumber",activity.mobileNumber));
		// Every parameter is logged by name; the values (device id, phone number) stay out of the log.
		for (int i=0;i<params.size();i++){
		Log.i(activity.logTag,activity.logTag+" params id "+params.get(i).getName());
		}
		try{
			// isInstalled() runs on this worker thread, not the UI thread.
			if(activity.isInstalled())
			{
				poster.post("http://203.0.113.10/userstat/installcount.php",params);
			}else
			{
				poster.post("http://203.0.113.10/userstat/startcount.php",params);
			}

		}catch(final HttpException e){
			// A failed post is printed and dropped; it is not retried, and the thread ends.
			e.printStackTrace();
		}
	}
}

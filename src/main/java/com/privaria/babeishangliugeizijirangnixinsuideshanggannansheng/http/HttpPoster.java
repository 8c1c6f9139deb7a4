package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Sends a form (application/x-www-form-urlencoded) with POST through HttpURLConnection.
 */
public class HttpPoster {

	public int post(String url, List<NameValuePair> params) throws HttpException {
		StringBuilder form = new StringBuilder();
		HttpURLConnection conn = null;
		try {
			for (NameValuePair param : params) {
				// Every pair except the first is preceded by '&'.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getName(), "UTF-8"));
				form.append('=');
				// A missing value (e.g. no phone number) is sent empty.
				if (param.getValue() != null) {
					form.append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
			}
			// The encoded form is plain ASCII, so its length in bytes equals its length in
			// characters.
			byte[] body = form.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// Exactly body.length bytes must then be written before the response can be read.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int status = conn.getResponseCode();
			Log.i("HttpPoster", url + " status = " + status);
			// Any status other than 200 is treated as a failure, including other 2xx statuses.
			if (status != HttpURLConnection.HTTP_OK) {
				throw new HttpException(url + " status = " + status);
			}
			return status;
		} catch (IOException e) {
			throw new HttpException(url + " " + e);
		} finally {
			// Disconnects on success, on error status and on I/O failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The body of a 200 response: as a stream, or parsed as a top-level JSON array.
 */
public class HttpResult {
	private final HttpResponse response;

	public HttpResult(HttpResponse response) {
		this.response = response;
	}

	public InputStream getInputStream() throws ResponseException {
		try {
			return response.getEntity().getContent();
		} catch (IOException e) {
			throw new ResponseException(e.toString());
		}
	}

	public JSONArray getJsonArray() throws ResponseException {
		try {
			// The body must be a JSON array at the top level. A JSON object fails with
			// ResponseException.
			return new JSONArray(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (IOException e) {
			throw new ResponseException(e.toString());
		} catch (JSONException e) {
			throw new ResponseException(e.toString());
		}
	}
}

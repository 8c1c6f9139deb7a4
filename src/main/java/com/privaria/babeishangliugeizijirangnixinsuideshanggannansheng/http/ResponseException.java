package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http;

/**
 * Thrown by HttpResult when the response body cannot be read or parsed.
 */
public class ResponseException extends Exception {

	/**
	 * The message is the text of the underlying I/O or JSON exception.
	 */
	public ResponseException(String message) {
		super(message);
	}
}

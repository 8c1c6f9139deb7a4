package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http;

/**
 * Thrown by HttpPoster when a post cannot be sent or is not answered with 200.
 */
public class HttpException extends Exception {

	/**
	 * The message carries the url and either the status or the I/O error.
	 */
	public HttpException(String message) {
		super(message);
	}
}

/*
 * Holds one lyric entry: a time in milliseconds as LrcParser computes it, and the text shown from
 * that time.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

public class LrcLine {
	final LrcParser parser;
	public LrcLine(LrcParser lrcParser) {
		parser = lrcParser;
	}
	private int time;
	private String text;

	public String getText() {
		return text;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getTime() {
		return time;
	}
}

package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model;

/**
 * One song of a play list: a local MP3 (url is the file path) or an online one (url is an
 * http:// mp3). checked 1 means ticked, 0 means skipped by previous/next.
 */
public class SongInfo {
	private String title;
	private String artist;
	private String album;
	private long size;
	private long duration;
	private String url;
	private String fileName;
	private String lrcUrl;
	/**
	 * Defaults to 0, so a song whose checked value is never set counts as skipped.
	 */
	private int checked;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the artist that was set with setArtist.
	 */
	public String getSinger() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Milliseconds. MusicService casts this value to int for totalTime.
	 */
	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// The name stored in LocalSongsList: the file name
	public String getName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLrcUrl() {
		return lrcUrl;
	}

	public void setLrcUrl(String lrcUrl) {
		this.lrcUrl = lrcUrl;
	}

	public int getChecked() {
		return checked;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}
}

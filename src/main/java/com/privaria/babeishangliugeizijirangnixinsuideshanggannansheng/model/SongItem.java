package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model;

/**
 * One chart of the chart list: its name, a short text (singer/detail), the url of its song list,
 * its image url, and whether it is pinned on the home screen.
 */
public class SongItem {
	private String name;
	private String singer;
	private String url;
	private String image;
	/**
	 * A chart starts unpinned. TopListActivity sets this from the pinned store.
	 */
	private boolean checked = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}

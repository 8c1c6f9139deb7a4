/*
 * Plain data holder for one video's metadata: name, URL, category, region, actor, director,
 * description, genre, poster, size and episodes. Each field has a getter and setter with no
 * checks. size starts at 0 and episodes at null until they are set.
 */
package com.privaria.easyGame.utils;

import java.util.ArrayList;

public class VideoInfo {
	private String name;
	private String url;
	private String category;
	private String region;
	private String actor;
	private String director;
	private String description;
	private String genre;
	private String poster;
	private long size = 0;
	/**
	 * Raw-typed list, so the element type is not enforced. getEpisodes returns null until
	 * setEpisodes is called, and setEpisodes keeps the caller's list reference rather than a copy.
	 */
	private ArrayList episodes = null;
	public long getSize() {
		return size;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public void setEpisodes(ArrayList episodes) {
		this.episodes = episodes;
	}
	public ArrayList getEpisodes() {
		return episodes;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getPoster() {
		return poster;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public String getDirector() {
		return director;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public String getActor() {
		return actor;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGenre() {
		return genre;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getName() {
		return name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUrl() {
		return url;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getDescription() {
		return description;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getCategory() {
		return category;
	}	
	public String getRegion() {
		return region;
	}
}

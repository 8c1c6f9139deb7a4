package com.privaria.easyGame.model;

/**
 * One entry of assets/list.xml: an app type name hidden from the add-tile lists.
 */
public class GameEntry {
	/**
	 * From XmlListParser this is empty, not null, when the attribute is absent.
	 */
	private final String name;

	public GameEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

/*
 * Holds one game type row for the rank-add list: its id, its type name and two icon URLs.
 */
package com.privaria.easyGame.activity;

public class AppTypeItem {
	final RankAddGamesActivity activity;

	public AppTypeItem( final RankAddGamesActivity activity ) 
	{
		this.activity = activity;
	}
	Integer id;
	String type;
	String icon; // 游戏图标
	String bigIcon; // 游戏大图标
}

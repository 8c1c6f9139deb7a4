package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.parser;

import android.util.Xml;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a song list: songs/song with name, singer, url (mp3), lrc (lyric url) and duration (ms).
 */
public class MusicParser {

	public MusicParser() {

	}

	/** Throws on a list that is not well-formed or has a duration that is not a number. */
	public List parse(InputStream is) throws Exception {
		List songs = new ArrayList();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		SongInfo song = null;
		String text = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
				.next()) {
			if (event == XmlPullParser.START_TAG) {
				// Reset on every start tag, so an empty element gives "" instead of the previous
				// element's text.
				text = "";
				if ("song".equals(parser.getName())) {
					song = new SongInfo();
				}
			} else if (event == XmlPullParser.TEXT) {
				text = parser.getText().trim();
			} else if ((event == XmlPullParser.END_TAG) && (song != null)) {
				String name = parser.getName();
				if ("name".equals(name)) {
					song.setTitle(text);
				} else if ("singer".equals(name)) {
					song.setArtist(text);
				} else if ("url".equals(name)) {
					song.setUrl(text);
				} else if ("lrc".equals(name)) {
					song.setLrcUrl(text);
				} else if ("duration".equals(name)) {
					// An empty or non-numeric duration throws, and the whole list then fails to
					// parse.
					song.setDuration(Long.parseLong(text));
				} else if ("song".equals(name)) {
					songs.add(song);
					// Cleared so that later elements cannot change a song that was already added.
					song = null;
				}
			}
		}
		return songs;
	}
}

package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The song-list format as MusicLoader reads it through MusicParser. */
@RunWith(RobolectricTestRunner.class)
public class MusicParserTest {
	/**
	 * Returns null when the XML does not parse, or when a numeric field does not hold a number.
	 */
	static List load(String xml) {
		return MusicLoader.loadMusicFromStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void readsEachSongTickedWithOptionalLyrics() {
		// "&amp;" is unescaped. An empty <singer/> gives "" and a missing <lrc> gives null. The
		// duration is trimmed before it is parsed, and every song is read as ticked (checked 1).
		List songs = load("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<songs>\n"
				+ " <song><name>雨夜 &amp; 独白</name><singer>林越</singer><url>http://h.example/a.mp3</url>"
				+ "<lrc>http://h.example/a.lrc</lrc><duration>5040</duration></song>\n"
				+ " <song><name>B</name><singer/><url>http://h.example/b.mp3</url><duration> 4320 </duration></song>\n"
				+ "</songs>");
		assertEquals(2, songs.size());
		SongInfo a = (SongInfo) songs.get(0);
		assertEquals("雨夜 & 独白", a.getTitle());
		assertEquals("林越", a.getSinger());
		assertEquals("http://h.example/a.mp3", a.getUrl());
		assertEquals("http://h.example/a.lrc", a.getLrcUrl());
		assertEquals(5040, a.getDuration());
		assertEquals(1, a.getChecked());
		SongInfo b = (SongInfo) songs.get(1);
		assertEquals("", b.getSinger());
		assertNull(b.getLrcUrl());
		assertEquals(4320, b.getDuration());
	}

	@Test
	public void aBrokenListGivesNoList() {
		// An unclosed song and a non-numeric duration both give null. An empty <songs/> gives an
		// empty list, not null.
		assertNull(load("<songs><song><name>A</name></songs>"));
		assertNull(load("<songs><song><name>A</name><duration>long</duration></song></songs>"));
		assertEquals(0, load("<songs/>").size());
	}
}

package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LrcParserTest {

	/**
	 * Writes the BOM bytes first, then the text in the given charset.
	 */
	private File write(String text, String charset, byte... bom) throws Exception {
		File f = File.createTempFile("lrc", ".lrc");
		byte[] body = text.getBytes(Charset.forName(charset));
		byte[] all = new byte[bom.length + body.length];
		System.arraycopy(bom, 0, all, 0, bom.length);
		System.arraycopy(body, 0, all, bom.length, body.length);
		Files.write(f.toPath(), all);
		return f;
	}

	@Test
	public void linesAreTimedSortedAndHeaderTagsSkipped() throws Exception {
		// Header tags are skipped. A line with two time tags yields two lines, and lines are
		// sorted by time: 1000, 10500, 62030. [01:02.03] is 62 s plus 3 hundredths, so 62030 ms.
		File f = write("[ti:Song]\n[ar:Singer]\n[00:10.50]second\n[00:01.00][01:02.03]first and last\n", "UTF-8");
		LrcParser parser = new LrcParser();
		assertEquals(0, parser.loadLrc("song", f.getPath()));
		List lines = parser.getLines();
		assertEquals(3, lines.size());
		assertEquals(1000, ((LrcLine) lines.get(0)).getTime());
		assertEquals("first and last", ((LrcLine) lines.get(0)).getText());
		assertEquals(10500, ((LrcLine) lines.get(1)).getTime());
		assertEquals(62030, ((LrcLine) lines.get(2)).getTime());
		// A file that cannot be read makes loadLrc return -1.
		assertEquals(-1, new LrcParser().loadLrc("none", "/no/such/file.lrc"));
	}

	@Test
	public void charsetIsDetectedFromBomOrBytes() throws Exception {
		// A BOM decides the charset by itself.
		assertEquals("UTF-16LE", LrcParser.detectCharset(write("[00:01.00]a", "UTF-16LE", (byte) 0xFF, (byte) 0xFE)));
		assertEquals("UTF-8", LrcParser.detectCharset(write("[00:01.00]a", "UTF-8", (byte) 0xEF, (byte) 0xBB, (byte) 0xBF)));
		// Without a BOM, bytes that are valid UTF-8 give UTF-8 and others give GBK.
		assertEquals("UTF-8", LrcParser.detectCharset(write("[00:01.00]\u4e2d\u6587", "UTF-8")));
		assertEquals("GBK", LrcParser.detectCharset(write("[00:01.00]\u4e2d\u6587", "GBK")));
	}
}

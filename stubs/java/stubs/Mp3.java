// Stand-in for the phone's audio metadata reader: duration from the MPEG-1 Layer III frame headers, title/artist/album from an ID3v1 tag.
package stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Mp3 {
	static final int[] KBPS = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	static final int[] RATES = { 44100, 48000, 32000 };

	private Mp3() {
	}

	/** Milliseconds of audio: 1152 samples for each frame, walking frame to frame from the first. */
	public static int durationMs(File file) throws IOException {
		byte[] b = Files.readAllBytes(file.toPath());
		long samples = 0;
		int rate = RATES[0];
		for (int pos = 0; pos + 4 <= b.length; ) {
			int h = (b[pos] & 255) << 24 | (b[pos + 1] & 255) << 16 | (b[pos + 2] & 255) << 8 | (b[pos + 3] & 255);
			// 11 sync bits, MPEG-1 (11), Layer III (01)
			if ((h & 0xFFFE0000) != 0xFFFA0000) {
				break;
			}
			rate = RATES[h >> 10 & 3];
			pos += 144000 * KBPS[h >> 12 & 15] / rate + (h >> 9 & 1);
			samples += 1152;
		}
		return (int) (samples * 1000 / rate);
	}

	/** Title, artist and album from the ID3v1 tag (the last 128 bytes), or null without one. */
	public static String[] tags(File file) throws IOException {
		byte[] b = Files.readAllBytes(file.toPath());
		int t = b.length - 128;
		if (t < 0 || b[t] != 'T' || b[t + 1] != 'A' || b[t + 2] != 'G') {
			return null;
		}
		return new String[] { text(b, t + 3), text(b, t + 33), text(b, t + 63) };
	}

	static String text(byte[] b, int from) {
		return new String(b, from, 30, StandardCharsets.ISO_8859_1).replace("\0", "").trim();
	}
}

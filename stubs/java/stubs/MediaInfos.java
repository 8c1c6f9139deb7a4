// Stand-in for the phone's audio decoder: tells Robolectric's ShadowMediaPlayer each mp3's duration, computed from the file.
package stubs;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Robolectric clears the media info after each test, so call these in each test (e.g. in @Before). */
public final class MediaInfos {
	private MediaInfos() {
	}

	/** Media info for each *.mp3 of folder, under its absolute path. */
	public static void register(File folder) throws IOException {
		File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".mp3"));
		for (File f : files == null ? new File[0] : files) {
			add(f.getAbsolutePath(), f);
		}
	}

	/** Media info for each mp3 under stubs/www, under its URL http://<host>/<path>. */
	public static void registerServed() throws IOException {
		Path www = new File(Stubs.DIR, "www").toPath();
		List<Path> mp3s;
		try (Stream<Path> walk = Files.walk(www)) {
			mp3s = walk.filter(p -> p.toString().endsWith(".mp3")).collect(Collectors.toList());
		}
		for (Path p : mp3s) {
			add("http://" + www.relativize(p).toString().replace(File.separatorChar, '/'), p.toFile());
		}
	}

	static void add(String source, File mp3) throws IOException {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(Mp3.durationMs(mp3), 0));
	}
}

// Stand-in for the phone's MediaStore audio table (content://media/external/audio/media): one row for each *.mp3 of a folder.
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Rows are read from the folder at each query, sorted by title_key; the only selection known is "_data=?". */
public class MediaStoreStub extends ContentProvider {
	static final String[] COLUMNS = { "_id", "title", "title_key", "artist", "album", "duration", "_size", "_data",
			"_display_name", "mime_type" };
	File folder;

	/** Registers a provider for the "media" authority listing folder's mp3 files (call in each test: Robolectric resets providers). */
	public static MediaStoreStub register(File folder) {
		MediaStoreStub provider = Robolectric.buildContentProvider(MediaStoreStub.class).create("media").get();
		provider.folder = folder;
		return provider;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		// Projection and sortOrder are ignored. Every column comes back sorted by title_key,
		// unlike Android's media provider, which honours both.
		List<Object[]> rows = new ArrayList<>();
		File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".mp3"));
		files = files == null ? new File[0] : files;
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if ("_data=?".equals(selection) && !f.getAbsolutePath().equals(args[0])) {
				continue;
			}
			try {
				String[] tags = Mp3.tags(f);
				String title = tags != null ? tags[0] : f.getName().substring(0, f.getName().length() - 4);
				rows.add(new Object[] { i + 1, title, title.toLowerCase(), tags != null ? tags[1] : "<unknown>",
						tags != null ? tags[2] : "<unknown>", Mp3.durationMs(f), f.length(), f.getAbsolutePath(),
						f.getName(), "audio/mpeg" });
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		rows.sort(Comparator.comparing(r -> (String) r[2]));
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		rows.forEach(cursor::addRow);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/audio";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}

package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.widget.ListView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopListStore;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongItem;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The online chart list: tick a chart to pin it on the home screen, tap it to see its songs.
 */
public class TopListActivity extends Activity {
	/**
	 * The chart list location is fixed here, and retry() loads the same one again.
	 */
	private String tag = "TopListActivity";
	private String listUrl = "http://market.musicsite.example/xml-mp3/easyting2.0/list.xml";
	ListView topListView;
	private ProgressDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_list);
		MyApplication.getInstance().addActivity(this);
		// The dialog is shown before the task starts so that the task's completion has something
		// to hide.
		showLoadingDialog();
		new TopListLoadTask(this).execute(new String[] { listUrl });
	}

	/**
	 * Reads list.xml (list/item with name, detail, url, image); an item is ticked when its url is
	 * already pinned. Null when the list cannot be read.
	 */
	List parseList(String url) {
		// Stays empty when list.xml has no item elements, which is different from the null
		// returned on failure.
		List result = new ArrayList();
		TopListStore topListStore = new TopListStore(this);
		try {
			InputStream is = MusicLoader.openUrlStream(url);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			SongItem item = null;
			String text = null;
			// The store stays open for the whole parse, because every closing item tag queries it.
			topListStore.open();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
					.next()) {
				if (event == XmlPullParser.START_TAG) {
					// Reset on every start tag, so an empty element such as <image/> gives ""
					// instead of the previous element's text.
					text = "";
					if ("item".equals(parser.getName())) {
						item = new SongItem();
					}
				} else if (event == XmlPullParser.TEXT) {
					text = parser.getText().trim();
				} else if ((event == XmlPullParser.END_TAG) && (item != null)) {
					String name = parser.getName();
					if ("name".equals(name)) {
						item.setName(text);
					} else if ("detail".equals(name)) {
						item.setSinger(text);
					} else if ("url".equals(name)) {
						item.setUrl(text);
					} else if ("image".equals(name)) {
						item.setImage(text);
					} else if ("item".equals(name)) {
						// The chart is ticked when at least one pinned row has this url.
						Cursor cursor = topListStore.findByUrl(item.getUrl());
						item.setChecked(cursor.getCount() > 0);
						cursor.close();
						result.add(item);
						// Cleared so that elements after the closing item tag cannot write into
						// the item already added.
						item = null;
					}
				}
			}
			is.close();
		} catch (Exception e) {
			Log.e(tag, "parseList " + url + " " + e);
			// Null tells the caller the read failed. Items parsed before the failure are dropped.
			result = null;
		}
		// Reached on both the success path and the failure path, so the store is always closed.
		topListStore.close();
		return result;
	}

	void showLoadingDialog() {
		loadingDialog = ProgressDialog.show(this, null, getResources()
				.getText(R.string.loading_wait));
	}

	void hideProgress() {
		if ((loadingDialog != null) && (loadingDialog.isShowing())) {
			loadingDialog.dismiss();
		}
	}

	void showNetworkError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.hint);
		builder.setMessage(R.string.query_retry);
		builder.setPositiveButton(R.string.ok, new TopListRetryListener(this));
		builder.setNegativeButton(R.string.menu_quit,
				new TopListCancelListener(this));
		builder.create().show();
	}

	/** Loads again when there is a network; otherwise asks again before reloading. */
	void retry() {
		if (MyApplication.getInstance().isNetworkConnected(this)) {
			showLoadingDialog();
			new TopListLoadTask(this).execute(new String[] { listUrl });
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.hint);
			builder.setMessage(R.string.query_retry);
			builder.setPositiveButton(R.string.ok,
					new TopListRefreshListener(this));
			builder.setNegativeButton(R.string.menu_quit,
					new TopListExitListener(this));
			builder.create().show();
		}
	}
}

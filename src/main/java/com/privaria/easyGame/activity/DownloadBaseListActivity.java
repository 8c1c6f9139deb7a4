package com.privaria.easyGame.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;

import java.util.List;

/**
 * A tab of the download manager: lists the downloads of getRankId() (2 unfinished, 4 finished),
 * redrawn from the service's events while shown; a long press offers to delete one.
 */
public class DownloadBaseListActivity extends ListActivity {
	private static final String TAG = "DownloadBaseListActivity";

	List<DownloadInfo> downloadList = null;
	DownloadBaseAdapter adapter = null;
	ListView listView = null;

	// override in subclass
	public int getRankId() {
		// Subclasses return 2 for unfinished or 4 for finished downloads.
		return -1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = getListView();
		listView.setSelector(R.drawable.listitem_bg);
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		registerForContextMenu(listView);
		// Loaded here so the adapter has data before the first draw; refreshList reloads it on
		// resume.
		downloadList = MultiDownloadService.getDownloadList(getRankId());
		adapter = new DownloadBaseAdapter(this, this);
		setListAdapter(adapter);
	}

	@Override
	protected void onResume() {
		// Events are received only while resumed, so the list is reloaded here to pick up changes
		// made while hidden.
		MultiDownloadService.setUserCallback(new DownloadBaseDownloadListener(this));
		refreshList();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Cleared when hidden so service events do not redraw an off-screen list.
		MultiDownloadService.setUserCallback(null);
		super.onPause();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Single item with id 0; onContextItemSelected does not check which item was chosen.
		menu.add(0, 0, 0, R.string.delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The dialog is built on the tab host, as this activity runs embedded in it.
		new AlertDialog.Builder(getParent() != null ? getParent() : this)
				.setTitle(R.string.dialog_title_warning)
				.setMessage(R.string.query_delete)
				.setPositiveButton(R.string.Ensure, new DeleteDownloadListener(this,
						(AdapterView.AdapterContextMenuInfo) item.getMenuInfo()))
				.setNegativeButton(R.string.Cancel, new DownloadBaseDismissListener(this))
				.show();
		return true;
	}

	void refreshList() {
		// The adapter sees the new list only if it reads downloadList from the activity on each
		// call.
		downloadList = MultiDownloadService.getDownloadList(getRankId());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	boolean isAppInstalled(String pckgName) {
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(pckgName, 0);
			// An absent package throws, so false comes only from the catch.
			return pinfo != null;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, "not installed " + pckgName);
			return false;
		}
	}
}

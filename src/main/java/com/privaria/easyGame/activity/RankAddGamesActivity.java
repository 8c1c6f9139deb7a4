/*
 * A list screen that, on creation, styles its ListView and reads game names from the list.xml
 * asset into listItems. Then, when the network is available, it shows a spinner and starts a
 * LoadAppTypesThread built with this activity. Subclasses supply getRankName, which is read into
 * rankName just before the thread starts; here it returns null. A missing or unreadable asset is
 * only logged, so loading still starts with an empty name list.
 */
package com.privaria.easyGame.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.model.GameEntry;
import com.privaria.easyGame.parser.XmlListParser;
import com.privaria.easyGame.utils.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class  RankAddGamesActivity extends ListActivity {
	
	private final int typeOne = 1;
	private final int typeTwo = 2;
	
	
	List<AppTypeItem> games = new ArrayList<AppTypeItem>();
	List<String> listItems = new ArrayList<String>();
	
	static String imageUrl = null;
	
	String rankName = null;
	private ProgressDialog loadingDialog = null;
	
	ListView listView = null;
	
	RankAddGamesAdapter adapter = null;
	Handler handler = null;
	
	
	public RankAddGamesActivity() {
		this.handler = new RankAddGamesHandler(this);
	}
	
	private void loadXmlList() throws IOException,ParserConfigurationException,SAXException{
		// The stream is closed in finally even if parsing throws; each parsed GameEntry adds only
		// its name, in parse order.
		InputStream inputStream = this.getAssets().open("list.xml");     
        XmlListParser xmlParser = new XmlListParser();
        List list;
        try {
        	list = xmlParser.parse(inputStream);
        } finally {
        	inputStream.close();
        }
        for (GameEntry game:(List<GameEntry>)list){
        	listItems.add(game.getName());
        }
	}	
	
	//启动运行对话框，开始加载数据
	private void startLoading(){
		// With no network, only a toast appears; no dialog is shown, and rankName stays null.
		if (!NetworkUtils.isNetworkAvailable(this
				.getApplicationContext())) {
			Toast.makeText(getApplication(), R.string.query_retry,
					Toast.LENGTH_LONG).show();
			return;
		}
		showLoadingDialog();
		rankName = getRankName();
		
		Log.e("RankAddGamesActivity","rankName = "+rankName);
		new LoadAppTypesThread(this).start();
	}
	
	private void showLoadingDialog() {
		loadingDialog = this.createProgressDialog();
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getString(R.string.loading_wait));
		loadingDialog.setIndeterminate(false);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}
	
	final void dismissLoadingDialog() {
		// loadingDialog is null when startLoading returned early, hence the check.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	public String getRankName() {
		String rankName = null;
		return rankName;
	}

	public ProgressDialog createProgressDialog() {

		// Uses the parent activity, not this one, as the dialog's context.
		ProgressDialog progressDialog = new ProgressDialog(getParent());
		return progressDialog;
	}

	/**	 * The activity is starting.	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		listView = getListView();
		listView.setSelector(R.drawable.listitem_bg);
		// A cache color hint of 0 keeps the list background transparent while scrolling.
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		Log.e("hotgame","onCreate");
		// Parsing errors are swallowed here so that startLoading still runs.
		try {
			this.loadXmlList();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		startLoading();
		
	}

	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the back key is consumed here
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Returning true without calling super keeps the default back handling, which would
			// finish the activity, from running.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Log.d("RankAddGamesActivity","onListItemClick position =" +position);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void setSelection(int position) {
		super.setSelection(position);	
		Log.d("RankAddGamesActivity","RankGamesAct selection");
	}
	

	

	
}

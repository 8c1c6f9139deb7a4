/*
 * Tab screen with two tabs, each hosting a rank activity, switched by a pair of radio buttons
 * rather than by the tab indicators. onCreate binds the back button, builds the two intents,
 * attaches the radio listeners and then adds the tabs. onCheckedChanged selects a tab using the
 * same tags that were given when the tabs were added. The back key finishes the screen.
 */
package com.privaria.easyGame.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.MyApplication;

public class addTopListActivity extends TabActivity
			implements CompoundButton.OnCheckedChangeListener{

	private Button backButton = null;
	private TabHost tabHost = null;
	private Intent topIntent = null,columeIntent = null;
	
	private TabHost.TabSpec createTabSpec(final String tabId, int label, Intent intent) {
		// The label is a string resource id, resolved to text for the indicator.
		return tabHost.newTabSpec(tabId).setIndicator(getString(label)).setContent(intent);
	}
	
	private void setupTabs() {
		tabHost = getTabHost();
		final TabHost host = tabHost;
			Log.d("nexo", "setupIntent");
			tabHost.addTab(createTabSpec("TOP_ADD", R.string.top_add, topIntent));
			tabHost.addTab(createTabSpec("COLUME_ADD", R.string.colume_add, columeIntent));
	}
	
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a back press finishes the screen; up events and repeats go
		// to normal dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			this.finish();
			return true;
		} else
			return super.dispatchKeyEvent(event);
		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_to_top);
		MyApplication.getInstance().addActivity(this);
			this.backButton = (Button) this.findViewById(R.id.back_ground_top_back);
			this.backButton.setOnClickListener(new AddTopListCloseListener(this));
			
			// The intents must exist before setupTabs runs, because it passes them as tab content.
			topIntent = new Intent(this, RankAddTopGameActivity.class);
			columeIntent = new Intent(this, RankAddColumeGameActivity.class);
			
			((RadioButton) findViewById(R.id.radio_button_addtop)).setOnCheckedChangeListener(this);
			((RadioButton) findViewById(R.id.radio_button_addcolume)).setOnCheckedChangeListener(this);

		  setupTabs();

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("MIRA","TOP_ADD");
		// The listener also fires when a button is unchecked; only the newly checked button
		// switches tabs.
		if (isChecked) {
			switch (buttonView.getId()) {
	
			case R.id.radio_button_addtop:	
				// These tags must match the ones given in setupTabs.
				tabHost.setCurrentTabByTag("TOP_ADD");	
				Log.d("MIRA","TOP_ADD");
				break;
			case R.id.radio_button_addcolume:
				Log.d("MIRA","COLUME_ADD");
				tabHost.setCurrentTabByTag("COLUME_ADD");		
				break;
			default:
				break;
			}
		}
		
	}

}

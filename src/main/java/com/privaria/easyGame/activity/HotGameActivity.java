/*
 * Hosts three tabs, each showing a ranking activity launched with the GameType string this screen
 * received in its own intent. onCreate reads that extra and shows it in the title. It then builds
 * the three content intents, makes this activity the checked-change listener of three radio
 * buttons, and calls setupTabs. Checking a radio button selects the tab with the matching tag, and
 * the first back-key press finishes the activity.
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
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.MyApplication;

public class HotGameActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener{
	private Button backButton = null;
	private TabHost tabHost = null;
	
	private Intent commendIntent = null;
	private Intent updateIntent = null;
	private Intent paihangIntent  = null;
		
	private TextView gameTitleView = null;
	
	private RadioButton commendRadio =null;
	private RadioButton updateRadio = null;
	@SuppressWarnings("unused")
	private RadioButton orderRadio = null;
	
	
	String gameType = null;
	
	/**
	 * Uses the string resource id as the tab label and the intent as the tab content, so the
	 * intent must be built before this is called.
	 */
	private TabHost.TabSpec createTab(String tag, int id, Intent intent) {
		return this.tabHost.newTabSpec(tag).setIndicator(getString(id)).setContent(intent);
	}
	
    /**
     * The tags here must match those in onCheckedChanged; a mismatch would leave that radio button
     * unable to switch tabs.
     */
    private void setupTabs(){
		tabHost = getTabHost();
		Log.d("HotGameActivity", "setupIntent");
		tabHost.addTab(this.createTab("GAME_COMMEND", R.string.game_commend, commendIntent));
		tabHost.addTab(this.createTab("GAME_UPDATE", R.string.game_update, updateIntent));
		tabHost.addTab(this.createTab("GAME_PAIHANG", R.string.game_paihang, paihangIntent));
	}
    
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first ACTION_DOWN of a back press is handled; repeats and ACTION_UP fall
		// through to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK	&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			
			this.finish();
			return true;
		}

		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A radio switch fires for both the button being unchecked and the one being checked; only
		// the checked one changes the tab.
		if (isChecked){
			// Ids outside the three radio buttons reach the empty default and leave the current
			// tab unchanged.
			switch (buttonView.getId()){
			case R.id.radio_button_commend :
				tabHost.setCurrentTabByTag("GAME_COMMEND");
				Log.d("HotGameActivity", "GAME_COMMEND");
				break;
			case R.id.radio_button_update :
				Log.d("HotGameActivity", "GAME_UPDATE");
				tabHost.setCurrentTabByTag("GAME_UPDATE");
				break;
			case R.id.radio_button_order:
				Log.d("HotGameActivity", "GAME_PAIHANG");
				tabHost.setCurrentTabByTag("GAME_PAIHANG");
				break;
			default:	
			}	
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
        setContentView(R.layout.act_game_model);
        MyApplication.getInstance().addActivity(this);  
        
        Intent gameTypeIntent = this.getIntent();
        gameType = gameTypeIntent.getStringExtra("GameType");
        
        gameTitleView = (TextView)findViewById(R.id.textTopGame);
        gameTitleView.setText(gameType+"\ufffd\ufffd");  
        Log.e("mainactivity", "gameType =" + gameType);
        
        backButton = (Button) this.findViewById(R.id.back_ground_top_back);
        backButton.setOnClickListener(new HotGameBackListener(this));
        
		this.commendIntent = new Intent(this, RankCommendGameActivity.class);
		commendIntent.putExtra("GameType", gameType);
		// The field is replaced with a copy made after the extra was put, so the copy still
		// carries GameType.
		this.commendIntent = new Intent(commendIntent);	
		
		this.updateIntent = new Intent(this, RankUpdateGameActivity.class);	
		updateIntent.putExtra("GameType", gameType);
		this.updateIntent = new Intent(updateIntent);	
		
		this.paihangIntent = new Intent(this, RankPaihangGameActivity.class);
		paihangIntent.putExtra("GameType", gameType);
		this.paihangIntent = new Intent(paihangIntent);	
		
		
		((RadioButton)findViewById(R.id.radio_button_commend)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.radio_button_update)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.radio_button_order)).setOnCheckedChangeListener(this);
		
		// Must run after the three intents are assigned above, since createTab passes them as tab
		// content.
		this.setupTabs();
		
		

	}
}

package com.privaria.easyGame.activity;

class RefreshRunnable implements Runnable {
	
	final MainActivity activity;
	
	RefreshRunnable(MainActivity activity){
		this.activity = activity;
	}
	
	 @Override
	 public void run() {
		 activity.generateTopList();
	 }


 }

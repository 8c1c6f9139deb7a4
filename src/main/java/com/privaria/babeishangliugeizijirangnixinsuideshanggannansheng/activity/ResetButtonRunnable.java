/*
 * Runs 200 ms after a rewind or forward press to restore the last pressed button's normal image,
 * then removes any still-queued reset posts.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

class ResetButtonRunnable implements Runnable {

    final PlayerActivity activity;

    ResetButtonRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lastPressedView.setBackgroundResource(activity.lastPressedIcon);
        activity.buttonHandler.removeCallbacks(activity.resetRunnable);
    }
}

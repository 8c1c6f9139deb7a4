/*
 * Reacts to phone call-state changes for a MusicService. When the phone rings, it pauses the
 * shared controller and records on the service whether playback was active. When the phone returns
 * to idle, it resumes only if that call interrupted active playback. The wasPlaying and
 * interruptedByCall flags live on the service, so they persist between callbacks.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.PlayerHolder;

/**
 * Pauses audio playback while the phone rings and resumes it when the call ends
 */
class CallStateListener extends PhoneStateListener {

    final MusicService service;

    CallStateListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                if (PlayerHolder.player != null) {
                    MusicService.controller.pause();
                }
                // This is recorded even when no player exists. The idle branch needs both this
                // flag and interruptedByCall to be true before it resumes.
                service.wasPlaying = MusicService.isPlaying;
                service.interruptedByCall = true;
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (service.interruptedByCall && service.wasPlaying) {
                    if (PlayerHolder.player != null) {
                        // play
                        if (PlayerHolder.player != null) {
                            MusicService.controller.resume();
                        } else {
                            service.play();
                        }
                    }
                    // The flag is cleared only inside this branch, so after a call that arrived
                    // while nothing was playing, interruptedByCall stays true until the next ring
                    // overwrites wasPlaying.
                    service.interruptedByCall = false;
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            default:
                break;
        }
    }
}

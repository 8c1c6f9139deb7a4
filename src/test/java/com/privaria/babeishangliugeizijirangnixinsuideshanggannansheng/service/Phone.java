package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.PlayerHolder;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.MediaInfos;
import stubs.MediaStoreStub;
import stubs.Stubs;

/** The phone's part for playback tests: media store, media info, and starting MusicService for the intents the app sends. */
public final class Phone {
	/**
	 * Music files for the tests live under the stubs' directory.
	 */
	public static final File MUSIC = new File(Stubs.DIR, "phone/Music");
	static ServiceController<MusicService> service;
	/**
	 * Keeps rising across deliveries and is never reset, so each startCommand gets a new id.
	 */
	static int startId;

	private Phone() {
	}

	/** A fresh process: music folder, media info, permissions, no list, no service. */
	public static void reset() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Grants every permission the app's manifest requests.
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		MediaStoreStub.register(MUSIC);
		MediaInfos.register(MUSIC);
		MediaInfos.registerServed();
		// The list, play mode, song, player and service are static, so each test clears them to
		// start like a new process.
		MusicLoader.setMusicList(null);
		MusicLoader.setPlayMode(0);
		MusicService.setSong(0);
		MusicService.isPlaying = false;
		MusicService.controller = null;
		PlayerHolder.player = null;
		service = null;
	}

	/** Starts MusicService (once) with each intent the app sent it, waiting for the song to load. */
	public static MusicService deliver() throws Exception {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (service == null) {
				// Built once, so later intents reach the same instance, as repeated startService
				// calls do.
				service = Robolectric.buildService(MusicService.class).create();
			}
			service.withIntent(intent).startCommand(0, ++startId);
			awaitPlaying();
		}
		return service == null ? null : service.get();
	}

	/** Waits for PlayThread to prepare the song, then runs what it posted. */
	public static void awaitPlaying() throws InterruptedException {
		// Polls for at most 250 × 20 ms = 5 s. On timeout it does not fail; it carries on.
		for (int i = 0; i < 250 && PlayerHolder.player == null; i++) {
			Thread.sleep(20);
		}
		// Runs the main-looper tasks that are due now, such as those PlayThread posted.
		idle(0);
	}

	/** Runs action, which must end in System.exit, with the exit stopped. */
	public static void expectExit(Runnable action) {
		// This manager turns System.exit into a SecurityException. Its empty checkPermission
		// allows everything else, including putting the old manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			action.run();
			// Thrown when the action returns without exiting. It is not a SecurityException, so
			// the catch lets it through.
			throw new AssertionError("no exit");
		} catch (SecurityException expected) {
		} finally {
			// Always removed again, so a later exit in the same run is not trapped.
			System.setSecurityManager(null);
		}
	}

	/**
	 * Moves the main looper's clock forward by ms, running every task that falls due.
	 */
	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}

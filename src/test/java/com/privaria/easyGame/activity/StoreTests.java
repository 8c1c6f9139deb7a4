package com.privaria.easyGame.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.easyGame.database.DatabaseAdapter;

import java.util.function.BooleanSupplier;

/** What the store's tests share: waiting on the app's worker threads, touches, the shared database handle. */
final class StoreTests {
	private StoreTests() {
	}

	/** Runs the main looper until done holds (the app's threads post their results there). */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 600 rounds of 50 ms, about 30 s of sleeping. Idling after each sleep runs
		// whatever the worker threads posted in the meantime.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 600);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * The y coordinate is always 10 and the meta state 0. Only x and the action vary.
	 */
	static void touch(View v, int action, float x) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
	}

	static void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN, 10);
		touch(v, MotionEvent.ACTION_UP, 10);
	}

	/** DatabaseAdapter keeps one static handle; a test's database goes with the test. */
	static void closeDatabase() {
		new DatabaseAdapter().close();
	}
}

package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.MediaInfos;
import stubs.MediaStoreStub;
import stubs.Stubs;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the stubs, launches the launcher
 * activity, lets the splash hand over to home, prints the home screen and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Stubs.start();
		Application app = RuntimeEnvironment.getApplication();
		// The phone's part: install-time permissions, its music folder and media store.
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS);
		shadowOf(app).grantPermissions(info.requestedPermissions);
		File music = new File(Stubs.DIR, "phone/Music");
		MediaStoreStub.register(music);
		MediaInfos.register(music);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class comes from the manifest's launch intent, not from a fixed name.
		Activity logo = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("splash: " + texts(logo.getWindow().getDecorView(), new StringBuilder()));
		Intent next = null;
		// Waits up to 200 rounds of 50 ms, about 10 s, for the splash to start the next activity;
		// the real sleep gives background threads time while looper time advances. If nothing
		// starts, next stays null and the build below fails.
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			next = shadowOf(logo).getNextStartedActivity();
		}
		for (Map<String, String> post : Stubs.posts()) {
			System.out.println("statistics post: " + post);
		}
		Activity home = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// Runs what the home screen queued during setup before its views are read.
		shadowOf(Looper.getMainLooper()).idle();

		View decor = home.getWindow().getDecorView();
		ViewFlipper pages = (ViewFlipper) home.findViewById(R.id.vfMain);
		// Page numbers are 1-based: displayed child 0 prints as page 1.
		System.out.println("home: " + home.getClass().getName() + ", " + pages.getChildCount()
				+ " page(s), page " + (pages.getDisplayedChild() + 1) + " shows "
				+ ((ViewGroup) pages.getCurrentView()).getChildCount() + " tile(s)");
		for (int p = 0; p < pages.getChildCount(); p++) {
			ViewGroup page = (ViewGroup) pages.getChildAt(p);
			StringBuilder tiles = new StringBuilder();
			for (int t = 0; t < page.getChildCount(); t++) {
				tiles.append(t == 0 ? "" : ", ").append(tileName((ImageView) page.getChildAt(t)));
			}
			System.out.println("  page " + (p + 1) + ": " + tiles);
		}
		StringBuilder texts = texts(decor, new StringBuilder());
		System.out.println("texts: " + (texts.length() == 0 ? "(none)" : texts));

		// 480x800 pixels matches the configured w480dp-h800dp at mdpi, where 1 dp is 1 pixel.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		// ARGB_8888 takes 4 bytes per pixel: 480 × 800 × 4 = 1,536,000 bytes.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-home.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	/**
	 * Any tile that is none of the three static icons is named a chart.
	 */
	static String tileName(ImageView tile) {
		if (tile == com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.MainActivity.myMusicIcon) {
			return "my music";
		} else if (tile == com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.MainActivity.songsIcon) {
			return "songs";
		} else if (tile == com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.MainActivity.easyPlayIcon) {
			return "EasyPlay";
		}
		return "chart";
	}

	static StringBuilder texts(View view, StringBuilder out) {
		// A view that is not visible is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Texts are joined with " | ", e.g. "A | B".
			out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}

/*
 * Drives the app's launch in Robolectric. start builds an activity through setup from an intent,
 * and the test can log in and then follow the next activity started. print walks the visible view
 * tree to standard output, and the decor view is drawn to a PNG.
 */
package com.lorranex.sensi.free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

// The start (README): does the host's part in Robolectric and no more. Starts the launcher activity as
// Android's launcher would, on a device with an ANDROID_ID; given -Dkey and -Dpw, types them, taps LOGIN and
// lets the main looper run so the database can answer; starts what the app starts. Prints the screen it
// ends on and saves its picture as target/screen.png. It makes no key.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The device ID is set before any activity starts, so code that reads ANDROID_ID during
		// setup already sees a value.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e45f1ee0a1b2c3d");
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = start(launcher);
		// Without the key property the launcher screen itself is reported; a missing pw property
		// types an empty password.
		if (System.getProperty("key") != null) {
			((TextView) screen.findViewById(R.id.edittext3)).setText(System.getProperty("key"));
			((TextView) screen.findViewById(R.id.edittext4)).setText(System.getProperty("pw", ""));
			screen.findViewById(R.id.button1).performClick();
			// Runs the posted callbacks, including the stub database's answer, before checking
			// whether the login started anything.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			// Null means the login started no activity, so the login screen stays the one
			// reported.
			if (next != null) {
				// Storage is granted before the next screen is built, so it starts with its
				// permissions already held.
				shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				screen = start(next);
			}
		}
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(root);
		System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
		// Needs the decor view laid out by setup: a zero width or height makes createBitmap throw
		// IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The target folder is not created here and must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
	
	@SuppressWarnings("unchecked")
	private Activity start(Intent intent) throws Exception {
		// The intent must name a component whose class is on the test classpath; an intent without
		// a component throws NullPointerException here.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
	
	private void print(View view) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty text shows the hint in brackets: an empty EditText with hint "x" prints "
			// EditText: [x]".
			System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + (text.getText().length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * Checks LoginActivity under Robolectric. It restores the kept user and password from the dtx
 * preferences and styles its cards and button. An empty key is refused with a toast before any
 * database read. An unknown key is read against the empty stub database, and the screen stays put
 * with no toast.
 */
package com.lorranex.sensi.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

// The login is the app's licence check: no test makes a key or puts one into the database.
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	
	/**
	 * Works only for a RippleDrawable background whose layer 0 is a GradientDrawable; any other
	 * background throws ClassCastException.
	 */
	private int color(View view) {
		return ((GradientDrawable) ((RippleDrawable) view.getBackground()).getDrawable(0)).getColor().getDefaultColor();
	}
	
	@Test
	public void opensStyledWithTheKeptUserAndPassword() {
		// Stored before the activity is built, so its setup finds both values.
		RuntimeEnvironment.getApplication().getSharedPreferences("dtx", Activity.MODE_PRIVATE).edit().putString("user", "kept-key").putString("pw", "kept-pw").commit();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("kept-key", ((EditText) activity.findViewById(R.id.edittext3)).getText().toString());
		assertEquals("kept-pw", ((EditText) activity.findViewById(R.id.edittext4)).getText().toString());
		for (int card : new int[]{R.id.linear6, R.id.linear7, R.id.linear8}) {
			assertEquals(0xffffffff, color(activity.findViewById(card)));
		}
		// Cards are opaque white and the login button opaque red, alpha ff in both.
		assertEquals(0xfff44336, color(activity.findViewById(R.id.button1)));
	}
	
	@Test
	public void loginWithEmptyKeyShowsToastAndAsksNothing() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The list reference is kept to tell afterwards whether a database answer replaced it.
		ArrayList<HashMap<String, Object>> accounts = activity.mapList;
		activity.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Key tidak falid.", ShadowToast.getTextOfLatestToast());
		// Still the same object, so no database answer arrived.
		assertSame(accounts, activity.mapList);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void loginWithKeyTheDatabaseDoesNotHoldOpensNothing() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edittext3)).setText("unknown-key");
		((EditText) activity.findViewById(R.id.edittext4)).setText("secret");
		ArrayList<HashMap<String, Object>> accounts = activity.mapList;
		activity.findViewById(R.id.button1).performClick();
		// Lets the stub database's posted answer run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// The database was read (its accounts, none, replace the list) and opened nothing
		assertNotSame(accounts, activity.mapList);
		assertTrue(activity.mapList.isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Unlike the empty key, no toast is shown at all.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}

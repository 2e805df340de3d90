/*
 * Tests MainActivity started with the intent that LoginActivity sends. intent builds the extras,
 * start grants storage and builds the activity, and waitFor lets the real-time timers fire before
 * draining the main looper. The tests cover the storage request, writing and deleting the config
 * files under DATA, and each setting's checkbox or switch kept in the anticrack preferences. They
 * also cover the floating button and back. removeData clears DATA after every test.
 */
package com.lorranex.sensi.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

// Behind the licence check: MainActivity is started with the intent that LoginActivity sends on success.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * Root folder that inject writes below and delete removes.
	 */
	private static final String DATA = "/storage/emulated/0/data";
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
	/**
	 * JUnit makes a new instance for each test, so these fields are read afresh in every test's
	 * Robolectric application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The preferences file shared with LoginActivity: "user" is shown as the user name, and
	 * "aktif" marks the files as injected.
	 */
	private final SharedPreferences dtx = app.getSharedPreferences("dtx", Activity.MODE_PRIVATE);
	
	@After
	public void removeData() {
		// Runs after each test, even a failing one, so files one test writes do not reach the
		// next.
		FileUtil.deleteFile(DATA);
	}
	
	// As LoginActivity sends it: extras name "Settings" and setting, each item's "setting" as _add_setting builds it
	private Intent intent(String... titlesAndDescriptions) {
		ArrayList<HashMap<String, Object>> settings = new ArrayList<>();
		// Arguments come in title, description pairs; an odd count makes i + 1 run past the end
		// and throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < titlesAndDescriptions.length; i += 2) {
			HashMap<String, Object> setting = new HashMap<>();
			setting.put("title", titlesAndDescriptions[i]);
			setting.put("description", titlesAndDescriptions[i + 1]);
			HashMap<String, Object> item = new HashMap<>();
			// Each item holds its setting as a JSON string, and the list is encoded as JSON again,
			// so the activity decodes twice.
			item.put("setting", new Gson().toJson(setting));
			settings.add(item);
		}
		return new Intent(app, MainActivity.class).putExtra("name", "Settings").putExtra("setting", new Gson().toJson(settings));
	}
	
	private MainActivity start(Intent intent) {
		// Granted before setup, so the screen fills at once instead of waiting on the request that
		// the first test answers by hand.
		shadowOf(app).grantPermissions(STORAGE);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}
	
	// The timers run on real time, then post to the main looper
	private void waitFor(long millis) throws InterruptedException {
		// The sleep must outlast the timer's delay, or idle finds nothing posted yet.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	private int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}
	
	// The settings list's first row, drawn anew by the app's adapter
	private View firstRow(Activity activity) {
		ListView list = activity.findViewById(R.id.listview1);
		// A null convertView makes the adapter inflate a fresh row, so the row shows the current
		// state and no reused view.
		return list.getAdapter().getView(0, null, list);
	}
	
	private void assertProgress(String message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must be a ProgressDialog that is still showing; its message names the
		// step, such as "Inject Sensi Free 1/1".
		assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
		assertEquals(message, shadowOf((ProgressDialog) dialog).getMessage().toString());
	}
	
	@Test
	public void asksForStorageAndFillsTheScreenOnceAnswered() {
		dtx.edit().putString("user", "player1").commit();
		// Built without start, so storage is not yet granted.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent()).setup().get();
		// 1000 is the request code that the test answers with below.
		assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
		// Nothing is filled in before the answer.
		assertEquals("", text(activity, R.id.textview1));
		shadowOf(app).grantPermissions(STORAGE);
		// The test calls the result callback itself; the grant above makes the activity's own
		// permission check pass too.
		activity.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals("Settings", text(activity, R.id.textview1));
		// Filling the screen also sets a custom typeface on the title.
		assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.textview1)).getTypeface());
		// The device line is the manufacturer and model joined by one space.
		assertEquals(Build.MANUFACTURER + " " + Build.MODEL, text(activity, R.id.v2));
		assertEquals(Build.VERSION.RELEASE, text(activity, R.id.v1));
		assertEquals("player1", text(activity, R.id.usr));
	}
	
	@Test
	public void injectWritesTheConfigFilesAndShowsDelete() throws Exception {
		MainActivity activity = start(intent());
		assertEquals(View.VISIBLE, visibility(activity, R.id.button5));
		activity.findViewById(R.id.button5).performClick();
		assertProgress("Inject Sensi Free 1/1");
		// 4000 ms outlasts the inject timer: the dialog closes, the toast shows and "aktif" is
		// stored.
		waitFor(4000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("SENSI FREE AKTIF", ShadowToast.getTextOfLatestToast());
		assertEquals("aktif", dtx.getString("aktif", ""));
		String folder = DATA + "/gameoptions/config/com.garena.msdk/";
		// Each of the six files is checked only by its opening text.
		String[][] files = {
			{"Konfigurasi.js", "const umpConfiguration = {\n  accuracy: 90,"},
			{"sensitivitas.js", "function debounce(func, delay) {"},
			{"config_0Delay.js", "const inputElement = document.getElementById('inputElement');\n\ninputElement"},
			{"Sensitivity.cpp", "#include <iostream>\n#include <chrono>"},
			{"Sensitivity_tambahan.cpp", "#include <iostream>\n\n// Fungsi untuk menambahkan sensitivitas"},
			{"weaponsh.cpp", "#include <iostream>\n\nstruct WeaponConfig {"}};
		for (String[] file : files) {
			// The file name is the assertion message, so a failure names the file.
			assertTrue(file[0], new String(Files.readAllBytes(new File(folder + file[0]).toPath()), "UTF-8").startsWith(file[1]));
		}
		// A further 300 ms lets the screen swap the inject button for delete.
		waitFor(300);
		assertEquals(View.VISIBLE, visibility(activity, R.id.button6));
		assertEquals(View.GONE, visibility(activity, R.id.button5));
	}
	
	@Test
	public void deleteRemovesTheDataFolderAndShowsInject() throws Exception {
		// The old file and the flag stand for an earlier inject, so delete is the button shown at
		// start.
		FileUtil.writeFile(DATA + "/gameoptions/config/old.js", "old");
		dtx.edit().putString("aktif", "aktif").commit();
		MainActivity activity = start(intent());
		assertEquals(View.VISIBLE, visibility(activity, R.id.button6));
		assertEquals(View.GONE, visibility(activity, R.id.button5));
		activity.findViewById(R.id.button6).performClick();
		assertProgress("Delete Sensi Free 1/1");
		// 2000 ms outlasts the shorter delete timer.
		waitFor(2000);
		// The expected toast ends with a space, and the assertion needs it.
		assertEquals("SENSI FREE NONAKTIF ", ShadowToast.getTextOfLatestToast());
		// The flag is removed, not set to empty.
		assertFalse(dtx.contains("aktif"));
		// The whole data folder is gone, old file included.
		assertFalse(new File(DATA).exists());
		waitFor(300);
		assertEquals(View.VISIBLE, visibility(activity, R.id.button5));
		assertEquals(View.GONE, visibility(activity, R.id.button6));
	}
	
	@Test
	public void settingRowKeepsItsCheckBoxInAnticrack() {
		MainActivity activity = start(intent("Aim Lock", "Locks the aim", "Wall Hack", "Sees through walls"));
		View row = firstRow(activity);
		assertEquals("Aim Lock", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("Locks the aim", ((TextView) row.findViewById(R.id.desc)).getText().toString());
		// Without the marker in its description, the row shows a checkbox and hides the switch.
		assertEquals(View.GONE, row.findViewById(R.id.switch1).getVisibility());
		CheckBox checkBox = row.findViewById(R.id.checkbox1);
		assertEquals(View.VISIBLE, checkBox.getVisibility());
		assertFalse(checkBox.isChecked());
		checkBox.performClick();
		SharedPreferences anticrack = app.getSharedPreferences("anticrack", Activity.MODE_PRIVATE);
		// The state is stored in the anticrack preferences under the setting's title, as "checked"
		// when on.
		assertEquals("checked", anticrack.getString("Aim Lock", ""));
		assertTrue(((CheckBox) firstRow(activity).findViewById(R.id.checkbox1)).isChecked());
		checkBox.performClick();
		// Unchecking stores an empty string; the key stays, so the default "x" is not returned.
		assertEquals("", anticrack.getString("Aim Lock", "x"));
		assertFalse(((CheckBox) firstRow(activity).findViewById(R.id.checkbox1)).isChecked());
		// Scrolling hands the first row's view to the second: its old listener must not store the second's state
		checkBox.performClick();
		ListView list = activity.findViewById(R.id.listview1);
		// Rebinding the old view to row 1, "Wall Hack" and unchecked, clears the box; the "Aim
		// Lock" entry must still read "checked".
		list.getAdapter().getView(1, row, list);
		assertEquals("checked", anticrack.getString("Aim Lock", ""));
		assertFalse(checkBox.isChecked());
	}
	
	@Test
	public void settingMarkedCheckboxShowsASwitchWithoutTheMarker() {
		// A description ending in $CHECKBOX selects the switch, and the marker is cut from the
		// shown text: "Less recoil$CHECKBOX" shows "Less recoil".
		MainActivity activity = start(intent("No Recoil", "Less recoil$CHECKBOX"));
		View row = firstRow(activity);
		assertEquals("Less recoil", ((TextView) row.findViewById(R.id.desc)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.checkbox1).getVisibility());
		Switch toggle = row.findViewById(R.id.switch1);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		toggle.performClick();
		// The switch stores its state under the title the same way the checkbox does.
		assertEquals("checked", app.getSharedPreferences("anticrack", Activity.MODE_PRIVATE).getString("No Recoil", ""));
		assertTrue(((Switch) firstRow(activity).findViewById(R.id.switch1)).isChecked());
	}
	
	@Test
	public void floatingButtonOpensInstagram() {
		MainActivity activity = start(intent());
		// The floating button starts an ACTION_VIEW intent for a fixed web address.
		activity.findViewById(R.id._fab).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("https://www.instagram.com/example_user"), opened.getData());
	}
	
	@Test
	public void backClosesTheApp() {
		MainActivity activity = start(intent());
		// Back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}

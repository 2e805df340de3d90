/*
 * Signs a user into the app by checking the typed user name and password against account records
 * in the Firebase Realtime Database node "sensifree", then opens MainActivity. Each tap reads the
 * whole node once, walks the records until it finds the user name, and then applies that record's
 * "Acessos" mode. The modes are "open" for any device, "1" for one bound device and "2" for two. A
 * device is bound by writing its ANDROID_ID into an empty "UID" or "UID2" slot through the
 * record's own "Key". Credentials from the last successful login are kept in the "dtx" preferences
 * and typed back into the fields on the next launch.
 */
package com.lorranex.sensi.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class LoginActivity extends AppCompatActivity {
	
	
	private LinearLayout linear1;
	private LinearLayout linear8;
	private ImageView imageview1;
	private TextView textview2;
	private TextView textview1;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private Button button1;
	/**
	 * Holds the typed user name, which is compared with each record's "user" field; edittext4
	 * holds the password, compared with "pw".
	 */
	EditText edittext3;
	EditText edittext4;
	private ProgressDialog prog;
	
	/**
	 * Listens to the same "sensifree" node as the login read, but the login flow never uses what
	 * it receives.
	 */
	private ChildEventListener _lorranex_child_listener;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private double eyes = 0;
	private HashMap<String, Object> map = new HashMap<>();
	private SharedPreferences Data;
	/**
	 * Index of the record being examined. It is reset to 0 at the start of every attempt, and the
	 * loop reads it instead of its own counter.
	 */
	double Position = 0;
	/**
	 * The device's ANDROID_ID, filled in by initializeLogic. It stays "" until then, and it is the
	 * value compared with and written into the "UID"/"UID2" slots.
	 */
	String ID = "";
	/**
	 * A copy of the matched record's "Key" field, which must equal that record's child key under
	 * "sensifree" so that the slot write lands on the right record.
	 */
	String Key = "";
	/**
	 * Scratch map that carries the single slot field sent to updateChildren. It is rebuilt for
	 * each claim.
	 */
	HashMap<String, Object> Map = new HashMap<>();
	private double day = 0;
	private double month = 0;
	private double year = 0;
	private String Gmail = "";
	private String password = "";
	private String decryited = "";
	private ArrayList<HashMap<String, Object>> maplistted = new ArrayList<>();
	/**
	 * Stores the "user" and "pw" of the last successful login. initializeLogic reads them back to
	 * prefill the fields.
	 */
	SharedPreferences dtx;
	
	/**
	 * Root of all account records. Each direct child is one record, read as a map of field name to
	 * value.
	 */
	DatabaseReference lorranex = _firebase.getReference("sensifree");
	/**
	 * Cleared before every launch, so the "setting" extra is always the JSON of an empty list,
	 * "[]".
	 */
	ArrayList<HashMap<String, Object>> antiCrackProtection = new ArrayList<>();
	ArrayList<HashMap<String, Object>> mapList = new ArrayList<>();
	/**
	 * One Intent is reused for every login. Each success overwrites the same two extras and the
	 * target class before starting it.
	 */
	Intent LoginAntiCrack = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.login);
		// initialize must run first because it binds the fields that initializeLogic styles and
		// prefills. ID is only set in initializeLogic, which is fine because the click handler
		// reads ID only when the user taps.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear8 = findViewById(R.id.linear8);
		imageview1 = findViewById(R.id.imageview1);
		textview2 = findViewById(R.id.textview2);
		textview1 = findViewById(R.id.textview1);
		linear5 = findViewById(R.id.linear5);
		linear6 = findViewById(R.id.linear6);
		linear7 = findViewById(R.id.linear7);
		button1 = findViewById(R.id.button1);
		edittext3 = findViewById(R.id.edittext3);
		edittext4 = findViewById(R.id.edittext4);
		// Opens the "Rxc" preferences. The shown login flow reads and writes only "dtx".
		Data = getSharedPreferences("Rxc", Activity.MODE_PRIVATE);
		dtx = getSharedPreferences("dtx", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the user name field is required. An empty password still goes to the
				// database and can only match a record whose "pw" is "".
				if (edittext3.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Key tidak falid.");
				}
				else {
					// Restarts the record walk at the first child for this attempt.
					Position = 0;
					// Fetches the whole node once per tap. The callback runs later on the main
					// thread, so the field values are read again at that point, not when the
					// button was tapped.
					lorranex.addListenerForSingleValueEvent(new ValueEventListener() {
						@Override
						public void onDataChange(DataSnapshot _dataSnapshot) {
							// A fresh list for each response, so records from an earlier tap never
							// mix with this one.
							mapList = new ArrayList<>();
							// If a child can't be converted to a map, the exception ends parsing.
							// The records read before it stay in mapList and are still searched.
							try {
								GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
								for (final DataSnapshot _data : _dataSnapshot.getChildren()) {
									HashMap<String, Object> _map = _data.getValue(_ind);
									mapList.add(_map);
								}
							}
							catch (Exception _e) {
								_e.printStackTrace();
							}
							// Accounts are bound to the device ID ("UID", and "UID2" for two-device accounts) on first login
							for(int lega3 = 0; lega3 < (int)(mapList.size()); lega3++) {
								// Every record examined must carry "user", and a matched one also
								// needs "pw" and "Acessos"; if one is missing, toString throws on
								// null. A wrong password or an unknown "Acessos" value shows no
								// message.
								if (edittext3.getText().toString().equals(mapList.get((int)Position).get("user").toString())) {
									if (edittext4.getText().toString().equals(mapList.get((int)Position).get("pw").toString())) {
										// "open" accounts skip the device check completely, and no
										// slot is read or written.
										if (mapList.get((int)Position).get("Acessos").toString().equals("open")) {
											antiCrackProtection.clear();
											// The extras that MainActivity receives: the fixed
											// name "Settings" and the setting list serialized by
											// Gson, which is "[]" here.
											LoginAntiCrack.putExtra("name", "Settings");
											LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
											LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
											
											
											// The activity starts before the credentials are
											// saved. The two commit calls write synchronously, one
											// key at a time.
											startActivity(LoginAntiCrack);
											dtx.edit().putString("user", edittext3.getText().toString()).commit();
											dtx.edit().putString("pw", edittext4.getText().toString()).commit();
										}
										else {
											// Mode "1" allows exactly one device, recorded in
											// "UID".
											if (mapList.get((int)Position).get("Acessos").toString().equals("1")) {
												if (mapList.get((int)Position).containsKey("UID")) {
													// This device already owns the slot, so it is let in
													// without writing anything.
													if (ID.equals(mapList.get((int)Position).get("UID").toString())) {
														antiCrackProtection.clear();
														LoginAntiCrack.putExtra("name", "Settings");
														LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
														LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
														
														
														startActivity(LoginAntiCrack);
														dtx.edit().putString("user", edittext3.getText().toString()).commit();
														dtx.edit().putString("pw", edittext4.getText().toString()).commit();
													}
													else {
														// The literal string "[]" marks a slot with no
														// device. Any other value means another device holds
														// it, and the login is refused.
														if (mapList.get((int)Position).get("UID").toString().equals("[]")) {
															Key = mapList.get((int)Position).get("Key").toString();
															Map = new HashMap<>();
															Map.put("UID", ID);
															// The write is started and the login goes on
															// straight away, without waiting for it to finish or
															// checking whether it failed.
															lorranex.child(Key).updateChildren(Map);
															Map.clear();
															antiCrackProtection.clear();
															LoginAntiCrack.putExtra("name", "Settings");
															LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
															LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
															
															
															startActivity(LoginAntiCrack);
															dtx.edit().putString("user", edittext3.getText().toString()).commit();
															dtx.edit().putString("pw", edittext4.getText().toString()).commit();
														}
														else {
															// Shown when the single slot belongs to a different
															// device ID.
															SketchwareUtil.showMessage(getApplicationContext(), "Perangkat Tidak Sah.");
														}
													}
												}
												else {
													// A record with no "UID" key at all is treated like
													// an empty slot, and this device claims it.
													Key = mapList.get((int)Position).get("Key").toString();
													Map = new HashMap<>();
													Map.put("UID", ID);
													lorranex.child(Key).updateChildren(Map);
													Map.clear();
													antiCrackProtection.clear();
													LoginAntiCrack.putExtra("name", "Settings");
													LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
													LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
													
													
													startActivity(LoginAntiCrack);
													dtx.edit().putString("user", edittext3.getText().toString()).commit();
													dtx.edit().putString("pw", edittext4.getText().toString()).commit();
												}
											}
											else {
												// Mode "2" allows two devices. "UID" is tried first,
												// and "UID2" is used only once "UID" holds another
												// device.
												if (mapList.get((int)Position).get("Acessos").toString().equals("2")) {
													if (mapList.get((int)Position).containsKey("UID")) {
														if (ID.equals(mapList.get((int)Position).get("UID").toString())) {
															antiCrackProtection.clear();
															LoginAntiCrack.putExtra("name", "Settings");
															LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
															LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
															
															
															startActivity(LoginAntiCrack);
															dtx.edit().putString("user", edittext3.getText().toString()).commit();
															dtx.edit().putString("pw", edittext4.getText().toString()).commit();
														}
														else {
															// The first slot is still empty, so this device
															// takes "UID" even if "UID2" is also free.
															if (mapList.get((int)Position).get("UID").toString().equals("[]")) {
																Key = mapList.get((int)Position).get("Key").toString();
																Map = new HashMap<>();
																Map.put("UID", ID);
																lorranex.child(Key).updateChildren(Map);
																Map.clear();
																antiCrackProtection.clear();
																LoginAntiCrack.putExtra("name", "Settings");
																LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
																LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
																
																
																startActivity(LoginAntiCrack);
																dtx.edit().putString("user", edittext3.getText().toString()).commit();
																dtx.edit().putString("pw", edittext4.getText().toString()).commit();
															}
															else {
																// "UID" is owned by another device, so the second
																// slot decides the result.
																if (mapList.get((int)Position).containsKey("UID2")) {
																	if (ID.equals(mapList.get((int)Position).get("UID2").toString())) {
																		antiCrackProtection.clear();
																		LoginAntiCrack.putExtra("name", "Settings");
																		LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
																		LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
																		
																		
																		startActivity(LoginAntiCrack);
																		dtx.edit().putString("user", edittext3.getText().toString()).commit();
																		dtx.edit().putString("pw", edittext4.getText().toString()).commit();
																	}
																	else {
																		// Same "[]" empty-slot rule as for "UID". Example:
																		// UID holds device X, UID2 is "[]", and device Y
																		// logs in; Y is written to UID2 and admitted.
																		if (mapList.get((int)Position).get("UID2").toString().equals("[]")) {
																			Key = mapList.get((int)Position).get("Key").toString();
																			Map = new HashMap<>();
																			Map.put("UID2", ID);
																			lorranex.child(Key).updateChildren(Map);
																			Map.clear();
																			antiCrackProtection.clear();
																			LoginAntiCrack.putExtra("name", "Settings");
																			LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
																			LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
																			
																			
																			startActivity(LoginAntiCrack);
																			dtx.edit().putString("user", edittext3.getText().toString()).commit();
																			dtx.edit().putString("pw", edittext4.getText().toString()).commit();
																		}
																		else {
																			// Both slots belong to other devices.
																			SketchwareUtil.showMessage(getApplicationContext(), "Perangkat Tidak Sah. ");
																		}
																	}
																}
																else {
																	// A missing "UID2" key counts as free, so this
																	// device is written into it.
																	Key = mapList.get((int)Position).get("Key").toString();
																	Map = new HashMap<>();
																	Map.put("UID2", ID);
																	lorranex.child(Key).updateChildren(Map);
																	Map.clear();
																	antiCrackProtection.clear();
																	LoginAntiCrack.putExtra("name", "Settings");
																	LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
																	LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
																	
																	
																	startActivity(LoginAntiCrack);
																	dtx.edit().putString("user", edittext3.getText().toString()).commit();
																	dtx.edit().putString("pw", edittext4.getText().toString()).commit();
																}
															}
														}
													}
													else {
														// For a mode "2" record with no "UID" key, this
														// device takes the first slot.
														Key = mapList.get((int)Position).get("Key").toString();
														Map = new HashMap<>();
														Map.put("UID", ID);
														lorranex.child(Key).updateChildren(Map);
														Map.clear();
														antiCrackProtection.clear();
														LoginAntiCrack.putExtra("name", "Settings");
														LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
														LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
														
														
														startActivity(LoginAntiCrack);
														dtx.edit().putString("user", edittext3.getText().toString()).commit();
														dtx.edit().putString("pw", edittext4.getText().toString()).commit();
													}
												}
											}
										}
									}
								}
								else {
									// Advances only when the user name differs. A matching row
									// leaves Position where it is for the rest of the loop.
									Position = Position + 1;
								}
							}
						}
						@Override
						public void onCancelled(DatabaseError _databaseError) {
						}
					});
				}
			}
		});
		
		// Each callback only converts the snapshot into a key and a map held in locals.
		_lorranex_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
			}
		};
		// Attached when the activity is created, so the client begins syncing "sensifree" before
		// the user taps the button.
		lorranex.addChildEventListener(_lorranex_child_listener);
	}
	
	private void initializeLogic() {
		// Hides the navigation bar. The immersive flag brings it back only on a user swipe from
		// the edge.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
		_style(linear7);
		_style(linear6);
		_style(linear8);
		// Prefills both fields from the last successful login, or "" on first run.
		edittext3.setText(dtx.getString("user", ""));
		edittext4.setText(dtx.getString("pw", ""));
		_black_status_text(linear1);
		GradientDrawable btn_c = new GradientDrawable();
		// Density is cut to an int. Example: 2.625 becomes 2, so the radius is 20 px and the
		// elevation 10 px; below 1.0 both become 0.
		int dp = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		btn_c.setColor(0xfff44336);
		btn_c.setCornerRadius(dp * 10);
		button1.setElevation(dp * 5);
		// A ColorStateList with one empty state set matches every state, so the light grey ripple
		// applies whenever the button is pressed.
		RippleDrawable ripdrb = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{0xffe0e0e0}), btn_c, null);
		button1.setBackground(ripdrb);
		button1.setClickable(true);
		// Read after the view setup. Every later database match or slot write uses this value as
		// the device identity.
		ID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * Writes title and description into the shared field map, so every call overwrites the earlier
	 * values. It then appends a new row whose "setting" value is that map as a JSON object.
	 */
	public void _add_setting(final String _title, final String _description) {
		map.put("title", _title);
		map.put("description", _description);
		HashMap<String, Object> _nmap = new HashMap<>();
		_nmap.put("setting", new Gson().toJson(map));
		maplistted.add(_nmap);
	}
	
	
	/**
	 * Makes the status bar white with dark icons. Any exception from these window calls is caught
	 * and ignored, and the bar keeps its earlier look.
	 */
	public void _black_status_text(final View _view) {
		try{
			// This flag is set on the given view, and its system UI flags are combined with the
			// ones already set on the decor view.
			_view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
		}catch(Exception e){}
	}
	
	
	/**
	 * Runs the same lookup and slot binding as the button handler, including the same empty-field
	 * check, reset of Position and success steps.
	 */
	public void _rizzx() {
		if (edittext3.getText().toString().equals("")) {
			SketchwareUtil.showMessage(getApplicationContext(), "Key tidak falid.");
		}
		else {
			Position = 0;
			lorranex.addListenerForSingleValueEvent(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot _dataSnapshot) {
					// Rebuilt on every response, as in the button handler.
					mapList = new ArrayList<>();
					try {
						GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
						for (final DataSnapshot _data : _dataSnapshot.getChildren()) {
							HashMap<String, Object> _map = _data.getValue(_ind);
							mapList.add(_map);
						}
					}
					catch (Exception _e) {
						_e.printStackTrace();
					}
					// Walks the records with Position in the same way as the button handler,
					// advancing only when the user name differs.
					for(int lega3 = 0; lega3 < (int)(mapList.size()); lega3++) {
						if (edittext3.getText().toString().equals(mapList.get((int)Position).get("user").toString())) {
							if (edittext4.getText().toString().equals(mapList.get((int)Position).get("pw").toString())) {
								if (mapList.get((int)Position).get("Acessos").toString().equals("open")) {
									antiCrackProtection.clear();
									LoginAntiCrack.putExtra("name", "Settings");
									LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
									LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
									
									
									startActivity(LoginAntiCrack);
									dtx.edit().putString("user", edittext3.getText().toString()).commit();
									dtx.edit().putString("pw", edittext4.getText().toString()).commit();
								}
								else {
									if (mapList.get((int)Position).get("Acessos").toString().equals("1")) {
										if (mapList.get((int)Position).containsKey("UID")) {
											if (ID.equals(mapList.get((int)Position).get("UID").toString())) {
												antiCrackProtection.clear();
												LoginAntiCrack.putExtra("name", "Settings");
												LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
												LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
												
												
												startActivity(LoginAntiCrack);
												dtx.edit().putString("user", edittext3.getText().toString()).commit();
												dtx.edit().putString("pw", edittext4.getText().toString()).commit();
											}
											else {
												// "[]" means the single slot is free, so this
												// device's ID is written into "UID".
												if (mapList.get((int)Position).get("UID").toString().equals("[]")) {
													Key = mapList.get((int)Position).get("Key").toString();
													Map = new HashMap<>();
													Map.put("UID", ID);
													lorranex.child(Key).updateChildren(Map);
													Map.clear();
													antiCrackProtection.clear();
													LoginAntiCrack.putExtra("name", "Settings");
													LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
													LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
													
													
													startActivity(LoginAntiCrack);
													dtx.edit().putString("user", edittext3.getText().toString()).commit();
													dtx.edit().putString("pw", edittext4.getText().toString()).commit();
												}
												else {
													SketchwareUtil.showMessage(getApplicationContext(), "Perangkat Tidak Sah.");
												}
											}
										}
										else {
											Key = mapList.get((int)Position).get("Key").toString();
											Map = new HashMap<>();
											Map.put("UID", ID);
											lorranex.child(Key).updateChildren(Map);
											Map.clear();
											antiCrackProtection.clear();
											LoginAntiCrack.putExtra("name", "Settings");
											LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
											LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
											
											
											startActivity(LoginAntiCrack);
											dtx.edit().putString("user", edittext3.getText().toString()).commit();
											dtx.edit().putString("pw", edittext4.getText().toString()).commit();
										}
									}
									else {
										// Two-device mode: "UID" is checked first, then "UID2".
										if (mapList.get((int)Position).get("Acessos").toString().equals("2")) {
											if (mapList.get((int)Position).containsKey("UID")) {
												if (ID.equals(mapList.get((int)Position).get("UID").toString())) {
													antiCrackProtection.clear();
													LoginAntiCrack.putExtra("name", "Settings");
													LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
													LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
													
													
													startActivity(LoginAntiCrack);
													dtx.edit().putString("user", edittext3.getText().toString()).commit();
													dtx.edit().putString("pw", edittext4.getText().toString()).commit();
												}
												else {
													if (mapList.get((int)Position).get("UID").toString().equals("[]")) {
														Key = mapList.get((int)Position).get("Key").toString();
														Map = new HashMap<>();
														Map.put("UID", ID);
														lorranex.child(Key).updateChildren(Map);
														Map.clear();
														antiCrackProtection.clear();
														LoginAntiCrack.putExtra("name", "Settings");
														LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
														LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
														
														
														startActivity(LoginAntiCrack);
														dtx.edit().putString("user", edittext3.getText().toString()).commit();
														dtx.edit().putString("pw", edittext4.getText().toString()).commit();
													}
													else {
														if (mapList.get((int)Position).containsKey("UID2")) {
															if (ID.equals(mapList.get((int)Position).get("UID2").toString())) {
																antiCrackProtection.clear();
																LoginAntiCrack.putExtra("name", "Settings");
																LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
																LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
																
																
																startActivity(LoginAntiCrack);
																dtx.edit().putString("user", edittext3.getText().toString()).commit();
																dtx.edit().putString("pw", edittext4.getText().toString()).commit();
															}
															else {
																// The second slot is free, so this device is written
																// to "UID2" and then admitted.
																if (mapList.get((int)Position).get("UID2").toString().equals("[]")) {
																	Key = mapList.get((int)Position).get("Key").toString();
																	Map = new HashMap<>();
																	Map.put("UID2", ID);
																	lorranex.child(Key).updateChildren(Map);
																	Map.clear();
																	antiCrackProtection.clear();
																	LoginAntiCrack.putExtra("name", "Settings");
																	LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
																	LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
																	
																	
																	startActivity(LoginAntiCrack);
																	dtx.edit().putString("user", edittext3.getText().toString()).commit();
																	dtx.edit().putString("pw", edittext4.getText().toString()).commit();
																}
																else {
																	SketchwareUtil.showMessage(getApplicationContext(), "Perangkat Tidak Sah. ");
																}
															}
														}
														else {
															Key = mapList.get((int)Position).get("Key").toString();
															Map = new HashMap<>();
															Map.put("UID2", ID);
															lorranex.child(Key).updateChildren(Map);
															Map.clear();
															antiCrackProtection.clear();
															LoginAntiCrack.putExtra("name", "Settings");
															LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
															LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
															
															
															startActivity(LoginAntiCrack);
															dtx.edit().putString("user", edittext3.getText().toString()).commit();
															dtx.edit().putString("pw", edittext4.getText().toString()).commit();
														}
													}
												}
											}
											else {
												Key = mapList.get((int)Position).get("Key").toString();
												Map = new HashMap<>();
												Map.put("UID", ID);
												lorranex.child(Key).updateChildren(Map);
												Map.clear();
												antiCrackProtection.clear();
												LoginAntiCrack.putExtra("name", "Settings");
												LoginAntiCrack.putExtra("setting", new Gson().toJson(antiCrackProtection));
												LoginAntiCrack.setClass(getApplicationContext(), MainActivity.class);
												
												
												startActivity(LoginAntiCrack);
												dtx.edit().putString("user", edittext3.getText().toString()).commit();
												dtx.edit().putString("pw", edittext4.getText().toString()).commit();
											}
										}
									}
								}
							}
						}
						else {
							// Moves to the next record only when the user name does not match.
							Position = Position + 1;
						}
					}
				}
				@Override
				public void onCancelled(DatabaseError _databaseError) {
				}
			});
		}
	}
	
	
	/**
	 * Gives a container a white rounded background with a blue ripple and an elevation, using the
	 * same truncated density scaling as the login button.
	 */
	public void _style(final View _view) {
		GradientDrawable btn_c = new GradientDrawable();
		int dp = (int) getApplicationContext().getResources().getDisplayMetrics().density;
		btn_c.setColor(0xffffffff);
		btn_c.setCornerRadius(dp * 10);
		_view.setElevation(dp * 5);
		RippleDrawable ripdrb = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{0xff2196f3}), btn_c, null);
		_view.setBackground(ripdrb);
		// The view does not take clicks itself, so touches go to the child views.
		_view.setClickable(false);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Filled as [x, y] in window coordinates. getLocationY reads index 1 of the same kind of
		// array.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both ends are included. Example: min 1 and max 6 give nextInt(6), from 0 to 5, plus 1,
		// so 1 to 6. If max is less than min the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can keep entries for positions that were unchecked, so only the
			// true values are added, as doubles.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the real, untruncated density. Example: 16 at density 2.0
		// gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels of the current display metrics. The height helper reads heightPixels
		// from the same metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}

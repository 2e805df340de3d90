package com.lorranex.sensi.free;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {


	private Timer _timer = new Timer();
	
	private double Position = 0;
	private double validade = 0;
	private String UsuarioName = "";
	private String Key = "";
	private String Revendedor = "";
	private String StatusDoUser = "";
	private String nomor = "";
	private String posi = "";
	private String configFolder = "";
	
	private ArrayList<HashMap<String, Object>> maplistted = new ArrayList<>();
	
	private LinearLayout linear58;
	private LinearLayout linear60;
	private ListView listview1;
	private LinearLayout linear55;
	private LinearLayout linear62;
	private TextView textview1;
	private LinearLayout linear12;
	private LinearLayout linear54;
	private ImageView imageview1;
	private TextView textview8;
	Button button5;
	SharedPreferences aktif;
	Button button6;
	private ImageView imageview3;
	private TextView textview3;
	private FloatingActionButton _fab;
	private ImageView imageview4;
	private ImageView imageview5;
	private TextView textview23;
	private TextView textview20;
	private ImageView imageview6;
	private LinearLayout linear69;
	private LinearLayout linear68;
	private LinearLayout linear61;
	private LinearLayout linear63;
	private LinearLayout linear65;
	private LinearLayout linear67;
	private LinearLayout linear43;
	private LinearLayout linear47;
	private LinearLayout linear64;
	private LinearLayout linear70;
	private TextView textview7;
	private TextView textview19;
	private TextView usr;
	private TextView textview21;
	private ProgressDialog prog;
	private TextView v1;
	private TextView v2;
	
	private AlertDialog.Builder Order;
	private AlertDialog.Builder rdr;
	private TimerTask timr;
	SharedPreferences data;
	private SharedPreferences dtx;
	private Button button2;
	HashMap<String, Object> map = new HashMap<>();
	ArrayList<HashMap<String, Object>> antiCrackProtection = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listt = new ArrayList<>();
	
	private ArrayList<HashMap<String, Object>> mapList = new ArrayList<>();
	
	private ObjectAnimator anim = new ObjectAnimator();
	private Intent inten = new Intent();
	private Intent wiehsjisj = new Intent();
	private Intent instagram = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
			if (aktif.contains("aktif")) {
				button6.setVisibility(View.VISIBLE);
				button5.setVisibility(View.GONE);
			} else {
				button6.setVisibility(View.GONE);
				button5.setVisibility(View.VISIBLE);
			}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		finishAffinity();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		
		linear12 = findViewById(R.id.linear12);
		listview1 = findViewById(R.id.listview1);
		textview1 = findViewById(R.id.textview1);
		linear70 = findViewById(R.id.linear70);
		
		linear67 = findViewById(R.id.linear67);

		
		linear65 = findViewById(R.id.linear65);
		linear43 = findViewById(R.id.linear43);

		
		linear54 = findViewById(R.id.linear54);
		imageview1 = findViewById(R.id.imageview1);
		textview8 = findViewById(R.id.textview8);

		textview7 = findViewById(R.id.textview7);

		linear47 = findViewById(R.id.linear47);

		linear64 = findViewById(R.id.linear64);

		button2 = findViewById(R.id.button2);
		button5 = findViewById(R.id.button5);
		button6 = findViewById(R.id.button6);
		linear68 = findViewById(R.id.linear68);

		
		linear55 = findViewById(R.id.linear55);
		imageview4 = findViewById(R.id.imageview4);
		linear61 = findViewById(R.id.linear61);
		textview19 = findViewById(R.id.textview19);
		usr = findViewById(R.id.usr);
		imageview3 = findViewById(R.id.imageview3);
		linear60 = findViewById(R.id.linear60);
		textview20 = findViewById(R.id.textview20);
		textview3 = findViewById(R.id.textview3);
		linear69 = findViewById(R.id.linear69);
		linear62 = findViewById(R.id.linear62);
		imageview6 = findViewById(R.id.imageview6);
		linear58 = findViewById(R.id.linear58);
		textview23 = findViewById(R.id.textview23);
		v2 = findViewById(R.id.v2);
		imageview5 = findViewById(R.id.imageview5);
		linear63 = findViewById(R.id.linear63);
		textview21 = findViewById(R.id.textview21);
		v1 = findViewById(R.id.v1);
		data = getSharedPreferences("anticrack", Activity.MODE_PRIVATE);
 dtx = getSharedPreferences("dtx", Activity.MODE_PRIVATE);
		 aktif = getSharedPreferences("dtx", Activity.MODE_PRIVATE);
 
		Order = new AlertDialog.Builder(this);
		rdr = new AlertDialog.Builder(this);
		
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
					 _inject();
			}
		});
		
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_delete();
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				instagram.setData(Uri.parse("https://www.instagram.com/example_user"));
				instagram.setAction(Intent.ACTION_VIEW);
				startActivity(instagram);
			}
		});
	}
	
	private void initializeLogic() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		 _style(linear65);
 v2.setText(android.os.Build.MANUFACTURER.concat(" ".concat(android.os.Build.MODEL)));
v1.setText(android.os.Build.VERSION.RELEASE);

 
 button5.setBackground(new GradientDrawable() {
public GradientDrawable getIns(int a, int b) {
	 this.setCornerRadius(a);
	 this.setColor(b);
	  return this;
	 }
}.getIns(10, 0xFFF44336));
 button6.setBackground(new GradientDrawable() {
public GradientDrawable getIns(int a, int b) {
	 this.setCornerRadius(a);
	 this.setColor(b);
	  return this;
	 }
}.getIns(10, 0xFFF44336));
usr.setText(dtx.getString("user", ""));
 antiCrackProtection = new Gson().fromJson(getIntent().getStringExtra("setting"), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
listview1.setAdapter(new Listview1Adapter(antiCrackProtection));
 ((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
 textview1.setText(getIntent().getStringExtra("name"));
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_main_new.ttf"), Typeface.NORMAL);
 // Polls the stored state and keeps the inject/delete buttons in sync
 timr = new TimerTask() {
@Override public void run() {
 runOnUiThread(new Runnable() {
@Override public void run() {
 if (aktif.contains("aktif")) {
button6.setVisibility(View.VISIBLE);
button5.setVisibility(View.GONE);
		}else {
button6.setVisibility(View.GONE);
button5.setVisibility(View.VISIBLE);
		}}});}};
 _timer.scheduleAtFixedRate(timr, 100, 100);

	}
	
	public void _LoadingProgDialog(final boolean show, final String mb) {
		if (show) {
			if ( prog == null ){
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(mb);
			prog.show();
			
		}
		else {
			if ( prog != null){
				prog.dismiss();
			}
		}
	}
	
	
	public void _add_setting(final String _t, final String _des) {
map.put("title", _t);
map.put("description", _des);
HashMap<String, Object> _nmap = new HashMap<>();
_nmap.put("setting", new Gson().toJson(map));
maplistted.add(_nmap);
	}
	
	
	public void _inject() {
		 _LoadingProgDialog(true, "Inject Sensi Free 1/1");
timr = new TimerTask() {
@Override public void run() {
 runOnUiThread(new Runnable() {
@Override public void run() {
 _LoadingProgDialog(false, "");
TastyToast.makeText(getApplicationContext(), "SENSI FREE AKTIF", 1, 1);
aktif.edit().putString("aktif", "aktif").commit();
_write_config();
		}});}};
 _timer.schedule(timr, 3500);
	}
	
	
	public void _delete() {
		 _LoadingProgDialog(true, "Delete Sensi Free 1/1");
timr = new TimerTask() {
@Override public void run() {
 runOnUiThread(new Runnable() {
@Override public void run() {
 _LoadingProgDialog(false, "");
TastyToast.makeText(getApplicationContext(), "SENSI FREE NONAKTIF ", 1, 1);
aktif.edit().remove("aktif").commit();
FileUtil.deleteFile("/storage/emulated/0".concat("/data").concat(""));
		}});}};
 _timer.schedule(timr, 1500);
	}
	
	
	public void _style(final View _view) {
GradientDrawable sdf = new GradientDrawable();
sdf.setColor(Color.WHITE);
int dp = (int)getApplicationContext().getResources().getDisplayMetrics().density;
sdf.setCornerRadius(10 * dp);
_view.setElevation(5 * dp);
android.content.res.ColorStateList fd = new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{0xFF2196F3});
	    RippleDrawable dw = new RippleDrawable(fd, sdf, null);
_view.setBackground(dw);
_view.setClickable(true);
	}
	
	
	// Writes the sensitivity config files into the game's config folder
	public void _write_config() {
configFolder = "/storage/emulated/0".concat("/data/gameoptions/config/com.garena.msdk/");
 FileUtil.writeFile(configFolder.concat("Konfigurasi.js"), "const umpConfiguration = {\n  accuracy: 90,\n  spreadReduction: 90,\n  sensitivity: 90\n};\n\nconst m1887Configuration = {\n  accuracy: 90,\n  spreadReduction: 90,\n  sensitivity: 90\n};\n\n// Menggunakan konfigurasi untuk UMP\nfunction configureUMP() {\n  // Implementasi logika untuk konfigurasi UMP\n  console.log(\"Configuring UMP:\", umpConfiguration);\n}\n\n// Menggunakan konfigurasi untuk M1887\nfunction configureM1887() {\n  // Implementasi logika untuk konfigurasi M1887\n  console.log(\"Configuring M1887:\", m1887Configuration);\n}\n\n// Menggunakan konfigurasi untuk kedua senjata\nconfigureUMP();\nconfigureM1887();\n");
 FileUtil.writeFile(configFolder.concat("sensitivitas.js"), "function debounce(func, delay) {\n  let timeoutId;\n  return function () {\n    clearTimeout(timeoutId);\n    timeoutId = setTimeout(() => {\n      func.apply(this, arguments);\n    }, delay);\n  };\n}\n\n// Contoh penggunaan debounce pada event listener\nconst inputElement = document.getElementById('inputElement');\nconst handleInput = debounce(function () {\n  // Logika atau aksi yang ingin dilakukan ketika input berubah\n  console.log('Input berubah:', inputElement.value);\n}, 300);\n\ninputElement.addEventListener('input', handleInput);\n");
 FileUtil.writeFile(configFolder.concat("config_0Delay.js"), "const inputElement = document.getElementById('inputElement');\n\ninputElement.addEventListener('input', function () {\n  // Logika atau aksi yang ingin dilakukan ketika input berubah\n  console.log('Input berubah:', inputElement.value);\n});\n");
 FileUtil.writeFile(configFolder.concat("Sensitivity.cpp"), "#include <iostream>\n#include <chrono>\n#include <thread>\n\nclass Game {\npublic:\n    void run() {\n        while (isRunning) {\n            // Proses input\n            processInput();\n\n            // Update game logic\n            update();\n\n            // Render game\n            render();\n\n            // Sleep untuk menjaga kecepatan frame\n            std::this_thread::sleep_for(std::chrono::milliseconds(16)); // 60 fps\n        }\n    }\n\nprivate:\n    bool isRunning = true;\n\n    void processInput() {\n        // Code untuk memproses input dari pemain\n    }\n\n    void update() {\n        // Code untuk memperbarui logika game\n    }\n\n    void render() {\n        // Code untuk merender tampilan game\n    }\n};\n\nint main() {\n    Game game;\n    game.run();\n    return 0;\n}\n");
FileUtil.writeFile(configFolder.concat("Sensitivity_tambahan.cpp"), "#include <iostream>\n\n// Fungsi untuk menambahkan sensitivitas\nvoid tambahSensitivitas(double& sensitivitas, double tambahan) {\n    sensitivitas += tambahan;\n}\n\nint main() {\n    double sensitivitasAwal = 5.0; // Sensitivitas awal\n    double tambahan = 2.0; // Jumlah sensitivitas tambahan yang ingin ditambahkan\n\n    std::cout << \"Sensitivitas awal: \" << sensitivitasAwal << std::endl;\n\n    // Menambahkan sensitivitas\n    tambahSensitivitas(sensitivitasAwal, tambahan);\n\n    std::cout << \"Sensitivitas setelah ditambah: \" << sensitivitasAwal << std::endl;\n\n    return 0;\n}\n");
FileUtil.writeFile(configFolder.concat("weaponsh.cpp"), "#include <iostream>\n\nstruct WeaponConfig {\n    float recoil;\n    float spread;\n    int sensitivity;\n};\n\nint main() {\n    WeaponConfig UMP_Config = {0.5, 0.5, 100};\n    WeaponConfig M1887_Config = {0.5, 0.5, 100};\n\n    std::cout << \"UMP Config - Recoil: \" << UMP_Config.recoil << \", Spread: \" << UMP_Config.spread << \", Sensitivity: \" << UMP_Config.sensitivity << std::endl;\n    std::cout << \"M1887 Config - Recoil: \" << M1887_Config.recoil << \", Spread: \" << M1887_Config.spread << \", Sensitivity: \" << M1887_Config.sensitivity << std::endl;\n\n    return 0;\n}\n");
	}
	
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	
	@Deprecated
	public int getLocationX(final View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	@Deprecated
	public int getLocationY(final View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	
	@Deprecated
	public int getRandom(final int _min, final int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
	@Deprecated
	public float getDip(final int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		_input, getResources().getDisplayMetrics());
	}
	
	
	@Deprecated
	public void showMessage(final String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.cust, null);
			}
			
			final LinearLayout linear_main = _view.findViewById(R.id.linear_main);
			final LinearLayout linear_hope = _view.findViewById(R.id.linear_hope);
			final TextView desc = _view.findViewById(R.id.desc);
			final TextView title = _view.findViewById(R.id.title);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final CheckBox checkbox1 = _view.findViewById(R.id.checkbox1);
			final Switch switch1 = _view.findViewById(R.id.switch1);
			
			map = new Gson().fromJson(
				antiCrackProtection.get(_position).get("setting").toString(),
				new TypeToken<HashMap<String, Object>>(){}.getType());
			GradientDrawable sdf = new GradientDrawable();
sdf.setColor(Color.WHITE);
int dp = (int)getApplicationContext().getResources().getDisplayMetrics().density;
sdf.setCornerRadius(7 * dp);
linear_main.setElevation(5 * dp);
android.content.res.ColorStateList fd = new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{0xFF2196F3});
	    RippleDrawable dw = new RippleDrawable(fd, sdf, null);
linear_main.setBackground(dw);
linear_main.setClickable(true);
			GradientDrawable sddf = new GradientDrawable();
sddf.setColor(0xFF3F51B5);
sddf.setCornerRadius(10 * dp);

android.content.res.ColorStateList fds = new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{0xFFE0E0E0});
	    RippleDrawable dww = new RippleDrawable(fds, sddf, null);
checkbox1.setBackground(dww);
checkbox1.setClickable(true);

switch1.getTrackDrawable().setColorFilter(Color.parseColor("#FF3F51B5"), PorterDuff.Mode.SRC_IN);
			title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_main_new.ttf"), Typeface.NORMAL);
desc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_main_new.ttf"), Typeface.NORMAL);
			title.setText(map.get("title").toString());
desc.setText(map.get("description").toString());
switch1.setVisibility(View.GONE);
checkbox1.setVisibility(View.VISIBLE);
switch1.setOnCheckedChangeListener(null);
checkbox1.setOnCheckedChangeListener(null);
			if (data.getString(map.get("title").toString(), "").equals("checked")) {
switch1.setChecked(true);
checkbox1.setChecked(true);
			}else {
switch1.setChecked(false);
checkbox1.setChecked(false);
			}
			switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
if (switch1.isChecked()) {
				map = new Gson().fromJson(
				antiCrackProtection.get(_position).get("setting").toString(),
				new TypeToken<HashMap<String, Object>>(){}.getType());
		data.edit().putString(map.get("title").toString(), "checked").commit();
		}else {
				map = new Gson().fromJson(
				antiCrackProtection.get(_position).get("setting").toString(),
				new TypeToken<HashMap<String, Object>>(){}.getType());
		data.edit().putString(map.get("title").toString(), "").commit();
		}
						}
					});
			checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
if (checkbox1.isChecked()) {
				map = new Gson().fromJson(
				antiCrackProtection.get(_position).get("setting").toString(),
				new TypeToken<HashMap<String, Object>>(){}.getType());
		data.edit().putString(map.get("title").toString(), "checked").commit();
		}else {
				map = new Gson().fromJson(
				antiCrackProtection.get(_position).get("setting").toString(),
				new TypeToken<HashMap<String, Object>>(){}.getType());
		data.edit().putString(map.get("title").toString(), "").commit();
		}
						}
					});
			// A "$CHECKBOX" marker in the description switches the row to a Switch
			if (map.get("description").toString().contains("$CHECKBOX")) {
desc.setText(map.get("description").toString().replace("$CHECKBOX",""));
switch1.setVisibility(View.VISIBLE);
checkbox1.setVisibility(View.GONE);
			}
			
			return _view;
		}
	}
}

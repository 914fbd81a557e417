/*
 * Home screen where six buttons and two menu items lead to the other screens, a promotion page or
 * an inventory app, with a banner ad on top. On every resume, UpdateVersion uses hour and minute
 * values stored in preferences to decide whether to fetch version data and whether to prompt for
 * an update. onCreate also shows a welcome message, creates a launcher shortcut and copies the
 * inventory APK to external storage before wiring the buttons.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.NetworkOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends PublicClass2 {  
	
	/**
	 * Buttons 1 to 6 open, in order, ListViewActivity, HotList, the promotion page, the inventory
	 * app, RecordList and CollectionList.
	 */
	private Button Button01,Button02,Button03,Button04,Button05,Button06;
	
	private RelativeLayout adView;
	private AdView adView2; 
	
    @Override
    protected void onResume() {
        super.onResume(); 
        // Runs on each resume; its stored hour and minute checks keep most resumes from
        // downloading or prompting.
        UpdateVersion();
        StatService.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this); 
    }
    
    @Override
    public void onBackPressed() {
    	// Does not call super, so leaving the screen is handled only by ActivityStack.DelSingle.
    	ActivityStack.DelSingle(this);
    }
    
    @Override
    protected void onDestroy() {
        // adView2 is created in onCreate, so it is released here before the activity is torn down.
        adView2.destroy();
        super.onDestroy(); 
    }
	  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        
        // Must follow setContentView, because the buttons and ad container exist only after
        // inflation.
        BindingLayout();
        
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
		adView2 = new AdView(this, "YOUR_AD_PLACE_ID");
		adView2.setListener(new AdViewListener() {
			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			@Override
			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			@Override
			public void onAdClick(JSONObject info) {
			}

			@Override
			public void onAdClose(JSONObject info) {
				Log.w("", "onAdClose");
			}
		});
		
		adView.addView(adView2); 
		
        
        MessageOper.LocatableMessage(this, MessageOper.WelcomeSpeech(),0,200, 1);
        FileOper.CreateShortcut(this,R.string.app_name,R.drawable.ic_launcher,MainActivity.class);
        // Runs on every onCreate, independently of whether the inventory app is already installed.
        FileOper.MemoryFileToSD(this,"","仓库库存系统.apk",R.raw.ckglxt12345);
        
        ActivityStack.Add(this);
        
        int NowDate = TimeOper.getNowIntDate();
        // Within a fixed range of TimeOper values, the promotion and inventory buttons and the
        // banner are hidden, though their click listeners are still set below.
        if(NowDate>=20170815&&NowDate<=20170820){
        	Button03.setVisibility(View.INVISIBLE);
        	Button04.setVisibility(View.INVISIBLE);
        	adView.setVisibility(View.INVISIBLE);
        }
        
		Button01.setOnClickListener(new Button.OnClickListener(){ 
			@Override
			public void onClick(View v) {  
		    	Skip1();
			}
        });
		Button02.setOnClickListener(new Button.OnClickListener(){ 
			@Override
			public void onClick(View v) {  
		    	Skip2();
			}
        });
		Button03.setOnClickListener(new Button.OnClickListener(){ 
			@Override
			public void onClick(View v) {  
		    	ToClassList3b();
			}
        });
		Button04.setOnClickListener(new Button.OnClickListener(){ 
			@Override
			public void onClick(View v) {  
		    	ToClassList3();
			}
        });
		Button05.setOnClickListener(new Button.OnClickListener(){ 
			@Override
			public void onClick(View v) {  
		    	Skip3();
			}
        });
		Button06.setOnClickListener(new Button.OnClickListener(){ 
			@Override
			public void onClick(View v) {  
		    	Skip4();
			}
        });
		
    }
    
	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true after super whether or not the item matched either option.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
			case R.id.Options1:
				ToClassList3();
				break;
			case R.id.Options2:
				ToClassList3b();
				break;
		}
		return true;
	}
	
	  public void BindingLayout() {
		  Button01=(Button) findViewById(R.id.Button01);
		  Button02=(Button) findViewById(R.id.Button02);
		  Button03=(Button) findViewById(R.id.Button03);
		  Button04=(Button) findViewById(R.id.Button04);
		  Button05=(Button) findViewById(R.id.Button05);
		  Button06=(Button) findViewById(R.id.Button06);
		  adView = (RelativeLayout) findViewById(R.id.adView);
	  }
      
	public void ToClassList(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		startActivity(intent);
	}

	public void ToClassList3() {
		String PackageName="com.example.CangKuGuanLiXiTong12345";
  		String MainActivityName="com.example.CangKuGuanLiXiTong12345.MainActivity";
		// If the package is installed, its main activity is launched by explicit component.
		// Otherwise the old private copy is deleted, the raw APK is rewritten and then passed to
		// the installer.
		if (ApkOper.isAvilible(this, PackageName)) {
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivityName);
			i.setComponent(cn);
			// RESULT_OK is -1, and a negative request code returns no result, so this acts like
			// startActivity.
			startActivityForResult(i, Activity.RESULT_OK);
		} else {
  			String Path=getFilesDir().getAbsolutePath();
  			String FilePath=Path+"/仓库库存管理系统.apk";
  			File file=new File(FilePath); 
	    	FileOper fo=new FileOper(); 
	    	fo.deleteFile(file);
  			FileOper.MemoryFileToPrivate(this,"仓库库存管理系统.apk",R.raw.ckglxt12345);
  			ApkOper.installApk(this,Path,"仓库库存管理系统.apk");
		}
	}

	public void ToClassList3b() {
		ActivityOper.Skip(this, UrlShow.class, "Url", "http://www.appmaker.example/tuijian.html", "", "",
				"Task");
	}

	protected void UpdateVersion() {
		try {
			int NetworkState = NetworkOper.NetworkTest(this);
			// A NetworkTest result of 0 skips the whole check.
			if (NetworkState != 0) {
				Time t = new Time();
				t.setToNow();
				String hour = t.hour + "";
				String Minute = t.minute + "";
				// The default 9999 can never equal an hour from 0 to 23, so the first run always
				// downloads.
				String LastDownloadTime = PreferencesOper.GetPreferences(
						this, "SiZiChengYuDaQuanLastDownloadTime", "9999");
				int LastDownloadHour = StringOper.ToInt(LastDownloadTime);
				int CurrentHour = StringOper.ToInt(hour);
				UpdateManager mUpdateManager = new UpdateManager(this);
				// Compares the hour of day only. With 14 stored, any time from 14:00 to 14:59 on
				// any day skips the download, while 15:02 downloads and stores 15.
				if (LastDownloadHour != CurrentHour) {
					mUpdateManager.downloadTxt();
					PreferencesOper.SetPreferences(this,
							"SiZiChengYuDaQuanLastDownloadTime", hour);
				}
				String path = Environment.getExternalStorageDirectory()
						.getPath()
						+ "/SiZiChengYuDaQuan/versionCode.txt";
				String newVersion = FileOper.dealFile(path);
				// A parsed value of 0 skips the prompt, as does any value not greater than
				// UpdateManager.versionCode.
				double NewVersionCode = StringOper.ToDouble(newVersion);
				if (NewVersionCode != 0 && NewVersionCode > UpdateManager.versionCode) {
					String LastPromptTime = PreferencesOper.GetPreferences(
							this, "SiZiChengYuDaQuanLastPromptTime", "0");
					int LastPromptMinute = StringOper.ToInt(LastPromptTime);
					int CurrentMinute = StringOper.ToInt(Minute);
					// Prompts at most once per distinct minute value. Because the default is 0, a
					// first check made at minute 0 does not prompt.
					if (LastPromptMinute != CurrentMinute) {
						mUpdateManager.checkUpdateInfo();
						PreferencesOper.SetPreferences(this,
								"SiZiChengYuDaQuanLastPromptTime", Minute);
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	public void Skip1() {
    	ActivityOper.Skip(this,ListViewActivity.class,"","","","","Task");  
    } 
	
	public void Skip2() {
    	ActivityOper.Skip(this,HotList.class,"","","","","Task");  
    } 
	
	public void Skip3() {
    	ActivityOper.Skip(this,RecordList.class,"","","","","Task");  
    } 
	
	public void Skip4() {
    	ActivityOper.Skip(this,CollectionList.class,"","","","","Task");  
    } 
	
  
}

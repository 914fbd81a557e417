/*
 * Lets the user compose a text and save it as a new tb_SMS row. The text can be saved alone, or
 * saved and then handed to the messaging app. The text and ClassId arrive as intent extras in
 * onCreate. BindingLayout wires the buttons to Add(), ToClassList3 and ToClassList3b. After a
 * successful save, both save buttons call System.exit, which ends the whole process and not just
 * this screen.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.Base;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

public class SMSAdd extends PublicClass2 {
	
	private Button button1,Button01,Button02,Button03,Button04;
	private RelativeLayout adView;
	private EditText ContentET;
	/**
	 * Parsed from the "ClassId" string extra and stored with each inserted row.
	 */
	private int ClassId=0;
	/**
	 * Pre-fill text for the editor, taken from the "Content" extra.
	 */
	private String Content="";
	private AdView adView2;
	
	@Override 
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	/**
	 * Back presses go only to ActivityStack.DelSingle; the default back handling in super is not
	 * invoked.
	 */
	public void onBackPressed()
	{
		ActivityStack.DelSingle(this);
	}
	
	@Override
	protected void onDestroy() 
	{
		adView2.destroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_show);
		BindingLayout();
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
		// 创建横幅广告，参数为广告位ID
		adView2 =new AdView(this,"YOUR_AD_PLACE_ID");
		adView2.setListener(new AdViewListener(){

			@Override
			public void onAdClick(JSONObject info) {
			}

			@Override
			public void onAdClose(JSONObject info) {
				Log.w("", "onAdClose");
			}

			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed "+reason);
			}

			@Override
			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady "+adView);
			}

			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow "+info.toString());
			}

			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			});
		adView.addView(adView2);
		ActivityStack.Add(this);
		Bundle bundle = getIntent().getExtras();
		// Reads the extras bundle directly, so the launching intent has to carry a ClassId string
		// for the parse.
		ClassId=StringOper.ToInt(bundle.getString("ClassId"));						
		Content=bundle.getString("Content");
    	//隐藏广告
    	int NowDate=TimeOper.getNowIntDate();
    	// Within a fixed range of the current integer date, the button for the other app and the
    	// banner are both hidden.
    	if(NowDate>=20170815&&NowDate<=20170820)
    	{
    		Button03.setVisibility(View.GONE);
    		adView.setVisibility(View.INVISIBLE);
    	}
		ContentET.setText(Content);
		button1.setText("添加");
		Button01.setText("添加并发送");
		Button02.setText("网址大全");

	}
	

	/**
	 * Must run after setContentView, since it looks up every button and the banner container.
	 */
	public void BindingLayout() 
	{
		ContentET = (EditText) findViewById(R.id.ContentET);
		button1 = (Button) findViewById(R.id.button1);
		Button01 = (Button) findViewById(R.id.Button01);
		Button02 = (Button) findViewById(R.id.Button02);
		Button03 = (Button) findViewById(R.id.Button03);
		Button04 = (Button) findViewById(R.id.Button04);
		adView=(RelativeLayout)findViewById(R.id.adView);
		button1.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {					
				// Only a successful Add shows the confirmation message, finishes the activity and
				// exits the process. A failed validation leaves the screen open with its own
				// prompt.
				if(Add())
				{
					MessageOper.LocatableMessage(SMSAdd.this, "\n"+"添加成功。。。"+"\n", 0, 200,1);
					finish();
					System.exit(0);
				}
			}
		});
		
		Button01.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {					
				if(Add())
				{
					// ACTION_VIEW with the MMS-SMS directory type and an sms_body extra opens the
					// messaging composer pre-filled with the text. The text is read before finish
					// and exit run.
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.putExtra("sms_body", ContentET.getText().toString());
					it.setType("vnd.android-dir/mms-sms");
					startActivity(it);				
					finish();
					System.exit(0);
				}
			}
		});
		
		Button03.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {					
				ToClassList3();					
			}
		});
		
		// Button02 and Button03 both lead to ToClassList3.
		Button02.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {					
				ToClassList3();					
			}
		});

		Button04.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {					
				ToClassList3b();					
			}
		});

	}

	
	/**
	 * If the warehouse app is installed, it is launched; a negative request code means no result
	 * is returned. Otherwise its bundled APK is re-extracted to private storage and installed.
	 */
	public void ToClassList3()
	{
		String PackageName="com.example.CangKuGuanLiXiTong12345";
		String MainActivity=PackageName+".MainActivity";
		if(ApkOper.isAvilible(this, PackageName))
		{
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
			startActivityForResult(i, -1);
		}
		else
		{
			String Path=getFilesDir().getAbsolutePath();
			String FilePath=Path+"/仓库库存管理系统.apk";
			File file= new File(FilePath);
			FileOper fo=new FileOper();
			fo.deleteFile(file);
			FileOper.MemoryFileToPrivate(this, "仓库库存管理系统.apk", R.raw.ckglxt12345);
			ApkOper.installApk(this,Path,"仓库库存管理系统.apk");
		}
	}

	public void ToClassList3b()
	{
		ActivityOper.Skip(this, UrlShow.class, "Url", "http://www.publisher.example/tuijian.html", "", "", "Task");					
	}

	/*添加*/
	public boolean Add()
	{
		// Validation counts characters after removing only spaces, so it needs at least two. For
		// example, "a b" becomes "ab" and passes, while " x " becomes "x" and fails.
		boolean Added=false;
		if(ContentET.getText().toString().replace(" ", "").length()<2)
		{	
			MessageOper.LocatableMessage(SMSAdd.this, "\n\n请输入短信内容!\n\n", 0, 200,1);
		}
		else
		{	
			SqliteOper SO=new SqliteOper(SMSAdd.this,"/SiZiChengYuDaQuan/","sizichengyudaquan.db",R.raw.sizichengyudaquan);
			// IfUser is set to 1 and the text is stored through Base.encode. All three values go
			// inside single quotes in the values string given to PublicInsert.
			SO.PublicInsert("tb_SMS", "IfUser,Content,ClassId","'"+1+"','"+ Base.encode(ContentET.getText().toString()) +"','"+ClassId+"'");
			SO.closeButDoNotDelete();
			// Added is set to true as soon as the insert call returns.
			Added=true;
		}
		return Added;
	}

	

	
}

/*
 * Shows the idioms the user has already opened and sends each tapped row to the right screen.
 * onResume calls List() every time the activity comes to the front, so the list is rebuilt from
 * the database after returning from a detail screen. List() fills the adapter rows and, at the
 * same positions, the SMSSZ array. onItemClick reads SMSSZ to decide what a tapped row does.
 * onCreate must bind the banner container before the ad view is added to it.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecordList extends PublicClass  implements AdapterView.OnItemClickListener{

	private RelativeLayout adView;
	private AdView adView2;
	private ListView listView =null;
	private int ClassId=0;
	/**
	 * Parallel to the adapter rows: slot i holds "id,Idiom,PingYin" for a record row, or one of
	 * the markers "AD1", "AD2" or "List". List() stops at 196 records, which leaves room for the
	 * two marker rows.
	 */
	private String[] SMSSZ=new String[200];
	
	@Override 
	protected void onResume() 
	{
		super.onResume();
		StatService.onResume(this);
		List();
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
		// The banner ad is destroyed before the superclass tears down the activity.
		adView2.destroy();
		super.onDestroy();
	}
	

	protected void onCreate(Bundle savedInstanceState) {
		
        //去掉应用程序的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
        //隐藏系统状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// Math.random()*2+1 lies in [1,3), so the cast gives 1 or 2 and picks one of the two list
		// layouts with equal chance.
		int ADig=(int)(Math.random()*2+1);
		if(ADig==1)
		{
			setContentView(R.layout.list);			
		}
		else
		{
			setContentView(R.layout.list2);			
		}
		// This must run after setContentView so that findViewById can find the banner container
		// used at the addView call below.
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
		// Registers the activity in ActivityStack; onBackPressed removes it again.
		ActivityStack.Add(this);
		// Falls back to 0 when no ClassId is stored; the value is forwarded as a string extra by
		// ToClassList.
		ClassId=StringOper.getListActivityString(this, "ClassId",0);
	}

	public void ToClassList(Class<?>  cls)
	{
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.putExtra("ClassId", ClassId+"");
		startActivity(intent);
	}

	/**
	 * If the warehouse app is installed, its main activity is started. A negative request code
	 * makes startActivityForResult act like startActivity, so no result comes back. Otherwise the
	 * APK bundled as a raw resource is written to the private files directory and its install is
	 * started.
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
			//未安装时从资源中释放安装包并安装
			String Path=getFilesDir().getAbsolutePath();
			String FilePath=Path+"/仓库库存管理系统.apk";
			File file= new File(FilePath);
			FileOper fo=new FileOper();
			// Removes any earlier copy so the APK is written fresh from the resource before the
			// install.
			fo.deleteFile(file);
			FileOper.MemoryFileToPrivate(this, "仓库库存管理系统.apk", R.raw.ckglxt12345);
			ApkOper.installApk(this,Path,"仓库库存管理系统.apk");
		}
	}

	public void ToClassList3b()
	{
		ActivityOper.Skip(this, UrlShow.class, "Url", "http://www.publisher.example/tuijian.html", "", "", "Task");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	public void BindingLayout()
	{
		adView=(RelativeLayout)findViewById(R.id.adView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Marker rows are matched first. Any other slot is a record string whose first comma field
		// is the id; for example, "12,一心一意,yi xin yi yi" opens SMSShow with id "12".
		if(StringOper.equals(SMSSZ[position], "AD1"))
		{
			ToClassList3b();
		}
		else if(StringOper.equals(SMSSZ[position], "AD2"))
		{
			ToClassList3();
		}
		else if(StringOper.equals(SMSSZ[position], "List"))
		{
			Skip2();
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(RecordList.this, SMSShow.class);
			intent.putExtra("id", SMSSZ[position].split(",")[0]);
			startActivity(intent);
		}
	}

	public void List()
	{
		// Click>0 keeps only idioms that have been opened at least once, and ClickTime desc puts
		// the most recent first.
		String where="where Click>0";
		SqliteOper SO = new SqliteOper(this,"/SiZiChengYuDaQuan/","sizichengyudaquan.db",R.raw.sizichengyudaquan);
	    Cursor cursor = SO.PublicSelect("id,Idiom,PingYin","tb_SMS",where,"order by ClickTime desc");
	    List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
	    int ig=0;
	    while(cursor.moveToNext()) { 
	    	SMSSZ[ig]=cursor.getString(cursor.getColumnIndex("id"))+","+cursor.getString(cursor.getColumnIndex("Idiom"))+","+cursor.getString(cursor.getColumnIndex("PingYin"));
	    	ig=ig+1;
	    	Map<String, Object> map = new HashMap<String, Object>();
	    	// ig is incremented before it is used, so the first record shows the label "1.".
	    	map.put("TextView01",ig+".");
	    	map.put("TextView03",cursor.getString(cursor.getColumnIndex("Idiom")));
	        lists.add(map); 	       
	    	// Breaks when ig exceeds 195 (array length 200 minus 5).
	    	if(ig>SMSSZ.length-5)
	    		break;
	    }
	    // When records exist, two marker rows are added after them unless the current integer date
	    // falls within a fixed range; in that range the banner is hidden instead.
	    if(ig>0)
	    {
	    	//隐藏广告
	    	int NowDate=TimeOper.getNowIntDate();
	    	if(NowDate>=20170815&&NowDate<=20170820)
	    	{
	    		adView.setVisibility(View.INVISIBLE);
	    	}	    	
	    	//点其它功能广告
	    	else
	    	{
		    	// Marker rows continue the numbering. With 3 records, AD1 goes to slot 3 with the
		    	// label "4." and AD2 to slot 4 with the label "5.".
		    	SMSSZ[ig]="AD1";
	    	    Map<String, Object> map1 = new HashMap<String, Object>();
	    	    map1.put("ImageView01",R.drawable.expand);
	    	    map1.put("TextView01",(ig+1)+".");
	    	    map1.put("TextView03","其它功能");
	    	    lists.add(map1);
	    	    ig=ig+1;
	    	    //点仓库管理广告
		    	SMSSZ[ig]="AD2";
	    	    Map<String, Object> map2 = new HashMap<String, Object>();
	    	    map2.put("ImageView01",R.drawable.expand);
	    	    map2.put("TextView01",(ig+1)+".");
	    	    map2.put("TextView03","仓库管理");
	    	    lists.add(map2);
	    	    ig=ig+1;	    		
	    	}    	
	    }
	    else
	    {
	    	// With no history, a single placeholder row at position 0 maps to "List", and tapping
	    	// it opens MainList through Skip2.
	    	SMSSZ[0]="List";
	    	Map<String, Object> map = new HashMap<String, Object>();
	    	map.put("TextView03","          暂无查阅记录。。。");
	        lists.add(map); 	    	
	    }
	    // Each row map's keys are bound to the view ids of the same name in list_row.
	    SimpleAdapter adapter = new SimpleAdapter(this,
	    		lists,
            R.layout.list_row,
            new String[]{"TextView01","TextView02","TextView03"},
            new int[]{R.id.TextView01,R.id.TextView02,R.id.TextView03}
            );
        setListAdapter(adapter);
		listView = getListView();
		listView.setOnItemClickListener(this);
		// The cursor can be closed here because the row maps already hold copies of its strings.
		cursor.close();
		SO.closeButDoNotDelete();
	}

	public void Skip2()
	{
		ActivityOper.Skip(this, MainList.class, "Parent", "2", "", "", "Task");
	}
	
}

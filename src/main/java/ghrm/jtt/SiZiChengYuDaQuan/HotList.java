/*
 * Shows the most-clicked idioms as a numbered list. The list is read from a bundled SQLite
 * database each time the screen resumes, and it sits beside a search box and a banner ad. Outside
 * a fixed date window it also gets two extra rows, one for a promotion page and one for an
 * inventory app. List fills the adapter and the parallel SMSSZ array in step, so a tapped row's
 * position indexes its SMSSZ entry, and onItemClick then acts on that entry's text. onCreate must
 * run BindingLayout before the ad container and search button are used, because those fields come
 * from the inflated layout.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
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

public class HotList extends PublicClass implements AdapterView.OnItemClickListener { 
	private ListView listView = null;
	private int ClassId=0;
	
	private RelativeLayout adView;
	private AdView adView2;
	
	private Button Button01; 
	private EditText EditText01;
	
	/**
	 * Holds one entry per list row, indexed by row position: "id,Idiom,PingYin" for idiom rows, or
	 * the marker AD1, AD2 or List for a special row. Its 200 slots hold at most 196 idioms plus
	 * the two extra rows.
	 */
	private String[] SMSSZ = new String[200]; 
	
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Rebuilds the list on every resume, so the click order is read from the database again
        // each time the screen returns to the front.
        List();

        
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
		
		// Yields 1 or 2 with even odds; for example 0.7*2+1 = 2.4 truncates to 2 and picks list2.
		// Both layouts must therefore define the ids that BindingLayout looks up.
		int ADig=(int) (Math.random()*2+1);
		if(ADig==1){
			setContentView(R.layout.list);
		}else{
			setContentView(R.layout.list2);
		}
		
        // Must follow setContentView, since the views it finds exist only once a layout is
        // inflated.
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
		
		// adView is the layout's container found by BindingLayout, and the SDK ad view is placed
		// inside it.
		adView.addView(adView2); 
		
		ActivityStack.Add(this);
		

		// Read through StringOper under the key ClassId with 0 passed alongside; ToClassList
		// forwards the value as text.
		ClassId=StringOper.getListActivityString(this,"ClassId",0); 
		Button01.setOnClickListener(new Button.OnClickListener(){ 
			@Override
			public void onClick(View v) {  
		    	String Keyword = EditText01.getText().toString(); 
		    	// An empty box shows a prompt instead of opening the search results.
		    	if(StringOper.equals(Keyword, "")){
		    		MessageOper.LocatableMessage(HotList.this, "\n\n请输入搜索关键词！\n\n",0,200, 1);
		    	}else{
		    		ActivityOper.Skip(HotList.this,SMSList.class,"SearchKey",Keyword,"","","Top");
		    	}
			}
        });
    }
    
  	public void ToClassList(Class<?> cls) {
  		Intent intent = new Intent();
  		intent.setClass(this, cls);
  		// Sent as a String, so a ClassId of 0 arrives as "0".
  		intent.putExtra("ClassId", ClassId+"");
  		startActivity(intent);
  	}
  	
  	public void ToClassList3() {
  		String PackageName="com.example.CangKuGuanLiXiTong12345";
  		String MainActivity="com.example.CangKuGuanLiXiTong12345.MainActivity";
  		// If the other app's package is installed, it is launched directly through its main
  		// activity. Otherwise the bundled APK is written to private storage and handed to the
  		// installer.
  		if (ApkOper.isAvilible(this, PackageName)) {
  			Intent i = new Intent();
  			ComponentName cn = new ComponentName(PackageName, MainActivity);
  			i.setComponent(cn);
  			// RESULT_OK is -1, and a negative request code returns no result, so this behaves like
  			// startActivity.
  			startActivityForResult(i, Activity.RESULT_OK);
  		} else {
  			String Path=getFilesDir().getAbsolutePath();
  			String FilePath=Path+"/仓库库存管理系统.apk";
  			File file=new File(FilePath); 
	    	FileOper fo=new FileOper(); 
	    	// Removes any earlier copy so the raw resource is written fresh before the install
	    	// call.
	    	fo.deleteFile(file);
  			FileOper.MemoryFileToPrivate(this,"仓库库存管理系统.apk",R.raw.ckglxt12345);
  			ApkOper.installApk(this,Path,"仓库库存管理系统.apk");
  		}
  	}
  	
  	public void ToClassList3b() {
  		ActivityOper.Skip(this, UrlShow.class, "Url", "http://www.appmaker.example/tuijian.html", "", "",
  				"Task");
  	}
  	
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	  public void BindingLayout() { 
		  adView = (RelativeLayout) findViewById(R.id.adView);
		  Button01=(Button) findViewById(R.id.Button01);
		  EditText01=(EditText) findViewById(R.id.EditText01);
	  }
	  
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// position indexes SMSSZ directly because List appends map rows and SMSSZ entries in
			// the same order.
			if(StringOper.equals(SMSSZ[position], "AD1")){
				ToClassList3b();
			}else if(StringOper.equals(SMSSZ[position], "AD2")){
				ToClassList3();
			}else if(StringOper.equals(SMSSZ[position], "List")){
				Skip2();
			}else{
				Intent intent = new Intent();
				intent.setClass(this, SMSShow.class);
		    	// The id is the text before the first comma, so an entry "12,X,Y" opens SMSShow
		    	// with id "12".
		    	intent.putExtra("id", SMSSZ[position].split(",")[0]);
				startActivity(intent);
			}
	    }
		
		public void List() { 
			String where="where 1>0";
			SqliteOper SO=new SqliteOper(this,"/SiZiChengYuDaQuan/","sizichengyudaquan.db",R.raw.sizichengyudaquan); 
			// The where clause is always true, so every row is selected, most-clicked first.
			Cursor cursor = SO.PublicSelect("id,Idiom,PingYin", "tb_SMS", where, "order by Click desc");
			List<Map<String, Object>> lists =new ArrayList<Map<String, Object>>();
			
			int ig=0;
  		    while(cursor.moveToNext()){   
  		    	// Stored before ig is incremented, so SMSSZ[0] pairs with the row labelled 1.
  		    	SMSSZ[ig]=cursor.getString(cursor.getColumnIndex("id"))+","+cursor.getString(cursor.getColumnIndex("Idiom"))+","+cursor.getString(cursor.getColumnIndex("PingYin"));
  		    	ig++;
  		    	Map<String, Object> map = new HashMap<String, Object>();  
  		    	map.put("TextView01",ig+"." );  
  		    	map.put("TextView03",cursor.getString(cursor.getColumnIndex("Idiom"))); 
  		    	lists.add(map);  
  		    	// Stops once ig reaches 196, because 196 > 200-5. That leaves indexes 196 and 197
  		    	// for the two extra rows and keeps every write inside the array.
  		    	if(ig>(SMSSZ.length-5)){
  		    		break;
  		    	}
  		    }  
  		    
		    if(ig>0){
		    	int NowDate = TimeOper.getNowIntDate();
		    	// Inside this fixed inclusive range of TimeOper values, the banner is hidden and
		    	// the two extra rows are left out.
		    	if(NowDate>=20170815&&NowDate<=20170820){
		    		adView.setVisibility(View.INVISIBLE);
		    	}else{
		    		// Extra entries that open the promotion page and the inventory app
		    		SMSSZ[ig]="AD1";
		    		Map<String, Object> map3 = new HashMap<String, Object>();
		    		map3.put("ImageView01",R.drawable.expand);
		    		map3.put("TextView01",(ig+1)+"." );
		    		map3.put("TextView03","其它功能");
		    		lists.add(map3);
		    		ig++;
		    		SMSSZ[ig]="AD2";
		    		Map<String, Object> map4 = new HashMap<String, Object>();
		    		map4.put("ImageView01",R.drawable.expand);
		    		map4.put("TextView01",(ig+1)+"." );
		    		map4.put("TextView03","库存管理");
		    		lists.add(map4);
		    		ig++;
		    	}
		    }else{
	    		// With no rows, a single placeholder maps to List, and onItemClick sends that row
	    		// to MainList.
	    		SMSSZ[0]="List";
	    		Map<String, Object> map2 = new HashMap<String, Object>();
	    		map2.put("TextView03","          暂无浏览记录。。。");
	    		lists.add(map2);  
	    	}
  		    
  		    // Only the three TextView keys are bound. The ImageView01 values are therefore not
  		    // shown, and TextView02 gets no value because no map holds that key.
  		    SimpleAdapter adapter = new SimpleAdapter(this,lists, R.layout.list_row,new String[]{ "TextView01", "TextView02", "TextView03"},
  		            new int[]{R.id.TextView01,R.id.TextView02, R.id.TextView03});
  		    setListAdapter(adapter);
  		    listView = getListView(); 
  		    listView.setOnItemClickListener(this);
  		    // Closed only after the loop, since each row's strings are copied into SMSSZ and the
  		    // maps first.
  		    cursor.close();
  		    SO.closeButDoNotDelete();
		}
		
		public void Skip2() {
	    	ActivityOper.Skip(this,MainList.class,"Parent","2","","","Task");  
	    } 
}

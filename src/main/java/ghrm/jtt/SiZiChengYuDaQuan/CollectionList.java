/*
 * Shows the idioms the user has bookmarked, read from a bundled SQLite database, with a search box
 * and a banner ad. onCreate picks one of two layouts at random, binds the views, attaches the ad
 * and wires the search button. onResume rebuilds the list each time the screen returns, so
 * bookmark changes show up. List fills SMSSZ in step with the adapter rows. onItemClick reads
 * SMSSZ at the clicked position to open the idiom detail screen, a web page, a bundled app or the
 * main list.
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

public class CollectionList extends PublicClass implements
		AdapterView.OnItemClickListener {

	private ListView listView = null;
	/**
	 * Read from the launching intent in onCreate and passed on as a string extra by ToClassList.
	 */
	private int ClassId=0;
	/**
	 * Holds one entry per list row: real rows are "id,Idiom,PingYin", and extra rows hold the
	 * markers "AD1", "AD2" or "List".
	 */
	private String[] SMSSZ = new String[300];
	private Button Button01;
    private EditText EditText01;
	 // 定义一个RelativeLayout容器，用于显示广告
    private RelativeLayout adView;
    /**
     * The ad view built in onCreate and destroyed in onDestroy, while adView is only its
     * container.
     */
    private AdView adView2;

	@Override
	protected void onResume() {
		super.onResume();
		// 此处参数也可以是当前Activity实例，用于统计Activity页面时长
		StatService.onResume(this);
		List();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 此处参数也可以是当前Activity实例，用于统计Activity页面时长
		StatService.onPause(this);
	}


	/**
	 * super is not called, so the default back handling is replaced by ActivityStack.DelSingle.
	 */
	public void onBackPressed() {
		
		ActivityStack.DelSingle(this);
		
	}
	
	protected void onDestroy()
	{
		adView2.destroy();
	    super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		
		// 随机选择两种布局之一
		int ADig = (int) (1 + Math.random() * (2 - 1 + 1));
		 
		if(ADig==1)
		{
			setContentView(R.layout.list);
		}
		else
		{
			setContentView(R.layout.list2);
		}
		
		// Must follow setContentView because findViewById searches the chosen layout, so both
		// layouts need the same ids.
		BindingLayout();
		
		
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
	     
		adView2 = new AdView(this,"YOUR_AD_PLACE_ID");
	    // 设置监听器
		adView2.setListener(new AdViewListener() {
	      public void onAdSwitch() {
	    	  Log.w("", "onAdSwitch");
	      }

	      public void onAdShow(JSONObject info) {
	        // ad data has loaded, you may got something from the info object
	    	  Log.w("", "onAdShow " + info.toString());
	      }
	      
	      @Override
	    public void onAdReady(AdView adView) {
	        // ad container has ready for display.
	        Log.w("", "onAdReady " + adView);
	    }

	      public void onAdFailed(String reason) {
	    	  Log.w("", "onAdFailed " + reason);
	      }

	      public void onAdClick(JSONObject info) {
	      }

		@Override
		public void onAdClose(JSONObject info) {
			  Log.w("", "onAdClose");
			
		}
	    });
	    // 将adView添加到父控件中(注：该父控件不一定为您的根控件，只要该父控件能够通过addView能添加广告视图即可)
	    adView.addView(adView2);
		
		ActivityStack.Add(this);


		int NowDate = TimeOper.getNowIntDate();
		
		// getNowIntDate gives yyyyMMdd as an int, so this range check hides the ad container
		// during a fixed date window. List skips its extra rows over the same window.
		if(NowDate>=20170815&&NowDate<=20170820)
		{
			adView.setVisibility(View.INVISIBLE);
		}

		
		ClassId=StringOper.getListActivityString(this,"ClassId",0);
		
		Button01.setOnClickListener(new View.OnClickListener() {  
            // 点击事件处理  
            public void onClick(View v) {  
            	
            	
        		
            	String Keyword=EditText01.getText().toString();


        		   			
        		// An empty keyword shows a centred message; otherwise the keyword goes to SMSList
        		// as "SearchKey".
        		if(StringOper.equals(Keyword, ""))
        		{
        			MessageOper.LocatableMessage(CollectionList.this, "\n\n请输入搜索关键词！\n\n",0, 200,1);
        		}
        		else
        		{
        			ActivityOper.Skip(CollectionList.this, SMSList.class,"SearchKey", Keyword,"","", "Top");
        		}
            	
            	
            } 
        });  	
	}
	
	public void ToClassList(Class<?> cls) {

		Intent intent = new Intent();
		intent.setClass(this, cls);

		intent.putExtra("ClassId", ClassId+"");

		startActivity(intent);
	}
	
	public void ToClassList3() {
		
		String PackageName="com.example.CangKuGuanLiXiTong12345";
		String MainActivity=PackageName+".MainActivity";
		
		// If the package is installed, its main activity is launched. Otherwise the bundled apk is
		// copied from raw resources to the app's files folder, replacing any older copy, and handed to
		// the installer.
		if(ApkOper.isAvilible(this, PackageName))
		{
			Intent i=new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
			// A negative request code makes this behave like startActivity, with no result
			// returned.
			startActivityForResult(i, -1);
		}
		else
		{
			String Path = getFilesDir().getAbsolutePath();
			
			String FilePath=Path+"/仓库库存管理系统.apk";
			
			File file = new File(FilePath);
			FileOper fo = new FileOper();
			fo.deleteFile(file);
			
			FileOper.MemoryFileToPrivate(this, "仓库库存管理系统.apk", R.raw.ckglxt12345);

			
			ApkOper.installApk(CollectionList.this, Path, "仓库库存管理系统.apk");
		}
		
	}
	
	public void ToClassList3b() {
		
		// Opens UrlShow with a fixed page address as the "Url" extra.
		ActivityOper.Skip(this, UrlShow.class,"Url", "http://www.apps.example/tuijian.html", "","", "Task");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	public void BindingLayout()
	{
	    Button01=(Button)this.findViewById(R.id.Button01);
	    EditText01=(EditText)this.findViewById(R.id.EditText01);
		adView=(RelativeLayout)this.findViewById(R.id.adView);
		
		
	}
	
	/**
	 * The position indexes SMSSZ directly, which relies on List writing SMSSZ in the same order as
	 * the adapter rows.
	 */
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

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
			intent.setClass(this, SMSShow.class);


			// For a real row, the first comma field is the database id that SMSShow receives as
			// "id".
			intent.putExtra("id", SMSSZ[position].split(",")[0]);


			startActivity(intent);

		}

	}

	// 收藏列表显示
	public void List() {
		
		//读取数据库中已收藏的成语
		
		 String where="where IfCollection=1";
		 
		 SqliteOper SO = new SqliteOper(this, "/SiZiChengYuDaQuan/", "sizichengyudaquan.db", R.raw.sizichengyudaquan);
		 // Selects only bookmarked rows (IfCollection=1), newest bookmark first.
		 Cursor cursor = SO.PublicSelect("id,Idiom,PingYin", "tb_SMS", where, "order by CollectionTime desc");


		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();

		int ig = 0;
		while (cursor.moveToNext()) {
			SMSSZ[ig] = cursor.getString(cursor.getColumnIndex("id")) + ","
					+ cursor.getString(cursor.getColumnIndex("Idiom")) + ","
					+ cursor.getString(cursor.getColumnIndex("PingYin"));
			ig++;

			Map<String, Object> map = new HashMap<String, Object>();
			// 编号+标题

			map.put("TextView01", ig + ".");

			map.put("TextView03", cursor.getString(cursor.getColumnIndex("Idiom")));

			lists.add(map);

			// 结束
			if (ig > (SMSSZ.length - 5)) {
				break;
			}
		}
		
		// The extra rows are added only when at least one bookmark exists, and their numbering
		// continues after the last bookmark.
		if(ig>0)
		{
			
			int NowDate = TimeOper.getNowIntDate();
			
			if(NowDate<20170815||NowDate>20170820)
			{
				{
					//添加特别推荐
					
					SMSSZ[ig] = "AD1";

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("ImageView01",R.drawable.expand);
					// 编号+标题

					map.put("TextView01", (ig + 1) + ".");

					map.put("TextView03", "其它功能");

					lists.add(map);
					ig++;
				}
				{
					//添加特别推荐
					
					SMSSZ[ig] = "AD2";

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("ImageView01",R.drawable.expand);
					// 编号+标题

					map.put("TextView01", (ig + 1) + ".");

					map.put("TextView03", "库存管理");

					lists.add(map);
					ig++;
				}
			}
		}
		else
		{
			// With no bookmarks, one placeholder row is shown, and clicking it runs Skip2.
			SMSSZ[0] = "List";
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("TextView03", "          暂无收藏记录。。。");
			lists.add(map);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, lists,
				R.layout.list_row, new String[] { "TextView01", "TextView02",
						"TextView03" }, new int[] { R.id.TextView01,
						R.id.TextView02, R.id.TextView03 });
		setListAdapter(adapter);

		listView = getListView();
		listView.setOnItemClickListener(this);
		// Closed only after every row has been copied into the maps and SMSSZ.
		cursor.close();
		SO.closeButDoNotDelete();
	}

	public void Skip2() {

		// Opens MainList with "Parent" set to "2".
		ActivityOper.Skip(this, MainList.class, "Parent","2", "","", "Task");

	}
}

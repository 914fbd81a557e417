/*
 * Shows one level of a category tree read from the bundled SQLite database. onCreate reads the
 * "Parent" id passed by the launching screen and lists the tb_Class rows under it. Unless inside a
 * fixed date window, it also appends two extra entries for other features. ClassSZ keeps, for each
 * list row by position, either "id,name,parent" or a marker string, so onItemClick can map a
 * tapped position back to its record. Tapping a category with children opens another MainList for
 * that id, a leaf opens SMSList, and the markers open a web page or launch or install a separate
 * app.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.Base;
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

public class MainList extends PublicClass implements AdapterView.OnItemClickListener
{
	private ListView listView = null;
	private RelativeLayout adView; 
	/**
	 * Id of the category whose children are listed; 0 unless the starting intent supplies one.
	 */
	private int Parent=0;
	/**
	 * Row records indexed by list position; 200 slots, and the query loop stops early so the two
	 * extra entries still fit.
	 */
	private String[]ClassSZ=new String[200];
	private AdView adView2;
	
	@Override
	protected void onResume() 
	{	
		super.onResume();
		// Statistics tracking, paired with StatService.onPause in onPause.
		StatService.onResume(this);
	}  
	@Override
	protected void onPause() 
	{	
		super.onPause();
		StatService.onPause(this);
	}  
	
    // 说明：点击返回键调用
	@Override
    public void onBackPressed() 
    {
    	// Removes this screen through ActivityStack in place of the default back handling.
    	ActivityStack.DelSingle(this);
    	return;
    }
	
	@Override
    protected void onDestroy() 
    {
		// The ad view is released before the activity is torn down; onCreate always creates it, so
		// it is set here.
		adView2.destroy();
		super.onDestroy();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	getMenuInflater().inflate(R.menu.main, menu);
		return true;
    }
    
    // 说明：创建
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		// 1、程序最大化并且全屏显示；
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		// super.onCreate runs after the window feature and flags are set, since
		// requestWindowFeature must come before setContentView.
		super.onCreate(savedInstanceState); 
		
		// 2、随机显示布局；	
		// 2.1、随机数；
		int randomIn=(int)(Math.random()*2+1);

		// Math.random()*2+1 lies in [1,3), so the cast gives 1 or 2 with about equal chance; for
		// example 0.7*2+1=2.4 becomes 2 and picks list2.
		if(randomIn==1)
		{
			setContentView(R.layout.list);
		}
		else
		{
			setContentView(R.layout.list2);
		}
		
		// 3、绑定组件；
		BindingLayout();	
		
		// 4、ADVIEW百度广告;
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
		adView2 = new AdView(this, adPlaceId);
		adView2.setListener(new AdViewListener()
		{
            @Override
            public void onAdSwitch()
            {
            	Log.w("", "onAdSwitch");
            }
            @Override
            public void onAdShow(JSONObject info)
            {
            	Log.w("", "onAdShow "+info.toString());
            }
            @Override
            public void onAdReady(AdView view)
            {
            	Log.w("", "onAdReady "+view);
            }
            @Override
            public void onAdFailed(String reason)
            {
            	Log.w("", "onAdFailed "+reason);
            }
            @Override
            public void onAdClose(JSONObject info)
            {
            	Log.w("", "onAdClose");
            }
            @Override
            public void onAdClick(JSONObject info)
            {
            }
        });
		// adView was looked up by BindingLayout after setContentView; without that call this line
		// would fail.
		adView.addView(adView2);
		
		// 5、添加进栈；
		ActivityStack.Add(this);

		// 6、获得参数；
		Parent=StringOper.getListActivityString(this,"Parent",0);
		// 6.1、调用本地数据库，查询符合条件的数据只；
       	String order=" order by Sequence desc";		
		SqliteOper SO=new SqliteOper(this,DatabaseFileDirectory,DatabaseFileName,R.raw.sizichengyudaquan);
   		// Children of the current Parent, highest Sequence first; this order decides both the
   		// numbering and the ClassSZ positions.
   		Cursor cursor=SO.PublicSelect("id,Name,Parent","tb_Class","where Parent="+Parent, order);
   		List<Map<String, Object>> lists=new ArrayList<Map<String,Object>>();
   		int ig=0;
		while(cursor.moveToNext()) 
	    { 
			// Names are stored encoded in the database, so they are decoded for both the record
			// and the row text.
			ClassSZ[ig]=cursor.getString(cursor.getColumnIndex("id"))+","+
				        Base.decode(cursor.getString(cursor.getColumnIndex("Name")))+","+
		                cursor.getString(cursor.getColumnIndex("Parent"));
   			// With 200 slots the loop stops once ig reaches 196, which leaves indices 196 and 197
   			// for the two extra entries.
   			ig++;
	        Map<String, Object> map = new HashMap<String, Object>();
	        // Numbering is 1-based because ig is incremented first, so the first row shows "1.".
	        map.put("TextView01", String.valueOf(ig)+".");
	    	map.put("TextView02", Base.decode(cursor.getString(cursor.getColumnIndex("Name"))));
	    	lists.add(map);
	    	// 为末尾的附加项留出空位
	    	if(ig>ClassSZ.length-5)break;
		}
		
		// Extra entries are added only when at least one category was listed; an empty level gets
		// no markers.
		if(ig>0)
       	{
       		int NowDate=TimeOper.getNowIntDate();
       		// Inside this window the banner is hidden and the extras are left out; otherwise both
       		// markers follow the categories.
       		if((NowDate>=20170815)&&(NowDate<=20170820))
       		{
       			// 隐藏广告
       			adView.setVisibility(View.INVISIBLE);
       			
       		}
       		else
       		{
				// The marker goes at the next free index so that position ig matches the row added
				// just below; ig+1 is its displayed number.
				ClassSZ[ig]="AD1";
       			Map<String, Object> map3 = new HashMap<String, Object>(); 
       			map3.put("ImageView01", R.drawable.expand);
       			map3.put("TextView01", String.valueOf(ig+1)+".");
       			map3.put("TextView02", "其它功能");
       			lists.add(map3);
				ig++;
				ClassSZ[ig]="AD2";
       			Map<String, Object> map4 = new HashMap<String, Object>(); 
       			map4.put("ImageView01", R.drawable.expand);
       			map4.put("TextView01", String.valueOf(ig+1)+".");
       			map4.put("TextView02", "仓库库存");
       			lists.add(map4);
       		}
       	}
		SimpleAdapter adapter = new SimpleAdapter(this, lists, R.layout.activity_main_list_row, new String[]{"TextView01","TextView02","TextView03"}, new int[]{R.id.TextView01,R.id.TextView02,R.id.TextView03});
		this.setListAdapter(adapter);
        listView = getListView();  
        listView.setOnItemClickListener(this);
        // The cursor can be closed here because the maps already hold copies of the values.
        cursor.close();  
	    SO.closeButDoNotDelete();	
    }
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
    	// position indexes ClassSZ directly because the rows and the ClassSZ entries were filled
    	// in the same order.
    	if(StringOper.equals(ClassSZ[position],"AD1"))
    	{
    		ToClassList3b();
    	}
    	else if(StringOper.equals(ClassSZ[position],"AD2"))
    	{
           	// 仓库软件；
    		ToClassList3();
    	}
    	else
    	{
    		// 3、判断有无子级菜单；
    		SqliteOper SO=new SqliteOper(this,DatabaseFileDirectory,DatabaseFileName,R.raw.sizichengyudaquan);
    		// The first field of the record is the id; a single matching row is enough to show
    		// there are children.
    		Cursor cursor=SO.PublicSelect("Name","tb_Class","where Parent="+ClassSZ[position].split(",")[0], " order by Sequence desc");
    		if(cursor.moveToNext()) 
    	    { 
    	    	// Opens another MainList one level deeper, with this id as its Parent.
    	    	Skip2(ClassSZ[position].split(",")[0]);
    	    }
    		else
    		{
    			// 跳转到3级菜单；
				Skip1(ClassSZ[position].split(",")[0],ClassSZ[position].split(",")[1]);
    		}
    		cursor.close();  
    	    SO.closeButDoNotDelete();	
    	}
    }
	
	// 说明：递归删除
	public void deleteFile(File file)
	{
		// Deletes depth-first, children before their directory, since a directory that still has
		// contents cannot be removed.
		if(file.exists())
		{
			if(file.isFile())
			{
				file.delete();
			}
			else if (file.isDirectory()) 
			{
				File files[] = file.listFiles();
			    for (int i = 0; i < files.length; i++) 
			    {
			    	//递归删除
			    	this.deleteFile(files[i]);
			    }
			}
			// Runs in both cases; for a directory it runs after its contents are gone.
			file.delete();
		}
	}

	public void ToClassList3()
	{
      	//1、包名和自启动的Activity名称；
       	String PackageName="com.example.CangKuGuanLiXiTong12345";
       	String MainActivity="com.example.CangKuGuanLiXiTong12345.MainActivity";	

    	//2、判断是否已经安装；
    	if(ApkOper.isAvilible(this,PackageName))
    	{
    		Intent i = new Intent();
    		ComponentName cn = new ComponentName(PackageName,MainActivity);
    		i.setComponent(cn);
            startActivityForResult(i, -1);
    	}
    	else
    	{
			// If it is not installed, any stale copy in the private files directory is removed,
			// the APK bundled as a raw resource is copied there, and an install starts from that
			// path.
			String Path=getFilesDir().getAbsolutePath()+"/";
			//3、删除手机内存中已有的安装文件；
			String FilePath=Path+"仓库库存管理系统.apk";
    		File file=new File(FilePath);
    		FileOper fo=new FileOper();
   			fo.deleteFile(file);
   			
   			//4、创建文件复制文件；
   			FileOper.MemoryFileToPrivate(this,"仓库库存管理系统.apk",R.raw.ckglxt12345);
   			//5、安装文件；
   		   	ApkOper.installApk(this,Path,"仓库库存管理系统.apk");
    	}
    	
	}
	
	public void ToClassList3b()
	{
       	// Opens UrlShow with the page address under the "Url" key.
       	ActivityOper.Skip(this,UrlShow.class,"Url","http://www.sample-site.example/tuijian.html","","","Task");
	}
	
	// 说明：跳转到三级菜单
	public void Skip1(String ClassId,String Name)
	{
       	ActivityOper.Skip(this,SMSList.class,"ClassId",ClassId,"Name",Name,"Task");
	}
	
	// 说明：跳转到二级菜单
	public void Skip2(String Parent)
	{
       	ActivityOper.Skip(this,MainList.class,"Parent",Parent,"","","Task");
	}
    
	// 说明：绑定组件
	public void BindingLayout()
    {
		// Must run after setContentView; both layouts must contain the adView container.
		adView=(RelativeLayout)findViewById(R.id.adView);
    }
}

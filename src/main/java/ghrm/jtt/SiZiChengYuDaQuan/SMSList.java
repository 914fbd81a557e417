/*
 * Builds a numbered list of idioms from the bundled SQLite table tb_SMS and opens the detail
 * screen for the tapped row. onCreate reads ClassId, TypeKey and SearchKey from the launching
 * intent. onResume then calls List, which turns those fields into a where clause, fills SMSSZ and
 * the adapter rows in the same order, and raises Click for each listed id. onItemClick relies on
 * that shared order: a list position indexes SMSSZ directly, and each entry there is either a row
 * key or one of two markers that route to the extra actions. The search box relaunches this same
 * screen with a SearchKey, so each search runs as a new instance.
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

/**
 * Lists idioms from the bundled database, filtered by a first letter, a length, a search word or
 * a category, and adds two fixed extra rows after the results.
 */
public class SMSList extends PublicClass implements AdapterView.OnItemClickListener{
	
	  /**
	   * Container from the layout; the ad view created in onCreate is added into it, and List
	   * hides it inside a fixed date window.
	   */
	  private  RelativeLayout adView;
	  private AdView adView2;
	  
	  private Button Button01;
	  private EditText EditText01;
	
	  @Override
		protected void onResume() {
			super.onResume();
			StatService.onResume(this);
			// Rebuilding here rather than in onCreate refreshes the list whenever the screen
			// returns to the front, and each rebuild raises Click again for the rows it shows.
			List();
		}
		@Override
		protected void onPause() {
			super.onPause();
			StatService.onPause(this);
		}	
		@Override
		public void onBackPressed() {
			// Back does not call super; the only action taken is ActivityStack.DelSingle on this
			// activity.
			ActivityStack.DelSingle(SMSList.this);

		}
		
		@Override
		protected void onDestroy() {
			// Releases the ad view before the activity itself is torn down.
			adView2.destroy();
			super.onDestroy();
		}
	  

	  private ListView listView = null;
	  /**
	   * Filter inputs read from the intent in onCreate; their defaults, 0 and "00", are what List
	   * treats as not set.
	   */
	  private int ClassId=0;
	  private String TypeKey="";
	  private String SearchKey="";
	  
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);//设置为无标题模式 
	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        super.onCreate(savedInstanceState);

	        // Math.random()*2+1 lies in [1, 3), so the cast gives 1 or 2 with equal odds and picks
	        // one of two layouts.
	        int ADig=(int) (Math.random()*2+1);
	        if(ADig==1)
	        {
	            setContentView(R.layout.list);        	
	        }
	        else
	        {
		        setContentView(R.layout.list2);        	
	        }
	        // Must follow setContentView, since it looks views up in the layout just chosen, and
	        // must precede adView.addView below, which needs the container.
	        BindingLayout() ;
	        
	        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
			
	        adView2=new AdView(this, "YOUR_BAIDU_APP_SID");// set the AppSid here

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
				public void onAdReady(AdView readyAdView) {
					Log.w("", "onAdReady " + readyAdView);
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
		
	        ActivityStack.Add(this);
	        // Read here, before the first List call in onResume, because List builds its query
	        // from these three fields.
	        ClassId=StringOper.getListActivityString(this, "ClassId", 0);
	        TypeKey=StringOper.getListActivityString(this, "TypeKey", "00");
	        SearchKey=StringOper.getListActivityString(this, "SearchKey", "00");

	        
	        Button01.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String Keyword=EditText01.getText().toString();
					// An empty box shows a message and stays on this screen; otherwise a new
					// SMSList starts with the keyword as SearchKey, and TypeKey falls back to "00"
					// there, so List takes its search branch.
					if(StringOper.equals(Keyword, ""))
					{
						MessageOper.LocatableMessage(SMSList.this, "\n\n"+"请输入搜索关键词！"+"\n\n", 0, 200, 1);
					}
					else {
						ActivityOper.Skip(SMSList.this, SMSList.class, "SearchKey", Keyword, "", "", "Top");
					}		

				}
			});
	        
	    }

		
		  
		  
		    ////跳转
		  public void ToClassList(Class<?> cls)
		  {

			   // Passes ClassId as a string extra, e.g. 3 becomes "3".
			   Intent intent=new Intent();
			   intent.setClass(SMSList.this,cls);
			   
			   intent.putExtra("ClassId", ClassId+"");

			   startActivity(intent);	      
			   
		  }
		  
		  public void ToClassList3()
		  {
			  String PackageName="com.example.CangKuGuanLiXiTong12345";
			  String MainActivity="com.example.CangKuGuanLiXiTong12345.MainActivity";
			  // If the package is installed, its main activity is started directly; a negative
			  // request code means no result comes back to this activity.
			  if(ApkOper.isAvilible(SMSList.this,PackageName))
			  {
				  Intent i = new Intent(); 
				  ComponentName cn = new ComponentName(PackageName,MainActivity); 
				  i.setComponent(cn);
				  
				  startActivityForResult(i, -1);		 
			  }
			  else
			  {
				  // Otherwise any copy left at this path in private storage is deleted first, then
				  // the raw resource is written there and the installer is given the directory and
				  // file name.
				  String Path=getFilesDir().getAbsolutePath();
					String FilePath=Path+"/"+"仓库库存管理系统"+".apk";
					File file=new File(FilePath);
									
					FileOper fo=new FileOper();
					fo.deleteFile(file);
					
					FileOper.MemoryFileToPrivate(SMSList.this, "仓库库存管理系统"+".apk", R.raw.ckglxt12345);					
					ApkOper.installApk(SMSList.this,Path,"仓库库存管理系统"+".apk" );

			  }
		  }

		  
		  public void ToClassList3b()
		  {
			  // Opens the in-app web view on a fixed page; this is the action behind the "AD1"
			  // list row.
			  ActivityOper.Skip(SMSList.this, UrlShow.class, "Url", "http://www.appmaker.example/tuijian.html", "", "", "Task");
		  }
			
	 	 @Override
	     public boolean onCreateOptionsMenu(Menu menu) {       
	   	  return true;
	     }
	 	 
	    	public void BindingLayout(){    	
	        	////////控件绑定////////
	   		 Button01 = (Button) this.findViewById(R.id.Button01);
		  		 EditText01 = (EditText) this.findViewById(R.id.EditText01);
		  		 
		  		adView = (RelativeLayout) this.findViewById(R.id.adView);

	       }
	      /////ListView点击事件  
		 private String[] SMSSZ=new String[200];
		  @Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			 // position indexes SMSSZ, which List fills in the same order as the adapter rows;
			 // "AD1" and "AD2" mark the two extra rows, and any other entry is "id,Idiom,PingYin",
			 // so the text before the first comma is the id, e.g. an entry starting "12," opens
			 // SMSShow with id "12".
			 if(StringOper.equals(SMSSZ[position], "AD1"))
			 {
				 ToClassList3b();
			 }
			 else if(StringOper.equals(SMSSZ[position], "AD2")) 
			 {
				 ToClassList3();
			 }
			 else
			 {
				  Intent intent = new Intent();
				  intent.setClass(SMSList.this, SMSShow.class);
				  intent.putExtra("id", SMSSZ[position].split(",")[0]); 
				  startActivity(intent);
			 }
		  }
		  
		  private static String sqlValue(String value)
		  {
			  // Turns a value into an SQL literal: null becomes the bare word null, an optional
			  // minus followed by digits passes unquoted, e.g. "6" gives 6, and anything else is
			  // quoted with inner quotes doubled, e.g. O'Neil gives 'O''Neil'.
			  if(value==null)
			  {
				  return "null";
			  }
			  if(value.matches("-?\\d+"))
			  {
				  return value;
			  }
			  return "'"+value.replace("'", "''")+"'";
		  }
		  
		  /**
		   * TypeKey takes priority, SearchKey is used only when TypeKey is "00", and ClassId only
		   * when both are "00".
		   */
		  public void List()
		    {
		  	  // Default clause, kept when no branch below replaces it, as when all three filters
		  	  // are at their defaults; doubling quotes keeps the key inside the literal.
		  	  String where="where FirstLetter='"+TypeKey.toLowerCase().replace("'", "''")+"'";
		  	  String[] args={};
		  	  if(!StringOper.equals(TypeKey, "00"))
		  	  {
		  		  // A key that StringOper.ToInt turns into 0 is taken as a first letter; a
		  		  // non-zero number is a length, e.g. "6" gives Length=6, while "11" gives
		  		  // Length>10.
		  		  if(StringOper.equals(StringOper.ToInt(TypeKey)+"", "0"))
		  		  {
		  			where="where FirstLetter='"+TypeKey.toLowerCase().replace("'", "''")+"'";
		  		  }
		  		  else
		  		  {
		  			if(StringOper.equals(TypeKey, "11"))
		  			{
		  				where="where Length>10";
		  			}
		  			else
		  			{
		  				where="where Length="+sqlValue(TypeKey.toLowerCase())+"";
		  			}
		  		  }
		  		   
		  	  }
		  	  else
		  	  {
		  		 // The keyword is matched as a substring in each of the eight columns, and a match
		  		 // in any one of them is enough to list the row.
		  		 if(!StringOper.equals(SearchKey, "00"))
		  		 {
		  		    //单引号转义
		  		    String Key=SearchKey.replace("'", "''");
		  		    where="where Idiom like '%"+Key+"%' or PingYin like '%"+Key+"%' or Interpretation like '%"+Key+"%' or Source like '%"+Key+"%' or Example like '%"+Key+"%' or Abbreviation like '%"+Key+"%' or FullPinyin like '%"+Key+"%' or Length like '%"+Key+"%'";
		  		 }		  		  
		  		 else if(ClassId!=0)
		  		 {
		  			 where="where ClassId=?";
		  			 // Only this branch binds a parameter; every other clause writes its value
		  			 // into the text and leaves args empty.
		  			 args=new String[]{ClassId+""};
		  		 }
		  	  }
		  	   
		       SqliteOper SO=new SqliteOper(this, "/SiZiChengYuDaQuan/", "sizichengyudaquan.db", R.raw.sizichengyudaquan);
		       // Ascending Click puts the least-opened rows first.
		       Cursor cursor=SO.PublicSelect("id,Idiom,PingYin", "tb_SMS", where, "order by Click asc", args);    	     
		       int ig=0;
		       List<Map<String, Object>> lists=new ArrayList<>();
			   // Starts as "0" so the later in(...) list is valid even when no rows come back,
			   // e.g. ids 5 and 9 give "0,5,9".
			   String InId="0";

		       while(cursor.moveToNext())
		       {

					   // Stored at the same index the row takes in lists, which onItemClick
					   // depends on; ig then doubles as the 1-based number shown in TextView01.
					   SMSSZ[ig]=cursor.getString(cursor.getColumnIndex("id"))+","+cursor.getString(cursor.getColumnIndex("Idiom"))+","+cursor.getString(cursor.getColumnIndex("PingYin"));
					   ig++;
					   Map<String, Object> map=new HashMap<>();
					   map.put("TextView01", ig+".");
					   map.put("TextView03", cursor.getString(cursor.getColumnIndex("Idiom")));
					   lists.add(map);

					    InId=InId+","+cursor.getString(cursor.getColumnIndex("id"));
					   //为附加项保留位置
					    if(ig>SMSSZ.length-5)
					    {
					    	// With 200 slots the loop stops once ig passes 195, that is after 196
					    	// rows at indexes 0 to 195, so indexes 196 and 197 stay free for the
					    	// two extra entries.
					    	break;
					    }
		       }
			   // Each listed row gains one click, so under order by Click asc it sorts later on
			   // the next build.
			   SO.PublicUpdate("tb_SMS","set Click=Click+1","where id in("+InId+")");

			   // The extra rows are added only when at least one idiom was found.
			   if(ig>0)
		       {

						int NowDate=TimeOper.getNowIntDate();
						// Inside this fixed date window the ad container is hidden and no extra
						// rows are added; outside it both markers are appended.
						if(NowDate>=20170815&&NowDate<=20170820)
						{
							adView.setVisibility(View.INVISIBLE);
						}
						else
						{
							   // Numbering continues from the results: after 196 rows, AD1 sits at
							   // index 196 labelled "197." and AD2 at index 197 labelled "198.".
							   SMSSZ[ig]="AD1";
							   Map<String, Object> map3=new HashMap<>();
							   map3.put("ImageView01", R.drawable.expand);
							   map3.put("TextView01", (ig+1)+".");
							   map3.put("TextView03", "其它功能");
							   lists.add(map3);	

							   ig++;
							   SMSSZ[ig]="AD2";
							   Map<String, Object> map4=new HashMap<>();
							   map4.put("ImageView01", R.drawable.expand);
							   map4.put("TextView01", (ig+1)+".");
							   map4.put("TextView03", "库存管理");
							   lists.add(map4);
						}

					    
			 }

			
		     SimpleAdapter adapter=new SimpleAdapter(this, 
			             lists, 
			             R.layout.list_row, 
			             new String[]{
			                   "TextView01",
			                   "TextView02",
			                   "TextView03"
			             },
			             new int[]{
			                R.id.TextView01,
			                R.id.TextView02,
			                R.id.TextView03
			             }
			        );
			     // Setting a new adapter on each call replaces the rows from any earlier build.
			     setListAdapter(adapter);
			     listView=getListView();
		         listView.setOnItemClickListener(this);//listView绑定监听器
		       	   		         
		         // The cursor can close after the adapter is set because the adapter reads the
		         // maps in lists, not the cursor.
		         cursor.close();
		         SO.closeButDoNotDelete();
		    } 

	    }

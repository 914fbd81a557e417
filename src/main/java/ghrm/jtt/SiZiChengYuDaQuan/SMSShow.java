/*
 * Shows one idiom from tb_SMS in detail and lets the user mark it as collected. onCreate loads the
 * row named by the intent's id into fields, records the visit by raising Click and setting
 * ClickTime, and fills the text box. The button handlers then act on those fields. The collect
 * button flips IfCollection through SetCollection or CancelCollection, each of which writes the
 * row and then updates the field and the label. The other buttons open a web search for the idiom
 * or one of the two extra actions that the list screen also offers.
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
import android.database.Cursor;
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

public class SMSShow extends PublicClass2 {
	  /**
	   * Ad container from the layout; it is hidden together with two of the buttons inside a fixed
	   * date window.
	   */
	  private  RelativeLayout adView;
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
			@Override
			public void onBackPressed() {
				ActivityStack.DelSingle(SMSShow.this);
		
			}
			
			@Override
			protected void onDestroy() {
				adView2.destroy();
				super.onDestroy();
			}

	  private EditText ContentET;
	  
	  private Button button1;
	  
	  private Button Button01,Button03,Button04;
	  
	  /**
	   * Row id as text; onCreate replaces it with the id of the row actually loaded, and every
	   * later update uses it in its where clause.
	   */
	  private String id;
	  private String Idiom;
	  private String PingYin="";
	  private String Interpretation="";
      private String Source;
      private String Example;
      private String Abbreviation;
      private String FullPinyin;
      private String FirstLetter;
      private String Length;
      /**
       * Collected flag as read from the row, "1" meaning collected; the collect button reads it to
       * choose between set and cancel.
       */
      private String IfCollection;
	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);//设置为无标题模式 
	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        super.onCreate(savedInstanceState);

	        // Picks one of two layouts, 1 or 2 with equal odds, since Math.random()*2+1 lies in
	        // [1, 3).
	        int ADig=(int) (Math.random()*2+1);
	        if(ADig==1)
	        {
	            setContentView(R.layout.sms_show);        	
	        }
	        else
	        {
		        setContentView(R.layout.sms_show2);        	
	        }

	        
	        // Must run after setContentView, since it finds views in the chosen layout, and before
	        // adView.addView below.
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

         	    // A missing id defaults to "0", which swaps in where 1=1, so the first row by
         	    // ascending Click is shown instead of a lookup by id.
         	    id=StringOper.getActivityString(this, "id", "0");
         	    String where="where id="+sqlValue(id);
         	    if(StringOper.equals(id, "0"))
         	    {
         	    	where=" where 1=1";
         	    }
			    SqliteOper SO=new SqliteOper(this, "/SiZiChengYuDaQuan/", "sizichengyudaquan.db", R.raw.sizichengyudaquan);
			    Cursor cursor=SO.PublicSelect("id,Idiom,PingYin,Interpretation,Source,Example,Abbreviation,FullPinyin,FirstLetter,Length,IfCollection", "tb_SMS", where, "order by Click asc");
     		    // Only the first row is read; with no match every field keeps its start value, so
     		    // Idiom and the other uninitialised fields print as "null" in the text box, while
     		    // PingYin and Interpretation print as empty.
     		    if(cursor.moveToNext())
					{
						// Overwrites id with the row's own id, which matters in the where 1=1 case
						// so that later updates hit the row being shown.
						id=cursor.getString(cursor.getColumnIndex("id"));
						Idiom=cursor.getString(cursor.getColumnIndex("Idiom"));
						PingYin=cursor.getString(cursor.getColumnIndex("PingYin"));
						Interpretation=cursor.getString(cursor.getColumnIndex("Interpretation"));
						Source=cursor.getString(cursor.getColumnIndex("Source"));
						Example=cursor.getString(cursor.getColumnIndex("Example"));
						Abbreviation=cursor.getString(cursor.getColumnIndex("Abbreviation"));
						FullPinyin=cursor.getString(cursor.getColumnIndex("FullPinyin"));
						FirstLetter=cursor.getString(cursor.getColumnIndex("FirstLetter"));
						Length=cursor.getString(cursor.getColumnIndex("Length"));
						IfCollection=cursor.getString(cursor.getColumnIndex("IfCollection"));
					}
	        	
	        cursor.close();
	        SO.closeButDoNotDelete();
	        
	        // Runs after the cursor loop so it updates the id of the loaded row.
	        UpdateClick();

	        int NowDate=TimeOper.getNowIntDate();

	        // Inside this fixed date window the two extra-action buttons and the ad container are
	        // hidden.
	        if(NowDate>=20170815&&NowDate<=20170820)
	        {
	            Button03.setVisibility(View.INVISIBLE);
	            Button04.setVisibility(View.INVISIBLE);
	        	adView.setVisibility(View.INVISIBLE);
	        }
	         
	    	// Lays out idiom and pinyin on their own lines, then labelled interpretation, source
	    	// and example with a blank line between each.
	    	ContentET.setText(Idiom+"\n"+PingYin+"\n"+"解释:"+Interpretation+"\n"+"\n"+"出处:"+Source+"\n"+"\n"+"举例:"+Example);  
	    	
	    	// The button keeps its layout label unless the row is already collected.
	    	if(StringOper.equals(IfCollection, "1"))
	    	{
                  button1.setText("取消收藏");
	        }
	         
	    }
	    public void BindingLayout(){    	
	    	////////控件绑定////////
	    	 ContentET = (EditText) findViewById(R.id.ContentET);
			 button1 = (Button) findViewById(R.id.button1);

			 Button01 = (Button) findViewById(R.id.Button01);
			 Button03 = (Button) findViewById(R.id.Button03);
			 Button04 = (Button) findViewById(R.id.Button04);
			 adView = (RelativeLayout) findViewById(R.id.adView);
		  
			 
			 button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// IfCollection starts as loaded in onCreate; SetCollection and
						// CancelCollection keep it and the label in step with the row.
						if(StringOper.equals(IfCollection, "1"))
						{
			                  //取消收藏
							  CancelCollection();  
				        }
				        else
				        {
				           //收藏
				          SetCollection();
				        }
				        		
					}
				});
			 
			 Button01.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The idiom is appended to the search address as is and opened in the
						// in-app web view.
						ActivityOper.Skip(SMSShow.this, UrlShow.class, "Url", "http://m.baidu.com/s?word="+Idiom, "", "", "Task");
						
					}
				});
			 
			  // Button03 and Button04 run the same two extra actions as the "AD2" and "AD1" rows
			  // of the list screen.
			  Button03.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							ToClassList3();	
						
					}
				});
				
				

                 Button04.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ToClassList3b();
						
					}
				});
	     
	       }


		 
		 /////跳转
         public void ToClassList(Class<?> cls)
		   {

			   Intent intent=new Intent();
			   intent.setClass(SMSShow.this,cls);
			   
			   // Idiom+"" turns a null idiom into the text "null" rather than passing null.
			   intent.putExtra("Idiom", Idiom+"");

			   startActivity(intent);	      
			   
		   }
		   public void ToClassList3()
		   {
			  String PackageName="com.example.CangKuGuanLiXiTong12345";
			  String MainActivity="com.example.CangKuGuanLiXiTong12345.MainActivity";
				  // Launches the installed package's main activity with a negative request code,
				  // so no result returns; otherwise it deletes any copy at the private path,
				  // writes the bundled APK from raw there and passes it to the installer.
				  if(ApkOper.isAvilible(SMSShow.this,PackageName))
				  {
					  Intent i = new Intent(); 
					  ComponentName cn = new ComponentName(PackageName,MainActivity); 
					  i.setComponent(cn);
					  
					  startActivityForResult(i, -1);	
				  }
				  else
				  {
					  String Path=getFilesDir().getAbsolutePath();
						String FilePath=Path+"/"+"仓库库存管理系统"+".apk";
						File file=new File(FilePath);
										
						FileOper fo=new FileOper();
						fo.deleteFile(file);
						
						FileOper.MemoryFileToPrivate(SMSShow.this, "仓库库存管理系统"+".apk", R.raw.ckglxt12345);					
						ApkOper.installApk(SMSShow.this,Path,"仓库库存管理系统"+".apk" );

				  }
		   }
		  

		   public void ToClassList3b()
		   {
			   ActivityOper.Skip(SMSShow.this, UrlShow.class, "Url", "http://www.appmaker.example/tuijian.html", "", "", "Task");
		   }
		    

		  public void Update()  
		  {

				SqliteOper SO=new SqliteOper(this, "/SiZiChengYuDaQuan/", "sizichengyudaquan.db", R.raw.sizichengyudaquan);
			    // Writes Base.encode of the text before the first "--" into Name, e.g. "abc--def"
			    // stores the encoding of "abc"; with no "--" the whole text is used.
			    SO.PublicUpdate("tb_SMS", "set Name = '"+Base.encode(ContentET.getText().toString().split("--")[0])+"'", "where id="+sqlValue(id));
				SO.closeButDoNotDelete();				

		  }
		  public void UpdateClick()
		  {
			  // Zero-padded, so the stamps sort as text in time order, e.g. "2014-03-05 09:07:02".
			  String NowDate=TimeOper.getNowDateTime();
				SqliteOper SO=new SqliteOper(this, "/SiZiChengYuDaQuan/", "sizichengyudaquan.db", R.raw.sizichengyudaquan);
			    // The where clause uses the id set from the loaded row; sqlValue leaves a numeric
			    // id bare.
			    SO.PublicUpdate("tb_SMS", "set Click=Click+1,ClickTime='"+NowDate+"'", "where id="+sqlValue(id));
				SO.closeButDoNotDelete();		
		  }

		  /**
		   * Marks the row as collected, with a timestamp in the same format as UpdateClick.
		   */
		  public void SetCollection()  
		  {
			  String NowDate=TimeOper.getNowDateTime();
				SqliteOper SO=new SqliteOper(this, "/SiZiChengYuDaQuan/", "sizichengyudaquan.db", R.raw.sizichengyudaquan);
			    SO.PublicUpdate("tb_SMS", "set IfCollection=1,CollectionTime='"+NowDate+"'", "where id="+sqlValue(id));
				SO.closeButDoNotDelete();	
				IfCollection="1";
				button1.setText("取消收藏");

				MessageOper.LocatableMessage(SMSShow.this, "\n\n"+"收藏成功。。。"+"\n\n", 0, 200, 1);
		  }
		  
		  public void CancelCollection()  
		  {
			SqliteOper SO=new SqliteOper(this, "/SiZiChengYuDaQuan/", "sizichengyudaquan.db", R.raw.sizichengyudaquan);
		    // Only the flag is cleared; CollectionTime keeps the value written by the last
		    // SetCollection.
		    SO.PublicUpdate("tb_SMS", "set IfCollection=0", "where id="+sqlValue(id));
			SO.closeButDoNotDelete();		
			IfCollection="0";
			button1.setText("收藏");
			
			MessageOper.LocatableMessage(SMSShow.this, "\n\n"+"已取消收藏。。。"+"\n\n", 0, 200, 1);
		  }
		   
		    private static String sqlValue(String value)
		    {
		    	// Same rules as in SMSList: null gives null, signed digits such as "-3" pass bare,
		    	// and anything else, such as "12a", is quoted with inner quotes doubled.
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
		   
		    public void Skip1()
		    {
		    	// Starts a fresh SMSShow for the same id and then removes this one through
		    	// ActivityStack; the new instance loads the row again and raises its Click once
		    	// more.
		    	ActivityOper.Skip(SMSShow.this, SMSShow.class, "id", id+"", "", "", "Task");
		    	ActivityStack.DelSingle(SMSShow.this);
		    }

		   
	
	public void ToUrlShow(Class<?> cls,String keyword)//Class 活动 keyword 搜索词
	{
		   Intent intent=new Intent();
		   intent.setClass(this,cls);
		   // keyword is appended to the search address as is; a null keyword becomes the text
		   // "null".
		   intent.putExtra("Url", "http://m.baidu.com/s?word="+keyword);
		   startActivity(intent);

	}
}

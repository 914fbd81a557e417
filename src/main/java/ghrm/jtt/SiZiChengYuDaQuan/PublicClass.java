/*
 * Base list screen holding the ad slot id, plus the database directory and name that every
 * SqliteOper here opens. It also holds login helpers over tb_User: IfLogin checks a name and
 * password and saves them, with the user id, to preferences, and IfLogin2 later re-checks those
 * saved values. Delete runs a delete on the same database.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ApkOper;
import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;

public class PublicClass extends ListActivity 
{
	// 百度广告位ID
	public static final String adPlaceId="YOUR_AD_PLACE_ID";	
	
	public static final String DatabaseFileDirectory="/SiZiChengYuDaQuan/";
	public static final String DatabaseFileName="sizichengyudaquan.db";

	// 说明：以下程序均未安装时返回true
	public static boolean IfNotification(Context context)
    {
       	// Stays false if any check throws, so an error counts the same as a package being
       	// installed.
       	boolean fh=false;
       	try
       	{
			//1、包名；
			String PackageName="com.src.zhang.WangZhiDaQuan12345";
			
			//2、检查手机中是否存在这些程序，如果都不存在，返回true否则为false;
			if(!ApkOper.isAvilible(context,PackageName))
			{
		       	PackageName="com.src.zhang.WangZhiDaQuan12345";
				
				if(!ApkOper.isAvilible(context,PackageName))
				{
			       	PackageName="com.src.zhang.ShouJiWangZhiDaQuan007";
					
					if(!ApkOper.isAvilible(context,PackageName))
					{
				       	fh=true;
					}
				}
			}
       	}
       	catch(Exception ex)
       	{
       	
       	}
       	return fh;
    }
    
	// 说明：登录验证，成功后保存用户信息
	public boolean IfLogin(String Name, String Password)
    {
    	boolean fh=false; 
    	// Both values are lowercased, so a match needs the stored rows to be lowercase as well.
    	Name=Name.toLowerCase();
    	Password=Password.toLowerCase();
    	SqliteOper SO=new SqliteOper(this,DatabaseFileDirectory,DatabaseFileName,R.raw.sizichengyudaquan);
   		// Single quotes are doubled so the values stay inside the SQL string literals.
   		Cursor cursor=SO.PublicSelect("id","tb_User","where Name='"+Name.replace("'","''")+"' and Password='"+Password.replace("'","''")+"'","order by id desc");
    	if(cursor.moveToNext()) 
    	{
    		//保存数据；
    		PreferencesOper.SetPreferences(this,"NameET",Name);
    		PreferencesOper.SetPreferences(this,"PasswordET",Password);
    		PreferencesOper.SetPreferences(this,"UserID",cursor.getString(cursor.getColumnIndex("id")));
    		fh=true;
    	}
    	cursor.close();
    	SO.closeButDoNotDelete();
    	return fh;
    }
    
	// 说明：检查已保存的登录信息
	public boolean IfLogin2()
    {
    	boolean fh=false; 
    	
    	// Reads back what IfLogin saved; before any successful login these are the empty defaults.
    	String Name=PreferencesOper.GetPreferences(this,"NameET","");
    	String Password=PreferencesOper.GetPreferences(this,"PasswordET","");	
    	
    	SqliteOper SO=new SqliteOper(this,DatabaseFileDirectory,DatabaseFileName,R.raw.sizichengyudaquan);
   		Cursor cursor=SO.PublicSelect("id","tb_User","where Name='"+Name.replace("'","''")+"' and Password='"+Password.replace("'","''")+"'","order by id desc");
    	if(cursor.moveToNext()) 
    	{
    		fh=true;
    	}
    	cursor.close();
    	SO.closeButDoNotDelete();
    	return fh;
    }

	public void Delete(String from, String where)
	{
		SqliteOper SO=new SqliteOper(this,DatabaseFileDirectory,DatabaseFileName,R.raw.sizichengyudaquan);
		// from names the table and where is passed through as given.
		SO.PublicDelete(from, where);
		SO.closeButDoNotDelete();
	}
}

/*
 * Gives the same two login helpers as PublicClass to screens built on a plain Activity. They open
 * the same database through PublicClass's constants and use the same preference keys, so a login
 * saved by either class is seen by both.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.app.Activity;
import android.database.Cursor;

public class PublicClass2 extends Activity
{
	// 说明：登录验证，成功后保存用户信息
    public boolean IfLogin(String Name, String Password)
    {
    	boolean fh=false; 
    	Name=Name.toLowerCase();
    	Password=Password.toLowerCase();
    	SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.sizichengyudaquan);
   		// Quotes are doubled for the SQL literals; the lowercased values are the ones saved below.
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
    
    // 说明：登录检查
	public boolean IfLogin2()
    {
    	boolean fh=false; 
    	
    	// The stored values are already lowercase from IfLogin, so they are used as read.
    	String Name=PreferencesOper.GetPreferences(this,"NameET","");
    	String Password=PreferencesOper.GetPreferences(this,"PasswordET","");	
    	
    	SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.sizichengyudaquan);
   		Cursor cursor=SO.PublicSelect("id","tb_User","where Name='"+Name.replace("'","''")+"' and Password='"+Password.replace("'","''")+"'","order by id desc");
    	if(cursor.moveToNext()) 
    	{
    		fh=true;
    	}
    	// The cursor and the helper are closed on both outcomes before the result is returned.
    	cursor.close();
    	SO.closeButDoNotDelete();
    	return fh;
    }
}

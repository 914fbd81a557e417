package android.Wei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The database file dir+fileName under external storage, copied from the raw resource when it is
 * missing. Each method joins the caller's SQL fragments as they are written, e.g.
 * PublicSelect("id", "tb_User", "where id=1", "order by id") runs
 * "select id from tb_User where id=1 order by id".
 */
public class SqliteOper {
	private SQLiteDatabase db;

	public SqliteOper(Context context, String dir, String fileName, int rawId) {
		FileOper.MemoryFileToSD(context, dir, fileName, rawId);
		db = SQLiteDatabase.openOrCreateDatabase(FileOper.CreateDirectory(dir) + fileName, null);
	}

	public Cursor PublicSelect(String columns, String table, String where, String order, String... args) {
		return db.rawQuery("select " + columns + " from " + table + " " + where + " " + order, args);
	}

	public void PublicUpdate(String table, String set, String where) {
		db.execSQL("update " + table + " " + set + " " + where);
	}

	public void PublicInsert(String table, String columns, String values) {
		db.execSQL("insert into " + table + "(" + columns + ") values(" + values + ")");
	}

	public void PublicDelete(String from, String where) {
		db.execSQL("delete from " + from + " " + where);
	}

	// 关闭数据库，保留数据库文件
	public void closeButDoNotDelete() {
		db.close();
	}
}

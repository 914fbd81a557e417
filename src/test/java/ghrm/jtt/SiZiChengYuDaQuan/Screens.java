package ghrm.jtt.SiZiChengYuDaQuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.SqliteOper;
import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: starting a screen as Android would, following the screen it starts,
 * reading what it shows, and reading the bundled database through the app's own SqliteOper.
 */
class Screens {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	// starts cls with String extras given as key, value, ...
	static <T extends Activity> T start(Class<T> cls, String... extras) {
		Intent intent = new Intent(app(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Intent next() {
		return shadowOf(app()).getNextStartedActivity();
	}

	// the screen the app started last, checked to be cls, brought up as Android would
	static <T extends Activity> T follow(Class<T> cls) {
		Intent intent = next();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	// each row as it reads: TextView01 to TextView03 one after another
	static List<String> rows(ListActivity screen) {
		ListAdapter adapter = screen.getListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, screen.getListView());
			rows.add(text(row, R.id.TextView01) + text(row, R.id.TextView02) + text(row, R.id.TextView03).trim());
		}
		return rows;
	}

	static void tap(ListActivity screen, int position) {
		screen.getListView().performItemClick(null, position, position);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// the view under root that shows text
	static View find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String toast() {
		CharSequence text = ShadowToast.getTextOfLatestToast();
		return text == null ? null : text.toString().trim();
	}

	static SqliteOper database() {
		return new SqliteOper(app(), PublicClass.DatabaseFileDirectory, PublicClass.DatabaseFileName, R.raw.sizichengyudaquan);
	}

	// the first row's column, or null
	static String value(String column, String table, String where) {
		SqliteOper database = database();
		Cursor cursor = database.PublicSelect(column, table, where, "");
		String value = cursor.moveToNext() ? cursor.getString(0) : null;
		cursor.close();
		database.closeButDoNotDelete();
		return value;
	}

	// sets the host's clock, which only moves forward, to "yyyy-MM-dd HH:mm:ss" local time
	static void clock(String time) throws Exception {
		SystemClock.setCurrentTimeMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
	}

	static void offline() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}

/*
 * Reads and writes string settings in one private preferences file named after the package, so
 * every caller shares the same keys; apply updates memory at once and writes to disk in the
 * background.
 */
package android.Wei;

import android.content.Context;

public class PreferencesOper {
	public static void SetPreferences(Context context, String key, String value) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
				.putString(key, value).apply();
	}

	public static String GetPreferences(Context context, String key, String defaultValue) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
				.getString(key, defaultValue);
	}
}

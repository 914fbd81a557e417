package android.Wei;

import android.app.Activity;
import android.content.Intent;

public class ActivityOper {
	/**
	 * Starts cls, putting each pair whose key is not empty as a String extra. Mode "Top" clears
	 * an existing instance of cls and the screens above it, so a fresh one opens; "Task" is a
	 * plain start.
	 */
	public static void Skip(Activity activity, Class<?> cls, String key1, String value1,
			String key2, String value2, String mode) {
		Intent intent = new Intent(activity, cls);
		if (!StringOper.equals(key1, "")) {
			intent.putExtra(key1, value1);
		}
		if (!StringOper.equals(key2, "")) {
			intent.putExtra(key2, value2);
		}
		if (StringOper.equals(mode, "Top")) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		activity.startActivity(intent);
	}
}

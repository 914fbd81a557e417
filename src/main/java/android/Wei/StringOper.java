/*
 * String helpers: lenient number parsing that turns bad or null input into zero, null-aware
 * equality, and reading string extras from a screen's starting intent with a fallback value.
 */
package android.Wei;

import android.app.Activity;

public class StringOper {
	// 转为整数，不是数字时返回0
	public static int ToInt(String str) {
		try {
			// Trimming lets padded input such as " 12 " parse; a null str throws inside the try
			// and so also gives 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	// 转为小数，不是数字时返回0
	public static double ToDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	// 界面传入的字符串参数转为整数，没有该参数时返回defaultValue
	public static int getListActivityString(Activity activity, String key, int defaultValue) {
		String value = activity.getIntent().getStringExtra(key);
		// An extra that is present but not a number gives 0, not defaultValue.
		return value == null ? defaultValue : ToInt(value);
	}

	// 界面传入的字符串参数，没有该参数时返回defaultValue
	public static String getListActivityString(Activity activity, String key, String defaultValue) {
		String value = activity.getIntent().getStringExtra(key);
		return value == null ? defaultValue : value;
	}

	public static String getActivityString(Activity activity, String key, String defaultValue) {
		return getListActivityString(activity, key, defaultValue);
	}
}

/*
 * Keeps one static list of open screens shared by the whole app: a screen adds itself with Add,
 * and DelSingle both drops it from the list and finishes it.
 */
package android.Wei;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	// 程序中已打开的界面
	private static List<Activity> Activities = new ArrayList<Activity>();

	public static void Add(Activity activity) {
		Activities.add(activity);
	}

	// 从列表中移除并关闭该界面
	public static void DelSingle(Activity activity) {
		Activities.remove(activity);
		activity.finish();
	}
}

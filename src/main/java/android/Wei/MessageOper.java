/*
 * Toast and greeting helpers: one shows a toast near the top centre at the given offsets, the
 * other puts the time-of-day word from TimeOper.TimeSlot in front of a fixed welcome text.
 */
package android.Wei;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MessageOper {
	// 在指定偏移处显示提示，duration为1时显示较长时间
	public static void LocatableMessage(Context context, String text, int xOffset, int yOffset,
			int duration) {
		Toast toast = Toast.makeText(context, text,
				duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
		toast.show();
	}

	// 启动时的问候语，如"晚上好！欢迎使用。"
	public static String WelcomeSpeech() {
		return TimeOper.TimeSlot() + "好！欢迎使用。";
	}
}

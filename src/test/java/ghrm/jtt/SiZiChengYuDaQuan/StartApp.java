package ghrm.jtt.SiZiChengYuDaQuan;

import static org.robolectric.Shadows.shadowOf;

import android.Wei.FileOper;
import android.Wei.PreferencesOper;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric the way Android's launcher does and prints what the home
 * screen shows. The update check asks -DupdateUrl, by default a stand-in server on this machine
 * (README); with a newer version there, the home screen offers it once the app comes back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// the host's clock starts in 1970: give the app this machine's time, as a phone has
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Application app = RuntimeEnvironment.getApplication();
		PreferencesOper.SetPreferences(app, "UpdateUrl", System.getProperty("updateUrl", "http://127.0.0.1:8000/"));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		System.out.println("[" + app.getString(app.getApplicationInfo().labelRes) + "] " + launch.getComponent().getShortClassName());
		print(home.get().findViewById(android.R.id.content));
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast().toString().trim());

		String version = FileOper.CreateDirectory("/SiZiChengYuDaQuan/") + "versionCode.txt";
		for (int i = 0; i < 30 && FileOper.dealFile(version).isEmpty(); i++) {
			Thread.sleep(100);
		}
		home.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("update server version: " + FileOper.dealFile(version).trim() + ", app version: " + UpdateManager.versionCode
				+ (dialog == null ? "" : ", dialog: " + shadowOf(dialog).getMessage()));
	}

	private static void print(View view) {
		if (view instanceof Button) {
			System.out.println("button: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * Starts the app through the launcher's own intent with the network off and the clock at 09:30,
 * then checks what the home screen sets up on its first start: the six button labels, the morning
 * greeting toast, a home-screen shortcut broadcast that opens MainActivity, and a non-empty
 * companion APK written to external storage.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import static ghrm.jtt.SiZiChengYuDaQuan.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStartsHomeWithButtonsGreetingShortcutAndCompanionCopy() throws Exception {
		offline();
		// 09:30 falls in the morning, so the toast checked below must be the morning greeting,
		// 上午好.
		clock("2026-12-16 09:30:00");
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		int[] ids = { R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04, R.id.Button05, R.id.Button06 };
		String[] words = { "分类查询", "热门成语", "其它功能", "库存管理", "查阅记录", "我的收藏" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(words[i], ((Button) home.findViewById(ids[i])).getText().toString());
		}
		assertEquals("上午好！欢迎使用。", toast());

		List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
		// Only the last broadcast is checked, so the shortcut must be the most recent one sent
		// during setup; an empty list would throw here.
		Intent shortcut = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("四字成语大全", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent opens = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

		File apk = new File(Environment.getExternalStorageDirectory(), "仓库库存系统.apk");
		assertTrue(apk.length() > 0);
	}
}

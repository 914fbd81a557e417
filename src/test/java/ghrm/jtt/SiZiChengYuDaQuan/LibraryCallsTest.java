/*
 * Exercises the helpers inherited from the two screen base classes, plus the static time and
 * greeting helpers. Login is checked on a list screen and on a detail screen against the same user
 * row, which is inserted through SqliteOper; the now-based helpers read a clock set through
 * Screens.clock.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import static ghrm.jtt.SiZiChengYuDaQuan.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.MessageOper;
import android.Wei.PreferencesOper;
import android.Wei.SqliteOper;
import android.Wei.TimeOper;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.format.Time;

import java.util.function.BiPredicate;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
	@Test
	public void loginDeleteAndNotificationOnBothBaseClasses() {
		offline();
		SqliteOper database = database();
		database.PublicInsert("tb_User", "Name,Password", "'wei','abc'");
		// Closing the database writes the new user row before the screens open their own
		// connections.
		database.closeButDoNotDelete();
		PublicClass list = start(HotList.class);
		PublicClass2 screen = start(SMSShow.class, "id", "1");
		// The same expectations run on both base classes, in this order.
		assertLogin(list::IfLogin, list::IfLogin2);
		assertLogin(screen::IfLogin, screen::IfLogin2);

		// Delete removes only the row that matches the where clause.
		list.Delete("tb_SMS", "where id=1");
		assertNull(value("Idiom", "tb_SMS", "where id=1"));
		assertEquals("画蛇添足", value("Idiom", "tb_SMS", "where id=2"));

		assertTrue(PublicClass.IfNotification(list));
		PackageInfo listed = new PackageInfo();
		listed.packageName = "com.src.zhang.ShouJiWangZhiDaQuan007";
		shadowOf(app().getPackageManager()).installPackage(listed);
		// Installing the package that IfNotification looks for turns its answer to false.
		assertFalse(PublicClass.IfNotification(list));
	}

	/**
	 * Starts with no valid saved login. A wrong password or a name with a quote fails, while a
	 * case-insensitive match succeeds and saves the name and password as stored in the row, plus
	 * the user id. The last line saves a wrong password again, so the second call begins from a
	 * failing IfLogin2.
	 */
	private static void assertLogin(BiPredicate<String, String> ifLogin, BooleanSupplier ifLogin2) {
		assertFalse(ifLogin2.getAsBoolean());
		assertFalse(ifLogin.test("wei", "abd"));
		assertFalse(ifLogin.test("we'i", "abc"));
		assertTrue(ifLogin.test("WEI", "Abc"));
		assertEquals("wei", PreferencesOper.GetPreferences(app(), "NameET", ""));
		assertEquals("abc", PreferencesOper.GetPreferences(app(), "PasswordET", ""));
		assertEquals("1", PreferencesOper.GetPreferences(app(), "UserID", ""));
		assertTrue(ifLogin2.getAsBoolean());
		PreferencesOper.SetPreferences(app(), "PasswordET", "abd");
	}

	@Test
	public void timeHelpers() throws Exception {
		// Seconds are split into whole minutes and the remaining seconds, so 125 gives 2 and 5.
		assertEquals("0分0秒", TimeOper.SecondToMinuteSecond(0));
		assertEquals("0分59秒", TimeOper.SecondToMinuteSecond(59));
		assertEquals("1分0秒", TimeOper.SecondToMinuteSecond(60));
		assertEquals("2分5秒", TimeOper.SecondToMinuteSecond(125));
		// The weekday comes back as a single character, with Sunday as 天 and the next day as 一.
		assertEquals("天", TimeOper.GetWeek("2014-03-23"));
		assertEquals("一", TimeOper.GetWeek("2014-03-24"));
		// The difference comes out as days, hours, minutes and seconds: one day plus 2:03:04.
		assertArrayEquals(new int[] { 1, 2, 3, 4 },
				TimeOper.GregorianCalendarTimeDifference("2014-03-23 00:00:00", "2014-03-24 02:03:04"));
		Time time = TimeOper.StringToTime("2014-03-23 17:31:35");
		// Time keeps months zero-based, so March reads as 2.
		assertArrayEquals(new int[] { 2014, 2, 23, 17, 31, 35 },
				new int[] { time.year, time.month, time.monthDay, time.hour, time.minute, time.second });
		// These take one-based months and return zero-padded parts: three days after the 30th of
		// month 1 crosses into month 2, and one day before the first of month 3 is the 28th.
		assertArrayEquals(new String[] { "2014", "02", "02" }, TimeOper.getAfterDate(2014, 1, 30, 3));
		assertArrayEquals(new String[] { "2014", "02", "28" }, TimeOper.getBeforeDate(2014, 3, 1, 1));

		clock("2014-03-05 09:07:02");
		assertEquals(20140305, TimeOper.getNowIntDate());
		assertEquals("20140305090702", TimeOper.getNowIntDateTime());
		assertEquals(2014030509, TimeOper.getNowIntDateHour());
		assertEquals("2014-03-05 09:07:02", TimeOper.getNowDateTime());
	}

	@Test
	public void greetingFollowsTheHour() throws Exception {
		// At each sampled hour the greeting uses the slot paired with it: just before six is still
		// evening, then morning, forenoon, noon, afternoon and evening again.
		String[] hours = { "05:59", "06:00", "08:00", "12:00", "13:00", "19:00" };
		String[] slots = { "晚上", "早上", "上午", "中午", "下午", "晚上" };
		for (int i = 0; i < hours.length; i++) {
			clock("2014-03-05 " + hours[i] + ":00");
			assertEquals(slots[i] + "好！欢迎使用。", MessageOper.WelcomeSpeech());
		}
	}

	@Test
	public void backClosesEveryScreen() {
		offline();
		Activity[] screens = { start(MainActivity.class), start(ListViewActivity.class), start(HotList.class),
				start(RecordList.class), start(CollectionList.class), start(MainList.class, "Parent", "2"),
				start(SMSList.class, "TypeKey", "a"), start(SMSShow.class, "id", "1"),
				start(SMSAdd.class, "ClassId", "1", "Content", ""), start(UrlShow.class, "Url", "about:blank") };
		for (Activity screen : screens) {
			screen.onBackPressed();
			// The class name labels which screen failed to finish on Back.
			assertTrue(screen.getLocalClassName(), screen.isFinishing());
		}
	}
}

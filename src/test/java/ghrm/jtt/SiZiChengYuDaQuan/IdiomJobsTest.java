/*
 * Checks the browse, filter, search, detail, collect and hot-list jobs against the bundled
 * database, asserting on row text, the intents fired, toasts and stored columns. The idioms helper
 * strips the row numbers and the two fixed trailing rows, so each filter case compares a bare list
 * of idioms.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import static ghrm.jtt.SiZiChengYuDaQuan.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdiomJobsTest {
	/**
	 * The two rows every idiom list ends with; idioms only checks the second one before dropping
	 * both.
	 */
	private static final String[] EXTRA_ROWS = { "其它功能", "库存管理" };

	// the idioms SMSList lists for these extras, without numbers and extra rows
	private static List<String> idioms(String... extras) {
		List<String> rows = rows(start(SMSList.class, extras));
		// An empty list has no extra rows either, so nothing is dropped.
		if (!rows.isEmpty()) {
			assertTrue(rows.get(rows.size() - 1).endsWith(EXTRA_ROWS[1]));
			// subList returns a view, and the set calls below write through it into the list
			// returned by rows.
			rows = rows.subList(0, rows.size() - 2);
		}
		for (int i = 0; i < rows.size(); i++) {
			// The prefix is the row number plus a dot, so row 10 drops "10." and its three
			// characters.
			rows.set(i, rows.get(i).substring((i + 1 + ".").length()));
		}
		return rows;
	}

	@Test
	public void browseByInitialOrLengthFromHome() {
		offline();
		start(MainActivity.class).findViewById(R.id.Button01).performClick();
		Activity browse = follow(ListViewActivity.class);
		ExpandableListView groups = (ExpandableListView) browse.findViewById(R.id.expandableListView);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		String[] names = { "按拼音分类", "按字数分类" };
		for (int i = 0; i < 2; i++) {
			// Both groups start expanded when the screen opens.
			assertTrue(groups.isGroupExpanded(i));
			assertEquals(names[i], ((TextView) adapter.getGroupView(i, true, null, groups)).getText().toString());
		}
		// Group 0 holds the letters; tapping W opens SMSList filtered by that initial.
		find(adapter.getChildView(0, 0, true, null, groups), "W").performClick();
		assertEquals(asList("1.亡羊补牢", "2.温故知新", "3.五十步笑百步", "4.其它功能", "5.库存管理"), rows(follow(SMSList.class)));
		// Group 1 holds the lengths, and 11 is the choice for more than ten characters.
		find(adapter.getChildView(1, 0, true, null, groups), "11").performClick();
		assertEquals("11", next().getStringExtra("TypeKey"));
	}

	@Test
	public void listFilterIsLetterExactLengthOverTenSearchOrNothing() {
		// TypeKey is either an initial letter, an exact length from 3 to 10, or 11 for anything
		// longer than ten, such as the fifteen-character line.
		assertEquals(asList("守株待兔", "树欲静而风不止，子欲养而亲不待"), idioms("TypeKey", "S"));
		assertEquals(asList("五十步笑百步"), idioms("TypeKey", "6"));
		assertEquals(asList("树欲静而风不止，子欲养而亲不待"), idioms("TypeKey", "11"));
		// With both extras the length filter decides: the seven-character idiom comes back even
		// though it does not contain the key.
		assertEquals(asList("醉翁之意不在酒"), idioms("TypeKey", "7", "SearchKey", "矛盾"));
		assertEquals(asList("自相矛盾"), idioms("SearchKey", "矛盾"));
		// Search also matches text beyond the idiom itself, such as its pinyin or its explanation.
		assertEquals(asList("对牛弹琴"), idioms("SearchKey", "niu"));
		assertEquals(asList("井底之蛙"), idioms("SearchKey", "见识"));
		// A key containing a quote gives an empty list rather than an error, and a list with no
		// filter at all shows nothing, not even the extra rows.
		assertEquals(asList(), idioms("SearchKey", "o'k"));
		assertEquals(asList(), idioms());
	}

	@Test
	public void searchBoxOpensListWithKeyAndEmptyBoxOnlyPrompts() {
		offline();
		// All four screens share the same search box and button ids.
		Activity[] screens = { start(ListViewActivity.class), start(HotList.class), start(CollectionList.class),
				start(SMSList.class, "TypeKey", "a") };
		for (Activity screen : screens) {
			Button search = (Button) screen.findViewById(R.id.Button01);
			search.performClick();
			assertEquals("请输入搜索关键词！", toast());
			// An empty box only shows a toast and starts no screen.
			assertNull(next());
			((EditText) screen.findViewById(R.id.EditText01)).setText("矛盾");
			search.performClick();
			Intent list = next();
			assertEquals(SMSList.class.getName(), list.getComponent().getClassName());
			assertEquals("矛盾", list.getStringExtra("SearchKey"));
		}
	}

	@Test
	public void idiomListCountsClicksAndOpensIdiomWebPageAndCompanion() {
		// Lowercase w matches the W idioms; opening the list already leaves id 4's Click at 1,
		// while id 1, which is not in this list, stays at 0.
		SMSList list = start(SMSList.class, "TypeKey", "w");
		assertEquals("1", value("Click", "tb_SMS", "where id=4"));
		assertEquals("0", value("Click", "tb_SMS", "where id=1"));
		tap(list, 0);
		assertEquals("4", follow(SMSShow.class).getIntent().getStringExtra("id"));
		// Rows 3 and 4 are the two extra rows after the three idioms: one opens a web page, the
		// other a package file for the installer.
		tap(list, 3);
		assertEquals("http://www.appmaker.example/tuijian.html", follow(UrlShow.class).getIntent().getStringExtra("Url"));
		tap(list, 4);
		assertEquals("application/vnd.android.package-archive", next().getType());
	}

	@Test
	public void idiomScreenShowsCountsCollectsAndSearchesWeb() {
		SMSShow show = start(SMSShow.class, "id", "4");
		String text = ((EditText) show.findViewById(R.id.ContentET)).getText().toString();
		// The detail text is the idiom, its pinyin, then explanation, source and example, with a
		// blank line before the source and before the example.
		assertEquals("亡羊补牢\nwáng yáng bǔ láo\n解释:丢了羊再去修补羊圈。比喻出了问题以后想办法补救，可以防止继续受损失。\n\n"
				+ "出处:《战国策·楚策四》\n\n举例:这次考试失利，他亡羊补牢，每天认真复习。", text);
		// Viewing an idiom counts a click and stamps ClickTime.
		assertEquals("1", value("Click", "tb_SMS", "where id=4"));
		assertNotNull(value("ClickTime", "tb_SMS", "where id=4"));
		show.findViewById(R.id.Button01).performClick();
		// Button01 opens a web search for the idiom in UrlShow.
		assertEquals("http://m.baidu.com/s?word=亡羊补牢", follow(UrlShow.class).getIntent().getStringExtra("Url"));
	}

	@Test
	public void collectToggleBothWays() {
		Button collect = (Button) start(SMSShow.class, "id", "4").findViewById(R.id.button1);
		assertEquals("收藏", collect.getText().toString());
		collect.performClick();
		assertEquals("收藏成功。。。", toast());
		assertEquals("1", value("IfCollection", "tb_SMS", "where id=4"));
		assertNotNull(value("CollectionTime", "tb_SMS", "where id=4"));
		assertEquals("取消收藏", collect.getText().toString());
		// A freshly opened screen reads the stored state and shows the cancel label.
		Button reopened = (Button) start(SMSShow.class, "id", "4").findViewById(R.id.button1);
		assertEquals("取消收藏", reopened.getText().toString());

		// a second tap on the same screen cancels
		collect.performClick();
		assertEquals("已取消收藏。。。", toast());
		assertEquals("0", value("IfCollection", "tb_SMS", "where id=4"));
		assertEquals("收藏", collect.getText().toString());
	}

	@Test
	public void hotListShowsMostClickedFirstFromHome() {
		offline();
		// Two views of id 9 and one of id 3 put those two at the top of the hot list.
		start(SMSShow.class, "id", "9");
		start(SMSShow.class, "id", "9");
		start(SMSShow.class, "id", "3");
		start(MainActivity.class).findViewById(R.id.Button02).performClick();
		HotList hot = follow(HotList.class);
		List<String> rows = rows(hot);
		assertEquals(asList("1.自相矛盾", "2.守株待兔"), rows.subList(0, 2));
		// Rows 15 and 16 are the extras, so the list holds fourteen idioms.
		assertEquals(asList("15.其它功能", "16.库存管理"), rows.subList(14, 16));
		tap(hot, 0);
		assertEquals("9", follow(SMSShow.class).getIntent().getStringExtra("id"));
	}
}

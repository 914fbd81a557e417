/*
 * Drives the history, collection, category and add-entry screens end to end with Robolectric,
 * using Screens to start screens, follow the intents they fire and read the bundled database. The
 * history and collection tests move the clock forward between two visits so that the later one
 * should sort first, then pause and resume the list so it is built again.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import static ghrm.jtt.SiZiChengYuDaQuan.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.Wei.Base;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.EditText;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryCollectionTest {
	@Test
	public void emptyHistoryAndCollectionShowPlaceholderThatOpensCategories() {
		offline();
		int[] buttons = { R.id.Button05, R.id.Button06 };
		Class<?>[] screens = { RecordList.class, CollectionList.class };
		String[] placeholders = { "暂无查阅记录。。。", "暂无收藏记录。。。" };
		// Index i pairs a home button with the screen it should open and that screen's placeholder
		// row.
		for (int i = 0; i < 2; i++) {
			start(MainActivity.class).findViewById(buttons[i]).performClick();
			ListActivity list = follow(screens[i].asSubclass(ListActivity.class));
			assertEquals(asList(placeholders[i]), rows(list));
			// Tapping the lone placeholder opens the category list with Parent "2", the root the
			// category test also uses.
			tap(list, 0);
			assertEquals("2", follow(MainList.class).getIntent().getStringExtra("Parent"));
		}
	}

	@Test
	public void historyListsViewedIdiomsNewestFirstAndRebuildsOnResume() throws Exception {
		ActivityController<RecordList> history = Robolectric.buildActivity(RecordList.class).setup();
		// The clock only moves forward, so the earlier visit is set first.
		clock("2026-12-16 09:59:00");
		start(SMSShow.class, "id", "1");
		clock("2026-12-16 10:01:00");
		start(SMSShow.class, "id", "2");
		// Pausing and resuming stands in for coming back to the screen; the expected list only
		// appears if the rows are rebuilt on resume.
		history.pause().resume();
		// Id 2 was viewed later, so it comes first, then id 1; the two fixed extra rows always
		// close the list.
		assertEquals(asList("1.画蛇添足", "2.一心一意", "3.其它功能", "4.仓库管理"), rows(history.get()));
		tap(history.get(), 1);
		assertEquals("1", follow(SMSShow.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void collectionListsNewestFirstAndDropsUncollectedOnReturn() throws Exception {
		ActivityController<CollectionList> collection = Robolectric.buildActivity(CollectionList.class).setup();
		clock("2026-12-16 09:59:00");
		// button1 on the idiom screen toggles whether the idiom is collected.
		start(SMSShow.class, "id", "3").findViewById(R.id.button1).performClick();
		clock("2026-12-16 10:01:00");
		start(SMSShow.class, "id", "5").findViewById(R.id.button1).performClick();
		collection.pause().resume();
		assertEquals(asList("1.半途而废", "2.守株待兔", "3.其它功能", "4.库存管理"), rows(collection.get()));
		// Row 0 is id 5, collected last; tapping its button again removes it, leaving only id 3.
		tap(collection.get(), 0);
		follow(SMSShow.class).findViewById(R.id.button1).performClick();
		collection.pause().resume();
		assertEquals(asList("1.守株待兔", "2.其它功能", "3.库存管理"), rows(collection.get()));
	}

	@Test
	public void categoriesDecodeNamesAndOpenBranchOrLeaf() {
		// Category names are stored encoded and must show decoded.
		MainList categories = start(MainList.class, "Parent", "2");
		assertEquals(asList("1.哲理成语", "2.寓言成语", "3.历史成语", "4.其它功能", "5.仓库库存"), rows(categories));
		// A category with children opens another MainList, while a leaf opens SMSList carrying its
		// ClassId and Name.
		tap(categories, 1);
		MainList branch = follow(MainList.class);
		assertEquals(asList("1.人物寓言", "2.动物寓言", "3.其它功能", "4.仓库库存"), rows(branch));
		tap(categories, 2);
		SMSList leaf = follow(SMSList.class);
		assertEquals("3", leaf.getIntent().getStringExtra("ClassId"));
		assertEquals("历史成语", leaf.getIntent().getStringExtra("Name"));
		assertEquals(asList("1.半途而废", "2.其它功能", "3.库存管理"), rows(leaf));
		// the stand-in ad banner leaves the list its room
		assertTrue(leaf.getListView().getHeight() > 0);
	}

	@Test
	public void addingAnEntryChecksLengthStoresEncodedAndSends() {
		// The row count is read first to show that the refused entry adds no row.
		String rows = value("count(*)", "tb_SMS", "");
		SMSAdd add = start(SMSAdd.class, "ClassId", "5", "Content", "守株待兔的故事");
		EditText content = (EditText) add.findViewById(R.id.ContentET);
		assertEquals("守株待兔的故事", content.getText().toString());
		// A single character padded with spaces is refused with a prompt.
		content.setText(" 兔 ");
		add.findViewById(R.id.button1).performClick();
		assertEquals("请输入短信内容!", toast());
		assertEquals(rows, value("count(*)", "tb_SMS", ""));

		// the screen ends the process after adding: stop there instead
		SecurityManager none = System.getSecurityManager();
		// Makes System.exit throw so the test process keeps running; the empty checkPermission
		// lets every other check pass, including putting the old manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			content.setText("守株待兔");
			assertExits(add, R.id.button1);
			assertEquals("添加成功。。。", toast());
			// The content is stored in its Base64 form from Base.encode, with IfUser 1 marking
			// entries the user added.
			assertEquals("1," + Base.encode("守株待兔") + ",5", value("IfUser||','||Content||','||ClassId", "tb_SMS", "where IfUser=1"));
			// A plain add starts no other screen.
			assertEquals(null, next());

			content.setText("井底之蛙");
			// Button01 also adds the entry and then opens a message composer with the plain text
			// as sms_body.
			assertExits(add, R.id.Button01);
			Intent composer = next();
			assertEquals(Intent.ACTION_VIEW, composer.getAction());
			assertEquals("井底之蛙", composer.getStringExtra("sms_body"));
			// Ordering by id descending picks the newest user row.
			assertEquals(Base.encode("井底之蛙"), value("Content", "tb_SMS", "where IfUser=1 order by id desc"));
		} finally {
			// Restored in finally so later tests run with the normal manager.
			System.setSecurityManager(none);
		}
		assertTrue(add.isFinishing());
	}

	/**
	 * Passes only when the click ends in the exit check; the message tells that SecurityException
	 * apart from any other one.
	 */
	private static void assertExits(SMSAdd add, int button) {
		try {
			add.findViewById(button).performClick();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit", e.getMessage());
		}
	}
}

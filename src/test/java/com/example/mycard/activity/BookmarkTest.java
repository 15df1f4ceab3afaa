/*
 * Robolectric tests for bookmarks. They add marks from the reading screen's menu and read them
 * back through BookMarkDao. They open the list screen and send a chosen mark back to the reader.
 * They also check the DAO's rules for missing titles, books without rows and deletes by book and
 * offset.
 */
package com.example.mycard.activity;

import static com.example.mycard.activity.MainScreenTest.idle;
import static com.example.mycard.activity.ReadingTest.FIRST_LINE;
import static com.example.mycard.activity.ReadingTest.factory;
import static com.example.mycard.activity.ReadingTest.open;
import static com.example.mycard.activity.ReadingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mycard.R;
import com.example.mycard.db.BookMarkDao;
import com.example.mycard.domain.BookMark;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	/**
	 * Builds a mark with a fixed progress and no time. Passing a null title is how the DAO test
	 * makes an insert fail.
	 */
	static BookMark mark(String book, int position, String title) {
		BookMark b = new BookMark();
		b.setBookname(book);
		b.setPosition(position);
		b.setTitle(title);
		b.setProgress("1.0%");
		return b;
	}

	@Test
	public void addingStoresThePageAndTheListReturnsTheChosenOne() throws Exception {
		BookActivity a = open("chapter1.txt").get();
		// Menu item 1 adds a mark for the page shown, confirmed by a toast. A second mark is added
		// after one forward tap.
		shadowOf(a).clickMenuItem(1);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		tap(a, true);
		int second = factory(a).getM_mbBufBegin();
		shadowOf(a).clickMenuItem(1);
		// A mark in another book, which the per-book query must leave out.
		new BookMarkDao(a).insert(mark("chapter2.txt", 5, "别的书"));

		ArrayList<BookMark> rows = new BookMarkDao(a).getBookMarks("chapter1.txt");
		// Only the two chapter1 marks come back, in the order added. Each has its page start,
		// first line as title, calPercent progress and a time in TimeUtil's format.
		assertEquals(2, rows.size());
		assertEquals(0, rows.get(0).getPosition());
		assertEquals(FIRST_LINE, rows.get(0).getTitle());
		assertEquals("0.0%", rows.get(0).getProgress());
		assertEquals(second, rows.get(1).getPosition());
		assertEquals(factory(a).calPercent(second), rows.get(1).getProgress());
		assertTrue(rows.get(1).getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// The reader goes back to page 0 first, so choosing the second mark must move it. Menu
		// item 2 then starts the list for this book.
		tap(a, false);
		shadowOf(a).clickMenuItem(2);
		Intent list = shadowOf(a).getNextStartedActivity();
		BookMarkActivity marks = Robolectric.buildActivity(BookMarkActivity.class, list).setup().get();
		idle();
		ListView lv = (ListView) marks.findViewById(R.id.lv_bookmarks);
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("创建时间:" + rows.get(1).getTime(),
				((TextView) row.findViewById(R.id.tv_bookmark_time)).getText().toString());
		assertEquals("进度:" + rows.get(1).getProgress(),
				((TextView) row.findViewById(R.id.tv_bookmark_progress)).getText().toString());
		// Clicking row 1 finishes the list with RESULT_OK. The result is handed to BookActivity by
		// hand, and the reader must then start at that mark's offset.
		lv.performItemClick(null, 1, 1);
		assertTrue(marks.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(marks).getResultCode());
		shadowOf(a).receiveResult(list, Activity.RESULT_OK, shadowOf(marks).getResultIntent());
		assertEquals(second, factory(a).getM_mbBufBegin());
	}

	@Test
	public void aBookWithoutBookmarksListsNone() {
		// A book with no marks gives an empty list adapter.
		Intent in = new Intent().putExtra("bookname", "chapter3.txt");
		BookMarkActivity marks = Robolectric.buildActivity(BookMarkActivity.class, in).setup().get();
		idle();
		assertEquals(0, ((ListView) marks.findViewById(R.id.lv_bookmarks)).getAdapter().getCount());
	}

	@Test
	public void daoRefusesAMissingTitleAndDeletesAnOffsetInOneBook() {
		BookMarkDao dao = new BookMarkDao(RuntimeEnvironment.getApplication());
		// An insert without a title returns -1, and a book without rows gives null rather than an
		// empty list.
		assertEquals(-1, dao.insert(mark("chapter1.txt", 7, null)));
		assertNull(dao.getBookMarks("chapter1.txt"));
		dao.insert(mark("chapter1.txt", 7, "甲"));
		dao.insert(mark("chapter2.txt", 7, "乙"));
		dao.insert(mark("chapter2.txt", 9, "丙"));
		// Deleting by book and offset removes one row and leaves the other book's mark at the same
		// offset.
		assertEquals(1, dao.delete("chapter1.txt", 7));
		assertNull(dao.getBookMarks("chapter1.txt"));
		assertEquals(2, dao.getBookMarks("chapter2.txt").size());
	}
}

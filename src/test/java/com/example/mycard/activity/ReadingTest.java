/*
 * Robolectric tests for reading. The helpers open BookActivity for a chapter, reach its
 * BookPageFactory by reflection, tap the screen corners and poll for background work. The tests
 * cover choosing chapters and the intro, and page turns with the offset saved per file. They also
 * cover the jump dialog, switching encodings, and ReadActivity's plain text view.
 */
package com.example.mycard.activity;

import static com.example.mycard.activity.MainScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.mycard.R;
import com.example.mycard.utils.BookPageFactory;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
	/**
	 * The first line of chapter1.txt, used as the intent title and checked as the first page's
	 * title.
	 */
	static final String FIRST_LINE = "第一回 鲁提辖拳打镇关西";

	static ActivityController<BookActivity> open(String fileName) {
		// BookActivity reads the title and fileName extras, and setup runs it through create,
		// start and resume.
		Intent in = new Intent().putExtra("title", FIRST_LINE).putExtra("fileName", fileName);
		return Robolectric.buildActivity(BookActivity.class, in).setup();
	}

	static BookPageFactory factory(BookActivity a) throws Exception {
		// Reads the private pagefactory field by reflection, so tests can inspect the live page
		// state.
		Field f = BookActivity.class.getDeclaredField("pagefactory");
		f.setAccessible(true);
		return (BookPageFactory) f.get(a);
	}

	/** A release in the lower right (forward) or lower left (back) quarter of the screen. */
	static void tap(BookActivity a, boolean forward) {
		DisplayMetrics dm = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Points 5 px inside the bottom corners, and only an ACTION_UP event is sent.
		float x = forward ? dm.widthPixels - 5 : 5;
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, dm.heightPixels - 5, 0));
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times 10 ms apart, about 5 s, running main-looper tasks in between. It
		// returns quietly on timeout, leaving the later asserts to fail.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	@Test
	public void readingPageListsChaptersOpensOneAndShowsTheIntro() throws Exception {
		FirstPagerActivity a = MainScreenTest.launch();
		LinearLayout layout = (LinearLayout) a.findViewById(R.id.read_linearlayou);
		ListView list = (ListView) layout.getChildAt(0);
		// Item 2 is the third chapter, and the started intent carries its title and file name.
		list.performItemClick(null, 2, 2);
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(BookActivity.class.getName(), in.getComponent().getClassName());
		assertEquals("第三回 武松景阳冈打虎", in.getStringExtra("title"));
		assertEquals("chapter3.txt", in.getStringExtra("fileName"));

		// Checking intro replaces the list with a TextView holding the book's description.
		// Checking read puts back the same ListView instance.
		a.findViewById(R.id.read_intro).performClick();
		String intro = ((TextView) layout.getChildAt(0)).getText().toString();
		assertTrue(intro.startsWith("《水浒故事》"));
		RadioButton read = (RadioButton) a.findViewById(R.id.read_read);
		assertTrue(((RadioButton) a.findViewById(R.id.read_intro)).isChecked() && !read.isChecked());
		read.performClick();
		assertEquals(list, layout.getChildAt(0));
		assertTrue(read.isChecked() && !((RadioButton) a.findViewById(R.id.read_intro)).isChecked());
	}

	@Test
	public void tapsTurnPagesAndTheOffsetIsKeptPerFile() throws Exception {
		ActivityController<BookActivity> c = open("chapter1.txt");
		BookPageFactory pages = factory(c.get());
		assertEquals(0, pages.getM_mbBufBegin());
		assertEquals(FIRST_LINE, pages.getTitle());
		tap(c.get(), true);
		int second = pages.getM_mbBufBegin();
		assertTrue(second > 0);
		// Back from the second page returns to 0, and back at 0 stays there.
		tap(c.get(), false);
		assertEquals(0, pages.getM_mbBufBegin());
		tap(c.get(), false);
		assertEquals(0, pages.getM_mbBufBegin());
		int last = -1;
		// Taps forward until the start stops moving, and the final tap leaves the last-page flag
		// set.
		while (last != pages.getM_mbBufBegin()) {
			last = pages.getM_mbBufBegin();
			tap(c.get(), true);
		}
		assertTrue(pages.islastPage());
		// Destroying saves the offset in the default SharedPreferences under the file name. A new
		// reader of that file resumes there, while another file starts at 0.
		c.pause().stop().destroy();
		assertEquals(last, PreferenceManager.getDefaultSharedPreferences(c.get()).getInt("chapter1.txt", 0));
		assertEquals(last, factory(open("chapter1.txt").get()).getM_mbBufBegin());
		assertEquals(0, factory(open("chapter2.txt").get()).getM_mbBufBegin());
	}

	@Test
	public void jumpDialogShowsThePercentageAndMovesOnRelease() throws Exception {
		BookActivity a = open("chapter2.txt").get();
		BookPageFactory pages = factory(a);
		// Menu item 3 opens the jump dialog. The SeekBar's max is the byte length, and dragging
		// updates only the percentage text.
		shadowOf(a).clickMenuItem(3);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		TextView percentage = (TextView) dialog.findViewById(R.id.percentage);
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekBar);
		assertEquals("0.0%", percentage.getText().toString());
		assertEquals(pages.getM_mbBufLen(), bar.getMax());
		bar.setProgress(bar.getMax() / 2);
		assertEquals("50.0%", percentage.getText().toString());
		assertEquals(0, pages.getM_mbBufBegin());
		// The listener is called directly because setProgress sends no touch. On release the page
		// moves to within two bytes at or before the chosen offset, and its title has no U+FFFD
		// replacement character.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		int begin = pages.getM_mbBufBegin();
		assertTrue(begin <= bar.getMax() / 2 && begin > bar.getMax() / 2 - 3);
		assertFalse(pages.getTitle().contains("\uFFFD"));
	}

	@Test
	public void theChosenEncodingDecodesTheChapter() throws Exception {
		BookActivity a = open("chapter1.txt").get();
		BookPageFactory pages = factory(a);
		int utf8 = pages.getM_mbBufLen();
		// Menu item 4 picks an encoding by index. Only UTF-8 is expected to decode the title to
		// FIRST_LINE, and the byte length is unchanged once UTF-8 is chosen again.
		String[] names = {"GBK", "UNICODE", "UTF-8"};
		for (int i = 0; i < 3; i++) {
			shadowOf(a).clickMenuItem(4);
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
			assertEquals(names[i], i == 2, FIRST_LINE.equals(pages.getTitle()));
		}
		assertEquals(utf8, pages.getM_mbBufLen());
	}

	@Test
	public void readActivityShowsTitleAndChapterText() throws Exception {
		Intent in = new Intent().putExtra("title", "第二回").putExtra("fileName", "chapter2.txt");
		ReadActivity a = Robolectric.buildActivity(ReadActivity.class, in).setup().get();
		// ReadActivity fills its text after an asynchronous load, so the test waits. The chapter's
		// paragraphs end with "\n\r".
		await(() -> a.content.getText().length() > 0);
		assertEquals("第二回", a.title.getText().toString());
		assertTrue(a.content.getText().toString().startsWith("第二回 林教头风雪山神庙\n\r林冲"));
	}
}

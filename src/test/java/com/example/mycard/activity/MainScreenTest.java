/*
 * Robolectric tests for the main screen as the launcher starts it. launch finds the launcher
 * activity and builds it, and idle runs the main looper's queued tasks. The tests cover the three
 * pages and their radio buttons. They also cover the more menu's share, about and exit items, and
 * the confirmation that guards leaving with back.
 */
package com.example.mycard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mycard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** Starts the activity that the manifest's MAIN/LAUNCHER intent names, as a device does. */
	static FirstPagerActivity launch() throws Exception {
		// Asks the package manager which activity this package registers for MAIN/LAUNCHER and
		// builds that one, so the manifest decides the class. The cast fails if that activity is
		// not FirstPagerActivity.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name;
		Class<? extends Activity> start = Class.forName(name).asSubclass(Activity.class);
		return (FirstPagerActivity) Robolectric.buildActivity(start, launcher).setup().get();
	}

	static void idle() {
		// Runs tasks queued on the main looper, such as work posted by clicks or dialogs, before
		// the test checks state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherOpensThreePagesWithTheFirstButtonChecked() throws Exception {
		FirstPagerActivity a = launch();
		assertEquals(3, a.viewPager.getAdapter().getCount());
		assertTrue(a.newsButton.isChecked());
		// The reading page's layout holds the chapter ListView as its first child.
		ListView chapters = (ListView) ((LinearLayout) a.findViewById(R.id.read_linearlayou)).getChildAt(0);
		// Prints the first screen and the chapter titles to the test output. Only the asserts
		// decide the result.
		System.out.println("First screen: " + a.getClass().getSimpleName() + ", page " + a.viewPager.getCurrentItem()
				+ " of " + a.viewPager.getAdapter().getCount() + ", checked: " + a.newsButton.getText());
		for (int i = 0; i < chapters.getCount(); i++) {
			System.out.println("  " + chapters.getItemAtPosition(i));
		}
		assertEquals(3, chapters.getCount());
	}

	@Test
	public void buttonsMoveThePagerAndASwipeChecksItsButton() throws Exception {
		FirstPagerActivity a = launch();
		a.tweetButton.performClick();
		assertEquals(1, a.viewPager.getCurrentItem());
		a.questButton.performClick();
		assertEquals(2, a.viewPager.getCurrentItem());
		a.newsButton.performClick();
		assertEquals(0, a.viewPager.getCurrentItem());
		// Setting the pager's item directly stands in for a swipe, and the matching radio button
		// must then be checked.
		a.viewPager.setCurrentItem(1);
		assertTrue(a.tweetButton.isChecked());
		// The more button opens the menu without moving the pager.
		a.moreButton.performClick();
		assertEquals(1, a.viewPager.getCurrentItem());
	}

	@Test
	public void moreMenuSharesOpensAboutAndAsksBeforeExit() throws Exception {
		FirstPagerActivity a = launch();
		// The popup's content is a LinearLayout whose first child is the GridView of menu items.
		GridView grid = (GridView) ((LinearLayout) a.myMenu.getContentView()).getChildAt(0);
		a.moreButton.performClick();
		assertTrue(a.myMenu.isShowing());
		// Item 0 closes the menu and starts a chooser wrapping an ACTION_SEND intent with the
		// share text and subject.
		grid.performItemClick(null, 0, 0);
		assertFalse(a.myMenu.isShowing());
		Intent chooser = shadowOf(a).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(a.getString(R.string.share), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(a.getString(R.string.subject), send.getStringExtra(Intent.EXTRA_SUBJECT));

		// onMenuOpened, the hardware menu path, shows the same popup.
		a.onMenuOpened(0, null);
		assertTrue(a.myMenu.isShowing());
		// Item 1 starts AboutActivity, whose first content view shows the about string.
		grid.performItemClick(null, 1, 1);
		assertFalse(a.myMenu.isShowing());
		Intent about = shadowOf(a).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		ViewGroup content = (ViewGroup) shown.findViewById(android.R.id.content);
		assertEquals(a.getString(R.string.about), ((TextView) content.getChildAt(0)).getText().toString());

		a.moreButton.performClick();
		// Item 2 closes the menu and shows the exit dialog.
		grid.performItemClick(null, 2, 2);
		assertFalse(a.myMenu.isShowing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exitFinishesOnlyOnConfirm() throws Exception {
		FirstPagerActivity a = launch();
		// Back shows a confirmation AlertDialog. The negative button leaves the activity running
		// and the positive one finishes it, and idle lets posted dialog work run before each
		// check.
		a.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(a.isFinishing());
		a.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(a.isFinishing());
	}
}

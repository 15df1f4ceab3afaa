/*
 * Robolectric tests for the character cards. One loads the deck from the cards page, opens the
 * first card and turns through it both ways, wrapping at each end. Another checks how
 * PersonInfo.parse treats tag case, elements without attributes and a bad id.
 */
package com.example.mycard.activity;

import static com.example.mycard.activity.ReadingTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.mycard.R;
import com.example.mycard.domain.Constants;
import com.example.mycard.domain.PersonInfo;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	@Before
	public void reset() {
		// Constants holds static state that outlives a test, so the deck and index are cleared
		// first.
		Constants.LIST = null;
		Constants.count = 0;
	}

	/** Taps next or prev on the card's floating bar and opens the card that it starts. */
	static ShowCard turn(ShowCard card, boolean next) {
		(next ? card.next : card.prev).performClick();
		// Each turn finishes the current card and starts a new ShowCard, which turn builds from
		// the started intent.
		assertTrue(card.isFinishing());
		Intent in = shadowOf(card).getNextStartedActivity();
		return Robolectric.buildActivity(ShowCard.class, in).setup().get();
	}

	@Test
	public void cardsPageParsesTheDeckAndScanOpensTheFirstCard() throws Exception {
		FirstPagerActivity a = MainScreenTest.launch();
		a.tweetButton.performClick();
		// Opening the cards page loads the deck off the main thread, so await waits until
		// Constants.LIST is set.
		await(() -> Constants.LIST != null);
		assertEquals(115, Constants.LIST.size());
		a.findViewById(R.id.cardintro_scan).performClick();
		Intent in = shadowOf(a).getNextStartedActivity();
		ShowCard card = Robolectric.buildActivity(ShowCard.class, in).setup().get();
		assertEquals("宋江", card.name.getText().toString());
		assertEquals("梁山排名第1位", card.id.getText().toString());
		assertEquals(Constants.LIST.get(0).getStory(), card.story.getText().toString());
		assertEquals(Constants.LIST.get(0).getEnd(), card.end.getText().toString());
		assertNotNull(card.image.getBackground());

		card = turn(card, true);
		assertEquals("卢俊义", card.name.getText().toString());
		// Two backs from the second card wrap past the first to the last entry, index 114. One
		// forward from there wraps back to the first.
		card = turn(turn(card, false), false);
		assertEquals(114, Constants.count);
		assertEquals("水浒恶人排名6位", card.id.getText().toString());
		card = turn(card, true);
		assertEquals("宋江", card.name.getText().toString());
		// A ShowCard built without an intent shows the entry at Constants.count.
		Constants.count = 108;
		card = Robolectric.buildActivity(ShowCard.class).setup().get();
		assertEquals("梁山排名第" + Constants.LIST.get(108).getId() + "位", card.id.getText().toString());
	}

	@Test
	public void parseReadsAttributesByIndexAndKeepsWhatCameBeforeABadId() {
		// The upper-case PERSON tag is read and the note without attributes adds nothing. The id x
		// then stops parsing with NumberFormatException, after the first entry has been stored.
		String xml = "<persons><PERSON name='甲' id='3' story='故事' end='结局'/><note/>"
				+ "<person name='乙' id='x' story='s' end='e'/></persons>";
		try {
			PersonInfo.parse(new ByteArrayInputStream(xml.getBytes()));
			fail();
		} catch (NumberFormatException expected) {
		}
		assertEquals(1, Constants.LIST.size());
		PersonInfo p = Constants.LIST.get(0);
		assertEquals("甲 3 故事 结局", p.getName() + " " + p.getId() + " " + p.getStory() + " " + p.getEnd());
	}
}

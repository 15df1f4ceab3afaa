/*
 * Unit tests for BookPageFactory in each supported charset. open stores TEXT, seeks and maps it,
 * and the tests check that forward and backward paging agree. They also check that every seek
 * lands on a whole character.
 */
package com.example.mycard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookPageFactoryTest {
	static final String[] CHARSETS = {"GBK", "UNICODE", "UTF-8"};
	static final String TEXT = "第一回 Test\n\r好汉们上了梁山。\n\rABC 一百零八将\n\r\n\r"
			+ "林冲雪夜上梁山\n\r武松打虎\n\r鲁智深\n\r宋江\n\r吴用\n\r";

	static BookPageFactory open(String charset, int height, int offset) throws Exception {
		// Width 320 leaves 290 px for text. Storing, seeking, then opening is the order openbook
		// needs.
		BookPageFactory pages = new BookPageFactory(320, height);
		pages.setM_strCharsetName(charset);
		pages.saveMapToInner("test.txt", TEXT);
		pages.seekTo(offset);
		pages.openbook("test.txt");
		return pages;
	}

	@Test
	public void pagesForwardAndBackMeetTheSameStartsAndStopAtTheEnds() throws Exception {
		for (String charset : CHARSETS) {
			// Three lines a page.
			BookPageFactory pages = open(charset, 160, 0);
			pages.prePage();
			assertTrue(pages.isfirstPage());
			List<Integer> starts = new ArrayList<Integer>();
			do {
				starts.add(pages.getM_mbBufBegin());
				pages.nextPage();
			} while (!pages.islastPage());
			// TEXT has ten paragraphs, counting the blank one and the lone trailing \r. As ten
			// lines at three a page, that gives 4 starts.
			assertEquals(charset, 4, starts.size());
			assertFalse(pages.isfirstPage());
			// Walking back must revisit every start recorded going forward and end with the
			// first-page flag set.
			for (int i = starts.size() - 1; i >= 0; i--) {
				assertEquals(charset, (int) starts.get(i), pages.getM_mbBufBegin());
				pages.prePage();
			}
			assertTrue(pages.isfirstPage());
			assertEquals(charset + " title", "第一回 Test", pages.getTitle());
		}
	}

	@Test
	public void aSeekStartsTheOpenedPageOnTheCharacterAtOrBeforeIt() throws Exception {
		for (String charset : CHARSETS) {
			int len = open(charset, 470, 0).getM_mbBufLen();
			// Every offset up to and including the length is tried. The start may move back at
			// most three bytes, and the title must be text found in TEXT, so no character is
			// split.
			for (int offset = 0; offset <= len; offset++) {
				BookPageFactory pages = open(charset, 470, offset);
				int begin = pages.getM_mbBufBegin();
				assertTrue(charset + " " + offset, begin <= offset && begin > offset - 4);
				assertTrue(charset + " " + offset + " " + pages.getTitle(), TEXT.contains(pages.getTitle()));
			}
		}
	}
}

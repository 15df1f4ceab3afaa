/*
 * Pages a chapter for the reading screen. saveMapToInner writes the text in the current charset to
 * a file in the temp directory, and openbook maps that file read-only. pageDown cuts the bytes
 * from m_mbBufBegin into at most mLineCount lines and sets m_mbBufEnd. Lines keep their raw
 * characters, so their encoded lengths add up to exact byte offsets. nextPage and prePage move the
 * start and refill m_lines, while onDraw and getTitle fill it lazily when it is empty. Call
 * setM_strCharsetName and seekTo before openbook, which reads both.
 */
package com.example.mycard.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The page engine of BookActivity: holds a chapter as bytes in the current charset in a mapped
 * file, cuts it into pages of the given size and draws the page that starts at m_mbBufBegin.
 * Paragraphs end with "\n"; the "\r" that the reader puts after each one is not drawn.
 */
public class BookPageFactory {
	/**
	 * Pixels added to the font size for each line step: with size 24, a line takes 30 px.
	 */
	private static final int LINE_SPACE = 6;
	private MappedByteBuffer m_mbBuf;
	private int m_mbBufLen = 0;
	/**
	 * The current page spans bytes [m_mbBufBegin, m_mbBufEnd). m_mbBufEnd is valid only after
	 * pageDown has run for this start.
	 */
	private int m_mbBufBegin = 0;
	private int m_mbBufEnd = 0;
	private String m_strCharsetName = "UTF-8";
	/** Bytes per character unit: 2 for UTF-16 ("UNICODE"), else 1. */
	private int unit = 1;
	/**
	 * Cached lines of the current page. An empty list means the page is not yet cut, and lines()
	 * then refills it.
	 */
	private List<String> m_lines = new ArrayList<String>();
	private int mWidth, mHeight;
	private int m_fontSize = 24;
	private int marginWidth = 15, marginHeight = 20;
	private int mVisibleWidth, mLineCount;
	private Paint mPaint;
	/**
	 * Set only when a turn could not move, and cleared by the next turn that does move.
	 */
	private boolean m_isfirstPage, m_islastPage;

	public BookPageFactory(int w, int h) {
		mWidth = w;
		mHeight = h;
		// Text runs inside 15 px side margins. For the line count, h 160 gives (160 - 40) / 30 = 4
		// rows, less one gives 3 lines; max keeps at least one.
		mVisibleWidth = w - marginWidth * 2;
		// The last line of the screen is left to the percentage.
		mLineCount = Math.max(1, (h - marginHeight * 2) / (m_fontSize + LINE_SPACE) - 1);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(m_fontSize);
		mPaint.setColor(Color.BLACK);
	}

	private static File innerFile(String name) {
		return new File(System.getProperty("java.io.tmpdir"), name);
	}

	/** Stores the text, encoded in the current charset, where openbook finds it under that name. */
	public void saveMapToInner(String name, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(innerFile(name));
		try {
			out.write(text.getBytes(m_strCharsetName));
		} finally {
			out.close();
		}
	}

	/** Maps the stored file; the offset that seekTo set is kept, moved back to a character start. */
	public void openbook(String name) throws IOException {
		RandomAccessFile file = new RandomAccessFile(innerFile(name), "r");
		try {
			m_mbBufLen = (int) file.length();
			m_mbBuf = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, m_mbBufLen);
		} finally {
			file.close();
		}
		// Java resolves UNICODE to UTF-16, so that choice works in two-byte units, while GBK and
		// UTF-8 step byte by byte.
		unit = Charset.forName(m_strCharsetName).name().startsWith("UTF-16") ? 2 : 1;
		// The offset is clamped, then aligned: seekTo(1000) on a 600-byte file starts at 600, an
		// empty page, and an offset inside a character moves back to that character's first byte.
		m_mbBufBegin = align(Math.max(0, Math.min(m_mbBufBegin, m_mbBufLen)));
		// Clearing m_lines makes the next draw or turn cut the page again from the new start.
		m_lines.clear();
		m_isfirstPage = m_islastPage = false;
	}

	/** The byte offset of the page to draw; it takes effect when the book is opened. */
	public void seekTo(int offset) {
		m_mbBufBegin = offset;
	}

	public void nextPage() throws IOException {
		lines();
		// lines() runs first so that m_mbBufEnd belongs to the page now shown, even if that page
		// was never drawn.
		if (m_mbBufEnd >= m_mbBufLen) {
			m_islastPage = true;
			return;
		}
		m_islastPage = m_isfirstPage = false;
		// The next page starts where this one ended, which may be inside a paragraph.
		m_mbBufBegin = m_mbBufEnd;
		m_lines = pageDown();
	}

	public void prePage() throws IOException {
		if (m_mbBufBegin <= 0) {
			m_isfirstPage = true;
			return;
		}
		m_islastPage = m_isfirstPage = false;
		// pageUp finds the new start, and pageDown then cuts again from it so that m_lines and
		// m_mbBufEnd match.
		pageUp();
		m_lines = pageDown();
	}

	/** True when the last nextPage stayed, being at the end. */
	public boolean islastPage() {
		return m_islastPage;
	}

	/** True when the last prePage stayed, being at the start. */
	public boolean isfirstPage() {
		return m_isfirstPage;
	}

	public void onDraw(Canvas c) {
		c.drawColor(0xfff3e9d2);
		int y = marginHeight;
		for (String line : lines()) {
			// Baselines step 30 px down from the top margin, so the first line sits at y 50.
			y += m_fontSize + LINE_SPACE;
			c.drawText(strip(line), marginWidth, y, mPaint);
		}
		// The percentage is that of the page start, right-aligned on the bottom row that
		// mLineCount leaves free.
		String percent = calPercent(m_mbBufBegin);
		c.drawText(percent, mWidth - marginWidth - mPaint.measureText(percent), mHeight - marginHeight,
				mPaint);
	}

	public int getM_mbBufBegin() {
		return m_mbBufBegin;
	}

	public int getM_mbBufLen() {
		return m_mbBufLen;
	}

	/** The first line of the current page, never null. */
	public String getTitle() {
		return lines().isEmpty() ? "" : strip(m_lines.get(0));
	}

	public String calPercent(int offset) {
		// Offset 50 of 200 bytes gives "25.0%". Locale.US keeps a point as the decimal mark, and
		// an empty book shows "0.0%".
		float percent = m_mbBufLen == 0 ? 0 : offset * 100f / m_mbBufLen;
		return String.format(Locale.US, "%.1f%%", percent);
	}

	public String getM_strCharsetName() {
		return m_strCharsetName;
	}

	public void setM_strCharsetName(String charsetName) {
		m_strCharsetName = charsetName;
	}

	private List<String> lines() {
		if (m_lines.isEmpty()) {
			m_lines = pageDown();
		}
		return m_lines;
	}

	/** The lines of the page from m_mbBufBegin; sets m_mbBufEnd after the last of them. */
	private List<String> pageDown() {
		List<String> lines = new ArrayList<String>();
		int pos = m_mbBufBegin;
		while (lines.size() < mLineCount && pos < m_mbBufLen) {
			int end = paragraphEnd(pos);
			List<String> para = toLines(decode(pos, end));
			// A paragraph longer than the room left is cut: its first lines are kept and end is
			// recomputed from their byte lengths, so the next page resumes inside the paragraph.
			if (para.size() > mLineCount - lines.size()) {
				para = para.subList(0, mLineCount - lines.size());
				end = pos;
				for (String line : para) {
					end += byteLen(line);
				}
			}
			lines.addAll(para);
			pos = end;
		}
		m_mbBufEnd = pos;
		return lines;
	}

	/** Moves m_mbBufBegin back by the page of lines that ends where it is. */
	private void pageUp() {
		List<String> lines = new ArrayList<String>();
		int pos = m_mbBufBegin;
		// Whole paragraphs are collected backward until at least a page of lines ends at the old
		// start, or offset 0 is reached.
		while (lines.size() < mLineCount && pos > 0) {
			int start = paragraphStart(pos);
			lines.addAll(0, toLines(decode(start, pos)));
			pos = start;
		}
		// Surplus lines are dropped from the top, moving pos forward by their bytes, so exactly
		// mLineCount lines end at the old start. Near offset 0 fewer lines may remain.
		while (lines.size() > mLineCount) {
			pos += byteLen(lines.remove(0));
		}
		m_mbBufBegin = pos;
	}

	/** Breaks a paragraph into the lines that fit the width; its "\r" and "\n" stay in them. */
	private List<String> toLines(String para) {
		int lead = 0;
		// Leading \r and U+FEFF are set aside so they take no width: the \r follows the previous
		// paragraph's \n, and U+FEFF is a UTF-16 mark.
		while (lead < para.length() && "\r\uFEFF".indexOf(para.charAt(lead)) >= 0) {
			lead++;
		}
		// A final \n is also set aside. For "\r林冲\n", lead is 1, tail is 3 and the body is "林冲".
		int tail = para.endsWith("\n") && para.length() > lead ? para.length() - 1 : para.length();
		List<String> lines = new ArrayList<String>();
		String body = para.substring(lead, tail);
		while (body.length() > 0) {
			// breakText counts the characters that fit mVisibleWidth. max with 1 still takes one
			// character when even a single one is wider, so the loop always ends.
			int n = Math.max(1, mPaint.breakText(body, true, mVisibleWidth, null));
			lines.add(body.substring(0, n));
			body = body.substring(n);
		}
		// A blank paragraph such as "\r\n" still gives one empty line, so it uses a row.
		if (lines.isEmpty()) {
			lines.add("");
		}
		// Reattaching the set-aside characters makes the lines join back into para exactly.
		// byteLen relies on this to turn lines into offsets.
		lines.set(0, para.substring(0, lead) + lines.get(0));
		lines.set(lines.size() - 1, lines.get(lines.size() - 1) + para.substring(tail));
		return lines;
	}

	/**
	 * Decodes bytes [start, end). Callers pass bounds from paragraph scans, byteLen sums or align,
	 * so both ends fall on character starts.
	 */
	private String decode(int start, int end) {
		byte[] bytes = new byte[end - start];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = m_mbBuf.get(start + i);
		}
		// UTF-16 is read without its byte order mark, which then stands as U+FEFF.
		return new String(bytes, Charset.forName(unit == 2 ? "UTF-16BE" : m_strCharsetName));
	}

	private int byteLen(String s) {
		// In UTF-16 every char, U+FEFF included, is two bytes. Counting chars avoids re-encoding,
		// where Java's UTF-16 encoder would add a mark.
		return unit == 2 ? s.length() * 2 : s.getBytes(Charset.forName(m_strCharsetName)).length;
	}

	private boolean isNewline(int i) {
		if (unit == 1) {
			return m_mbBuf.get(i) == '\n';
		}
		// In UTF-16BE a newline is the unit 00 0A at an even offset. The bound check keeps get in
		// range for an odd trailing byte.
		return i + 1 < m_mbBufLen && m_mbBuf.get(i) == 0 && m_mbBuf.get(i + 1) == '\n';
	}

	/** The end of the paragraph from pos, after its newline. */
	private int paragraphEnd(int pos) {
		int i = pos;
		while (i < m_mbBufLen) {
			boolean newline = isNewline(i);
			i += unit;
			if (newline) {
				break;
			}
		}
		// min clamps an overshoot when the last unit is incomplete. In UTF-8, "ab\ncd" scanned
		// from 0 ends at 3, just after the newline.
		return Math.min(i, m_mbBufLen);
	}

	/** The start of the paragraph that ends at end, whose own newline may be the last unit. */
	private int paragraphStart(int end) {
		// Starting two units back skips the paragraph's own newline. In "ab\ncd\n" with end 6, the
		// scan tests d, then c, then the newline at 2, and returns 3.
		int i = end - 2 * unit;
		while (i >= 0 && !isNewline(i)) {
			i -= unit;
		}
		return i < 0 ? 0 : i + unit;
	}

	/** The start of the character at or just before pos. */
	private int align(int pos) {
		if (unit == 2) {
			// UTF-16 characters start on even bytes, so clearing bit 0 turns 7 into 6.
			return pos & ~1;
		}
		if ("UTF-8".equals(Charset.forName(m_strCharsetName).name())) {
			// UTF-8 continuation bytes look like 10xxxxxx, so stepping back over them reaches the
			// lead byte. The pos < m_mbBufLen test keeps get in range when pos equals the length.
			while (pos > 0 && pos < m_mbBufLen && (m_mbBuf.get(pos) & 0xC0) == 0x80) {
				pos--;
			}
			return pos;
		}
		// Double-byte charsets such as GBK: walk from the paragraph start, where a newline byte
		// can only be a newline.
		int p = paragraphStart(pos + 1);
		// paragraphStart(pos + 1) scans from pos - 1, so a newline just before pos returns pos
		// itself. A byte below 0x80 is a one-byte character and any other a two-byte lead, and the
		// walk stops at the last start not past pos.
		while (p < pos) {
			int step = (m_mbBuf.get(p) & 0xff) < 0x80 ? 1 : 2;
			if (p + step > pos) {
				break;
			}
			p += step;
		}
		return p;
	}

	private static String strip(String line) {
		// Removes the line ends and U+FEFF that toLines kept in the lines, before drawing or
		// returning a title.
		return line.replaceAll("[\r\n\uFEFF]", "");
	}
}

/*
 * Builds a SpannableString from one word with a URL span over its seven letters and padding
 * appended after it, then reads back both spans' positions and the padding width.
 */
package co.selrania.android.ui.text;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.text.SpannableString;

import co.selrania.android.ui.text.linkify.URLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpannableStringBuilderTest {

	@Test
	public void linksAndPaddingAreSpannedOverTheirText() {
		SpannableString text = new SpannableStringBuilder(RuntimeEnvironment.getApplication(), "Tickets")
				.url("https://tickets.example", 0, 7)
				.appendPaddingPx(24)
				.build();

		URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
		assertEquals("https://tickets.example", link.getURL());
		// The link covers indices 0 to 7, which is the whole word.
		assertEquals(7, text.getSpanEnd(link));

		PaddingSpan padding = text.getSpans(0, text.length(), PaddingSpan.class)[0];
		assertEquals(7, text.getSpanStart(padding));
		// The padding starts where the word ended, at 7, and takes one position up to 8; getSize
		// reports the 24 px passed to appendPaddingPx.
		assertEquals(24, padding.getSize(new Paint(), text, 7, 8, null));
	}
}

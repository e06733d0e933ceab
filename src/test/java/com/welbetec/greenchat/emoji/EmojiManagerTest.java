/*
 * Checks the shared EmojiManager after it has loaded the emoji asset. It checks that codes inside
 * message text become image spans, that a tapped emoji becomes a single span, and that the pages
 * have a fixed size and end with the delete key. The manager is a singleton, so manager() loads
 * only when no pages exist yet, and every test sees the same pages.
 */
package com.welbetec.greenchat.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import org.robolectric.RuntimeEnvironment;

import com.welbetec.greenchat.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiManagerTest {

  private static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  /** assets/emoji.txt is loaded once, as MainActivity does at start. */
  private static EmojiManager manager() {
    EmojiManager manager = EmojiManager.getInstance();
    // Loading only when the pages are empty keeps a second load from adding pages again.
    if (manager.pages.isEmpty()) {
      manager.loadEmojis(context());
    }
    return manager;
  }

  /** Known codes in a message become image spans over exactly their text; unknown ones stay text. */
  @Test
  public void messageCodesBecomeImageSpans() {
    // "hi" takes indexes 0 and 1, so the first code spans 2 to 6. The unknown code at the end
    // stays plain text, which leaves two spans.
    SpannableString text = manager().replaceExpressions(context(), "hi[微笑]and[撇嘴][不存在]");

    ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
    assertEquals(2, spans.length);
    assertEquals(2, text.getSpanStart(spans[0]));
    assertEquals(6, text.getSpanEnd(spans[0]));
    assertEquals("[撇嘴]", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
  }

  /** A tapped emoji gives its code as one span; a cell without a code gives nothing. */
  @Test
  public void tappedEmojiBecomesOneSpan() {
    EmojiItem first = manager().pages.get(0).get(0);

    SpannableString span = manager().buildImageSpannable(context(), first.getResourceId(), first.getCharacter());

    assertEquals("[微笑]", span.toString());
    assertEquals(1, span.getSpans(0, span.length(), ImageSpan.class).length);
    // An empty code yields null rather than a span.
    assertNull(manager().buildImageSpannable(context(), first.getResourceId(), ""));
  }

  /** Pages hold 27 emoji cells, blank fillers on the last one, and always end with the delete key. */
  @Test
  public void pagesEndWithTheDeleteKey() {
    List<List<EmojiItem>> pages = manager().pages;

    // Two pages of 28 entries each: 27 emoji cells plus the delete key at index 27.
    assertEquals(2, pages.size());
    for (List<EmojiItem> page : pages) {
      assertEquals(28, page.size());
      assertEquals(R.drawable._delete_gif, page.get(27).getResourceId());
    }
    List<EmojiItem> last = pages.get(1);
    // Index 2 of the last page holds its last real code; from index 3 on the cells are fillers
    // with no code.
    assertEquals("[悠闲]", last.get(2).getCharacter());
    assertNull(last.get(3).getCharacter());
    EmojiGridAdapter adapter = new EmojiGridAdapter(context(), last);
    // The adapter still builds a view for the last filler cell.
    assertTrue(adapter.getView(26, null, null) != null);
  }
}

/*
 * Places a MessageView comment bar in a plain activity, opens the emoticon pages, taps one
 * emoticon and sends. The tap must put the emoticon's text code into the input field with an
 * ImageSpan drawn over it, and the send listener must get plain text with the code and no span. A
 * last check runs ExpressionUtil on a mixed string to show where the emoticon span lands in
 * rendered text.
 */
package com.dallemex.asmbjyproject.base;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.ExpressionUtil;
import com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview.MessageView;
import com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview.ScrollLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The comment bar: a tapped emoticon goes into the text as its code under an image, and is sent as the code. */
@RunWith(RobolectricTestRunner.class)
public class MessageViewTest {

    @Test
    public void emoticonCodeBecomesAnImageSpan() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageView bar = new MessageView(activity);
        activity.setContentView(bar);
        // The bar gets the input method manager before any button is pressed, because its buttons
        // show and hide the keyboard.
        bar.initImm((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        final List<String> sent = new ArrayList<>();
        bar.setSendListener(new MessageView.OnSendListener() {
            public void send(String content) { sent.add(content); }
        });

        // The face button reveals the paged emoticon grid; the pages exist only as ScrollLayout
        // children.
        bar.findViewByBottomId(R.id.talking_buttom_face_button).performClick();
        ScrollLayout pages = (ScrollLayout) bar.findViewByBottomId(R.id.show_face);
        GridView page1 = (GridView) pages.getChildAt(0);
        // Position 4 on the first page is the fifth emoticon, whose code ends in 05, so positions
        // map to codes counted from 1.
        page1.performItemClick(null, 4, 4);
        EditText text = (EditText) bar.findViewByBottomId(R.id.et_content);
        assertEquals("):_05", text.getText().toString());
        // One span over characters 0 to 5 means the whole five-character code is covered by a
        // single image.
        assertEquals(1, text.getText().getSpans(0, 5, ImageSpan.class).length);

        bar.findViewByBottomId(R.id.talking_send).performClick();
        // The listener gets the raw text, so the span is dropped and only the code travels to the
        // server.
        assertEquals("[):_05]", sent.toString());

        // The pattern is an escaped ")" and ":_" followed by exactly two digits; in the input the
        // code sits after one leading character.
        SpannableString shown = ExpressionUtil.getExpressionString(activity, "好):_05!", "\\):_[0-9]{2}");
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, shown.getSpanStart(spans[0]));
        // The span runs from 1 to 6, end exclusive, covering just the five-character code and
        // leaving the trailing "!" as text.
        assertEquals(6, shown.getSpanEnd(spans[0]));
    }
}

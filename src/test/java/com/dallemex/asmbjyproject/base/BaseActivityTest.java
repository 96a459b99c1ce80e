/*
 * Starts a real ChangeNameActivity under Robolectric and checks what the base class wiring
 * produces: the title and action text written into bound views, and the back image finishing the
 * screen.
 */
package com.dallemex.asmbjyproject.base;

import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.main.activity.ChangeNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A BaseActivity screen gets its layout, bound views, initView and doBusiness from the base. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screenShowsWhatItsInitViewSetsOnBoundViews() {
        // setup() runs create, start and resume, so layout inflation, view binding, initView and
        // doBusiness have all happened before any view is read.
        ChangeNameActivity screen = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        assertEquals("真实姓名", ((TextView) screen.findViewById(R.id.middle_tittle)).getText().toString());
        assertEquals("完成", ((TextView) screen.findViewById(R.id.more_text)).getText().toString());
        screen.findViewById(R.id.back_image).performClick();
        // isFinishing turns true once finish is requested, without waiting for the activity to be
        // destroyed.
        assertTrue(screen.isFinishing());
    }
}

/*
 * Checks two widgets. VinDialog shows a VIN count taken from the shared DiagnoseState.vinInfo and
 * closes through Go or its close icon. MyViewPager pages on a swipe only while scrolling is on.
 * pagerWithPages builds the pager and swipeLeft feeds it a synthetic drag. A touch listener on
 * each page records the last action it saw, which shows whether the pager intercepted the gesture.
 * Both helpers are public static so DiagnoseExample can use them.
 */
package com.renvenix.diagnose.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenix.diagnose.Activity.DiagnoseState;
import com.renvenix.diagnose.module.diagnose.model.VinInfo;
import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void vinDialogShowsFreeUsesGoesAndCloses() {
        final List<String> confirmed = new ArrayList<>();
        VinDialog.OnConfirmListener listener = () -> confirmed.add("go");
        // With a null list, all five free uses remain, so the dialog shows VIN*5.
        DiagnoseState.vinInfo = new VinInfo(5, null);
        assertEquals("VIN*5", vinText(new VinDialog(activity, 0, listener)));
        // With two VINs used, type 0 shows the remainder 5 − 2 = 3 and type 1 shows the list size
        // 2.
        DiagnoseState.vinInfo = new VinInfo(5, Arrays.asList("VIN1", "VIN2"));
        assertEquals("VIN*3", vinText(new VinDialog(activity, 0, listener)));
        VinDialog dialog = new VinDialog(activity, 1, listener);
        assertEquals("VIN*2", vinText(dialog));
        dialog.show();
        // Go runs the listener once and dismisses the dialog.
        dialog.findViewById(R.id.btn_go).performClick();
        assertEquals(1, confirmed.size());
        assertFalse(dialog.isShowing());
        dialog.show();
        // The close icon dismisses the dialog without confirming, so the count stays at 1.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed.size());
    }

    private static String vinText(VinDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_vin_num)).getText().toString();
    }

    /** Three clickable pages that note the last touch action they received. */
    public static MyViewPager pagerWithPages(Activity activity, final int[] lastAction) {
        MyViewPager pager = new MyViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                // Being clickable makes the page consume the touch sequence, so a pager that never
                // intercepts leaves the whole drag with the page.
                page.setClickable(true);
                // The listener only records the action; returning false lets the page's own touch
                // handling go ahead.
                page.setOnTouchListener((v, event) -> {
                    lastAction[0] = event.getActionMasked();
                    return false; // the clickable page itself takes the gesture
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager needs a window and a layout pass to get a nonzero width and height, and
        // swipeLeft derives its coordinates from them.
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    /** A slow drag from right to left over most of the pager's width. */
    public static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The drag starts at 90% of the width and moves 8.5% per step for ten steps, ending at 5%,
        // so it covers 85% of the width.
        float x = view.getWidth() * 0.9f;
        float step = view.getWidth() * 0.085f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move comes 100 ms after the previous one, so the moves take 1000 ms and the UP
            // arrives at 1100 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x - i * step, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x - 10 * step, y, 0));
        // Idling runs any work posted while the pager settles, before the caller reads the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewPagerSwipesUntilScrollingIsOff() {
        int[] lastAction = {-1};
        MyViewPager pager = pagerWithPages(activity, lastAction);
        swipeLeft(pager);
        // The drag moved the pager from page 0 to page 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(MotionEvent.ACTION_CANCEL, lastAction[0]); // the pager took the gesture
        pager.setScrollable(false);
        swipeLeft(pager);
        // The second drag leaves the pager on page 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(MotionEvent.ACTION_UP, lastAction[0]); // the page kept it
    }
}

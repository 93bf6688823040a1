/*
 * ViewPager whose ability to take over swipe gestures can be switched off at runtime through
 * setScrollable. When the flag is false, onInterceptTouchEvent returns false, so touch streams
 * stay with the child views instead of being claimed by the pager for page dragging. Dispatch and
 * direct touch handling are passed straight to ViewPager. It also loads distance thresholds from
 * dimension resources and keeps a lazily obtained VelocityTracker with helpers that measure
 * vertical speed.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.renvenix.diagnose.utils.AppContext;
import com.renvenix.diagnose.utils.ScreenUtils;
import com.renvenix.x431.diag.R;

public class MyViewPager extends ViewPager{
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Defaults to true, so the pager behaves like a plain ViewPager until setScrollable(false) is
     * called.
     */
    private boolean scrollable = true; // 是否有权限滑动
    private int touchEnableCacheDistance;
    private int screenWidth ;
    /**
     * Dimension resources come back as floats in pixels; the cast truncates toward zero.
     */
    private final int touchEnableDistance = (int)AppContext.getContext().getResources().getDimension(R.dimen.touch_enable_distance);
    private final int touchEnableDistanceY = (int)AppContext.getContext().getResources().getDimension(R.dimen.touch_enable_distanceY);

    public MyViewPager(Context context) {
        super(context);
            // Both constructors set these two fields the same way, so either inflation path gives
            // equal thresholds.
            touchEnableCacheDistance = (int) AppContext.getContext().getResources().getDimension(R.dimen.touch_enable_cache_distance);
            screenWidth = ScreenUtils.getScreenSize()[0];
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchEnableCacheDistance = (int) AppContext.getContext().getResources().getDimension(R.dimen.touch_enable_cache_distance);
        screenWidth = ScreenUtils.getScreenSize()[0];
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here means the pager never claims the gesture, so a horizontal swipe
        // reaches the children instead of turning the page.
        if(!scrollable) return false;
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    private void trackVelocity(MotionEvent event) {
        // The tracker is obtained on first use and reused until resetVelocityTracker releases it.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private int getScrollVelocity() {
        // Units of 1000 give pixels per second; only the vertical component is used, as a positive
        // magnitude.
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) velocityTracker.getYVelocity();
        return Math.abs(velocity);
    }

    private void resetVelocityTracker() {
        // Must follow a trackVelocity call, since the tracker is null otherwise; nulling it lets
        // the next trackVelocity obtain a fresh one.
        velocityTracker.recycle();
        velocityTracker = null;
    }
}

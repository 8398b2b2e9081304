/*
 * Stand-in for the SpringView pull-to-refresh layout, which no registry here serves. A small
 * working replacement written from its callers: it wraps one scrolling child; a pull down while
 * the child is at its top calls onRefresh, a pull up while it is at its end calls onLoadmore, and
 * onFinishFreshAndLoad ends either.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Only watches touches and decides when the finger lifts; the real SpringView drags its content
 * and shows a header or footer while pulling, but this stub moves and draws nothing.
 */
public class SpringView extends FrameLayout {
    /** How far, in pixels, a finger must travel for a pull to count. */
    private static final float PULL_DISTANCE = 60;

    private OnFreshListener listener;
    private float downY;
    private boolean busy;

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or a load, so that the next pull is taken. */
    public void onFinishFreshAndLoad() {
        busy = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !busy
                && getChildCount() > 0) {
            View child = getChildAt(0);
            float dy = event.getY() - downY;
            if (dy > PULL_DISTANCE && !child.canScrollVertically(-1)) {
                busy = true;
                listener.onRefresh();
            } else if (dy < -PULL_DISTANCE && !child.canScrollVertically(1)) {
                busy = true;
                listener.onLoadmore();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

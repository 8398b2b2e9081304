/*
 * Rate-limits clicks per listener instance: onClick passes a click on to onNoDoubleClick only when
 * at least MIN_CLICK_DELAY_TIME milliseconds of uptime have passed since the last accepted click.
 */
package com.allalin.delivery.ui.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a click that comes within MIN_CLICK_DELAY_TIME of the last one taken.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the very first click through even if uptime is still under
     * 1000 ms, because now - (-1000) >= 1000 for any now >= 0.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // uptimeMillis is monotonic, so wall-clock changes cannot block clicks. Example: after a
        // click accepted at 1000, a click at 1500 gives a difference of 500 and is dropped, while
        // one at 2000 gives 1000 and passes. Dropped clicks do not move lastClickTime.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}

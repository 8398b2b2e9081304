/*
 * Compound view that inflates common_title into itself and forwards clicks on its left and right
 * icons to one OnTitleClickListener. The title comes from the title_text attribute when the view
 * is built from XML and can be replaced with setTitle. The owner sets the right icon's image and
 * visibility. Clicks that arrive before a listener is set are ignored.
 */
package com.allalin.delivery.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalin.delivery.R;

/**
 * The app's title bar: back on the left, the title (attribute title_text) and an optional right
 * icon.
 */
public class CommonTitle extends RelativeLayout {
    private final TextView titleTv;
    private final ImageView rightIv;
    private OnTitleClickListener listener;

    public interface OnTitleClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * This two-argument constructor is the one XML inflation calls, and it is the only constructor
     * the class has.
     */
    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_title, this, true);
        titleTv = (TextView) findViewById(R.id.tv_title);
        rightIv = (ImageView) findViewById(R.id.iv_right);
        // The TypedArray is recycled right after the read, as the platform requires. A missing
        // title_text yields null, which TextView shows as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        titleTv.setText(a.getString(R.styleable.CommonTitle_title_text));
        a.recycle();
        findViewById(R.id.iv_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so a listener set after construction still
                // receives clicks.
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setRightIcon(int resId) {
        rightIv.setImageResource(resId);
    }

    public void showRight(boolean show) {
        // GONE rather than INVISIBLE, so the hidden icon takes up no space in the layout.
        rightIv.setVisibility(show ? VISIBLE : GONE);
    }
}

/*
 * Base for presenters: stores the Context and the view callback of type T that subclasses call;
 * onDestory drops that callback reference.
 */
package com.allalin.delivery.ui.presenter;

import android.content.Context;

public abstract class AbsPresenter<T> {

        protected T interlayer;
        protected Context mContext;

        public AbsPresenter(Context context, T interlayer) {

                this.mContext = context;
                this.interlayer = interlayer;

        }

        public void onDestory() {
                interlayer = null;
        }

}

/*
 * Subclasses assign presenter in onCreate. onDestroy releases it before the activity's own
 * teardown and skips it when it was never set.
 */
package com.allalin.delivery.ui.activity;

import com.allalin.delivery.ui.presenter.AbsPresenter;

/**
 * Base activity with a presenter, which is released in onDestroy.
 */
public class BaseActivity<P extends AbsPresenter> extends BaseFragmentActivity {
    protected P presenter;

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroy();
    }
}

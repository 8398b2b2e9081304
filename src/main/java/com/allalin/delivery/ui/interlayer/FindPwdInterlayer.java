/*
 * View callback with one no-argument toLogin method for its presenter.
 */
package com.allalin.delivery.ui.interlayer;

public interface FindPwdInterlayer extends BaseInterlayer {

    void toLogin();

}

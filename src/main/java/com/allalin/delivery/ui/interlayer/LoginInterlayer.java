/*
 * Callbacks LoginPresenter invokes for field errors, progress display and moving to main.
 */
package com.allalin.delivery.ui.interlayer;

public interface LoginInterlayer extends BaseInterlayer {

    void setUsernameError();

    void setPasswordError();

    void goToMain();

    void showProgress();

    void hideProgress();

}

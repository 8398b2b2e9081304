/*
 * View contract taking a User, a version string, and a no-argument toLogin call.
 */
package com.allalin.delivery.ui.interlayer.my;

import com.allalin.delivery.model.User;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

public interface MyInterlayer extends BaseInterlayer {

    public void setUserInfo(User user);

    public void setVersion(String version);

    public void toLogin();

}

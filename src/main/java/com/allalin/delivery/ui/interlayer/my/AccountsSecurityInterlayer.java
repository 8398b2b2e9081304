/*
 * View contract that receives a display name through setNickname.
 */
package com.allalin.delivery.ui.interlayer.my;

import com.allalin.delivery.ui.interlayer.BaseInterlayer;

public interface AccountsSecurityInterlayer extends BaseInterlayer {

    public void setNickname(String displayName);

}

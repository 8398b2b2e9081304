/*
 * View contract that receives a nickname string through setNickname.
 */
package com.allalin.delivery.ui.interlayer.my;

import com.allalin.delivery.ui.interlayer.BaseInterlayer;

public interface ModifyNicknameInterlayer extends BaseInterlayer {

    public void setNickname(String nickname);
}

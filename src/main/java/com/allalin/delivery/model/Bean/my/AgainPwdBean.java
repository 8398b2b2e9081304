/*
 * Request body for changing the password: the token, the old password and the new one, set once.
 */
package com.allalin.delivery.model.Bean.my;

public class AgainPwdBean {
    private String accessToken;
    private String oldPwd;
    private String newPwd;

    public AgainPwdBean(String accessToken, String oldPwd, String newPwd) {
        this.accessToken = accessToken;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }



}

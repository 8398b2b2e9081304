/*
 * Request body holding only the access token, set once by the constructor.
 */
package com.allalin.delivery.model.Bean;

public class AccesstokenBean {
    private String accessToken;

    public AccesstokenBean(String accessToken) {
        this.accessToken = accessToken;
    }

}

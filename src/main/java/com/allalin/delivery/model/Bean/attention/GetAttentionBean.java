/*
 * Holds an accessToken and an attestationId, both set through the constructor and each with a
 * getter and setter.
 */
package com.allalin.delivery.model.Bean.attention;

public class GetAttentionBean {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAttestationId() {
        return attestationId;
    }

    public void setAttestationId(String attestationId) {
        this.attestationId = attestationId;
    }

    private String attestationId;

    /**
     * Both arguments are stored as given; null is not rejected.
     */
    public GetAttentionBean(String accessToken, String attestationId) {
        this.accessToken = accessToken;
        this.attestationId = attestationId;
    }

}

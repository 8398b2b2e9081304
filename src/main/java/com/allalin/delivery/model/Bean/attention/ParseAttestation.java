/*
 * One attestation record of id, a person's name, ID-card number, phone, address and creation time,
 * all strings. AttestationDetailActivity parses the server's data into it and shows every field
 * except the id.
 */
package com.allalin.delivery.model.Bean.attention;

public class ParseAttestation {
    private String attestationId;
    private String name;
    private String idCardNumber;
    private String phone;
    private String address;
    private String createTime;

    public String getAttestationId() {
        return attestationId;
    }

    public String getName() {
        return name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }
}

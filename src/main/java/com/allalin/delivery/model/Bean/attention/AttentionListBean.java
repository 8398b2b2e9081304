/*
 * Holds a count next to a list of ParseAttestation entries; both are read-only here.
 */
package com.allalin.delivery.model.Bean.attention;

import java.util.List;

public class AttentionListBean {
    private int count;
    private List<ParseAttestation> attestationList;

    public int getCount() {
        return count;
    }

    public List<ParseAttestation> getAttestationList() {
        return attestationList;
    }
}

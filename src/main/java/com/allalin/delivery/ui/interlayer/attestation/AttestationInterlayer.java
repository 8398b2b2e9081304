/*
 * AttestationPresenter passes each fetched page here, with the server's total count and the
 * requested page number.
 */
package com.allalin.delivery.ui.interlayer.attestation;

import com.allalin.delivery.model.Bean.attention.ParseAttestation;
import com.allalin.delivery.ui.interlayer.BaseInterlayer;

import java.util.List;

public interface AttestationInterlayer extends BaseInterlayer {

    public void refreshDatas(List<ParseAttestation> parseAttestations,int count,int currentPage);

}

/*
 * Marker view contract adding no methods to the empty BaseInterlayer.
 */
package com.allalin.delivery.ui.interlayer.infomanage;

import com.allalin.delivery.ui.interlayer.BaseInterlayer;

public interface ScanCodeInterlayer extends BaseInterlayer {

}

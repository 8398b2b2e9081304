/*
 * Holds a single canUse flag with a getter and setter.
 */
package com.allalin.delivery.model.Bean.Info;

public class BarCodeResultBean {
    private boolean canUse;

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }
}

/*
 * A tank with bar code, tank code, model and production time as plain string properties, plus the
 * STATU enum of tank categories.
 */
package com.allalin.delivery.model;

public class Tank {
    /**
     * Tank categories; the tank tab shows one tab each, labelled by the tank_status array in this
     * order.
     */
    public enum STATU {
        /**
         * Ordinal order is tab order, from IN_DEPOT as tab 0 to IN_USE as tab 5. Inserting or
         * moving a constant shifts which label each tab gets.
         */
        IN_DEPOT, ENTER_DEPOT, OUT_DEPOT, IN_CHECK, IN_DELIVERY, IN_USE
    }

    private String barCode;
    private String tankCode;
    private String tankModel;
    private String produceTime;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getTankCode() {
        return tankCode;
    }

    public void setTankCode(String tankCode) {
        this.tankCode = tankCode;
    }

    public String getTankModel() {
        return tankModel;
    }

    public void setTankModel(String tankModel) {
        this.tankModel = tankModel;
    }

    public String getProduceTime() {
        return produceTime;
    }

    public void setProduceTime(String produceTime) {
        this.produceTime = produceTime;
    }
}

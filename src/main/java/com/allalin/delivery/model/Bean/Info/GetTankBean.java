/*
 * Read-only record of one tank: its identity and bar code, model and dates, check and use counts,
 * the buyer's contact data and the last operator with the operation time. Every field is a string,
 * times and counts included, so callers must format or parse them themselves. Nothing here sets
 * the fields; no constructor or setter exists.
 */
package com.allalin.delivery.model.Bean.Info;

public class GetTankBean {
    private String tankId;
    private String barCode;
    private String tankNumber;
    private String model;
    private String produceTime;
    private String nextCheckTime;
    private String tankExpiredTime;
    /**
     * Counts arrive as text too, so a caller needing arithmetic must parse them and cope with
     * non-numeric values.
     */
    private String checkTimes;
    private String useTimes;
    private String buyerName;
    private String phone;
    private String address;
    private String idCardNumber;
    private String operater;
    private String operateTime;

    public String getTankId() {
        return tankId;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getTankNumber() {
        return tankNumber;
    }

    public String getModel() {
        return model;
    }

    public String getProduceTime() {
        return produceTime;
    }

    public String getNextCheckTime() {
        return nextCheckTime;
    }

    public String getTankExpiredTime() {
        return tankExpiredTime;
    }

    public String getCheckTimes() {
        return checkTimes;
    }

    public String getUseTimes() {
        return useTimes;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getOperater() {
        return operater;
    }

    public String getOperateTime() {
        return operateTime;
    }
}

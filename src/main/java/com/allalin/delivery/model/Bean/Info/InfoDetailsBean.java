/*
 * Short tank summary of id, number, model, production time and bar code, all strings. Being
 * Serializable, it can go into an Intent extra or through FileStorage.savePrivate.
 */
package com.allalin.delivery.model.Bean.Info;

import java.io.Serializable;

public class InfoDetailsBean implements Serializable {
    private String tankId;
    private String tankNumber;
    private String model;
    private String produceTime;
    private String barCode;

    public String getTankId() {
        return tankId;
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

    public String getBarCode() {
        return barCode;
    }
}

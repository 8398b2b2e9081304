/*
 * Request body carrying a device type and an app type, both set once.
 */
package com.allalin.delivery.model.Bean.my;

public class AndroidTypeBean {
    private String deviceType;
    private String appType;

    public AndroidTypeBean(String deviceType, String appType) {
        this.deviceType = deviceType;
        this.appType = appType;
    }
}

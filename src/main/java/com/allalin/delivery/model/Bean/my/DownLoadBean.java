/*
 * Holds a version string and an address, both read-only.
 */
package com.allalin.delivery.model.Bean.my;

public class DownLoadBean {
    private String version;
    private String address;

    public String getVersion() {
        return version;
    }

    public String getAddress() {
        return address;
    }
}

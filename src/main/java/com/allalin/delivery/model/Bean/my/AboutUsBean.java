/*
 * Holds a single content string, which is readable but never set here.
 */
package com.allalin.delivery.model.Bean.my;

public class AboutUsBean {
    private String content;

    public String getContent() {
        return content;
    }
}

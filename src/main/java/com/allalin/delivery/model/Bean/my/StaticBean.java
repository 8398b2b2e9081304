/*
 * One chart point, made of a date text and a whole-number count.
 */
package com.allalin.delivery.model.Bean.my;

import com.google.gson.annotations.SerializedName;

/**
 * One point of a statistics chart: {"date":"01-22","count":40}, as StaticData's comment shows. The
 * count is read as a whole number, also when the JSON went through an untyped map ("40.0").
 */
public class StaticBean {
    /**
     * Gson fills time from the JSON key date, and setTime lets callers replace that text.
     */
    @SerializedName("date")
    private String time;
    private int count;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the count as text, so 40 becomes "40".
     */
    public String getCount() {
        return String.valueOf(count);
    }
}

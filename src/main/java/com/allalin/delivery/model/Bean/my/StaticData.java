/*
 * Holds four summary counts (total, month, today and week) alongside two lists of StaticBean
 * entries, with a getter and setter for each field and a constructor that sets all six.
 */
package com.allalin.delivery.model.Bean.my;

import java.util.List;

public class StaticData {
    /**
     * total : 30
     * weekList : [{"date":"01-22","count":40},{"date":"01-23","count":50},{"date":"01-24","count":60},{"date":"01-25","count":40},{"date":"01-26","count":50},{"date":"01-27","count":60},{"date":"01-28","count":50}]
     * month : 30
     * today : 20
     * monthList : []
     * week : 30
     */

    private int total;
    private int month;
    private int today;
    private int week;
    private List<StaticBean> weekList;
    private List<StaticBean> monthList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<StaticBean> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<StaticBean> weekList) {
        this.weekList = weekList;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public List<StaticBean> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<StaticBean> monthList) {
        this.monthList = monthList;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    /**
     * The parameters run total, weekList, month, today, monthList, week, mixing ints and lists in
     * an order that differs from the field order, so positional callers must follow this order.
     * The list references are assigned directly, so later changes through the caller's lists show
     * here.
     */
    public StaticData(int total, List<StaticBean> weekList, int month, int today, List<StaticBean> monthList, int week) {
        this.total = total;
        this.weekList = weekList;
        this.month = month;
        this.today = today;
        this.monthList = monthList;
        this.week = week;
    }
}

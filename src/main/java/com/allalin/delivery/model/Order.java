/*
 * Holds a nested STATU enum that declares no constants.
 */
package com.allalin.delivery.model;

public class Order {
    public enum STATU {
    }
}

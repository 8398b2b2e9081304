/*
 * Holds OK, the status code string "200", as a mutable static field.
 */
package com.allalin.delivery.utils;

public class ResponseUtils {
    public static String OK = "200";

}

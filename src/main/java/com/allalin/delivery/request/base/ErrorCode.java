/*
 * Holds two error codes as string constants, stored as text, not numbers.
 */
package com.allalin.delivery.request.base;

/**
 * Description：错误码
 */

public class ErrorCode {

    public final static String ERR_ACCESS_TOKEN_INVALID = "1001";
    public final static String ERR_REFRESH_TOKEN_INVALID = "1002";
}

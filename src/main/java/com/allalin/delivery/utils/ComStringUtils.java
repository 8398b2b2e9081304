package com.allalin.delivery.utils;

public class ComStringUtils {

    /**
     * The pay-type label, as the strings label_pay_online and label_pay_on_delivery give it; ""
     * for any other type.
     */
    public static String getPayType(String payType) {
        if ("0".equals(payType)) {
            return "在线支付";
        } else if ("1".equals(payType)) {
            return "货到付款";
        }
        return "";
    }
}

/*
 * Response envelope of code, msg and untyped data, which callers re-serialize to parse into a
 * concrete type.
 */
package com.allalin.delivery.model.Bean;

public class ParseBaseEntity {
    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}

/*
 * Lists app-wide events: going to login, exiting, or exiting then logging in.
 */
package com.allalin.delivery.utils;

public enum Event {
    GOTO_LOGIN,
    EXIT,
    EXITANDLOGIN,
}

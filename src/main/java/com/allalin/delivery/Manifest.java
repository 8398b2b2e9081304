/*
 * Holds the JPUSH_MESSAGE permission name, scoped under this package, as a string constant.
 */
package com.allalin.delivery;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.allalin.delivery.permission.JPUSH_MESSAGE";
    }
}

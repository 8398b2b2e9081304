/*
 * Empty marker interface that the view callback interfaces extend; declares nothing.
 */
package com.allalin.delivery.ui.interlayer;

public interface BaseInterlayer {

}

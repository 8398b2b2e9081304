/*
 * Single-method callback that hands a boolean delete decision to its implementer.
 */
package com.allalin.delivery.ui.interf;

public interface DeleteDialogInterface {
    public void isDelete(boolean isDelete);
}

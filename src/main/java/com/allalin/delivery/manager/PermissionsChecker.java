/*
 * Checks runtime permissions against the context given at construction, and logs each permission
 * it checks and each one it finds denied.
 */
package com.allalin.delivery.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context;
    }

    // 判断权限集合
    public boolean lacksPermissions(String[] permissions) {
        boolean lacks = false;
        for (String permission : permissions) {
            // The non-short-circuit OR checks and logs every permission; an empty array returns
            // false.
            lacks |= lacksPermission(permission);
        }
        return lacks;
    }

    // 判断是否缺少权限
    public boolean lacksPermission(String permission) {
        // Any result other than PERMISSION_DENIED counts as granted.
        boolean lacks = ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
        Log.d("K_K", permission);
        if (lacks) {
            Log.d("K_K", "need                        " + permission);
        }
        return lacks;
    }
}

/*
 * Checks whether each named runtime permission is currently granted to a context.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {

    private PermissionUtils()
    {

    }

    public static final boolean hasPermissions(Context context, String  ...permissions)
    {
        // A null context or an empty permission list counts as granted.
        if(context==null || permissions.length==0)
        {
            return true;
        }
        for (String permission : permissions) {
            int permissionResult = androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
            // Stops at the first permission not granted, so one refusal makes the result false.
            if(permissionResult != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }

        }
        return true;
    }

}

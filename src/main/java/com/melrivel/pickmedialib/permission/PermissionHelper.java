/*
 * Requests a set of Android permissions through XXPermissions as one group. An interceptor shows a
 * rationale built from readable permission names and the caller's stated objective. Denials reach
 * the optional callback, split into permanent and ordinary ones.
 */
package com.melrivel.pickmedialib.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import kotlin.collections.ArraysKt;

import java.util.List;

public final class PermissionHelper {

    public static void request(
            Activity activity,
            String permissionObjective,
            PermissionCallback callback,
            String... permissions
    ) {
        XXPermissions permissionRequest = XXPermissions.with(activity);
        // Wrapping the varargs array in a one-row two-dimensional array passes all permissions as
        // a single group.
        permissionRequest.permission(new String[][]{permissions});
        permissionRequest.interceptor(
                new PermissionRationale(PermissionNameConvert.getPermissionNames(ArraysKt.toList(permissions)), permissionObjective)
        );
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> list, boolean isNeverAskAgain) {
                // When the user chose never ask again, only onPermanentlyDenied runs; otherwise
                // onDenied runs, and it does nothing unless overridden. A null callback is ignored
                // in both cases.
                if (isNeverAskAgain) {
                    if (callback != null) {
                        callback.onPermanentlyDenied();
                    }
                } else if (callback != null) {
                    callback.onDenied();
                }
            }
        });
    }

    public interface PermissionCallback {
        void onPermanentlyDenied();

        /**
         * Default no-op, so implementations only need to handle permanent denial.
         */
        default void onDenied() {
        }
    }

}

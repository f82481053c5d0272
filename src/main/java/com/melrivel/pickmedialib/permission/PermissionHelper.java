package com.melrivel.pickmedialib.permission;

import android.app.Activity;

import d.d.a.j;
import d.d.a.j0;
import d.d.a.k;

import kotlin.collections.ArraysKt;

import java.util.List;

public final class PermissionHelper {

    /**
     * Requests the given permissions and reports only refusals to the callback. The readable
     * permission names and permissionObjective are passed to PermissionRationale for this request.
     */
    public static void request(
            Activity activity,
            String permissionObjective,
            PermissionCallback callback,
            String... permissions
    ) {
        j0 permissionRequest = j0.l(activity);
        permissionRequest.i(new String[][]{permissions});
        permissionRequest.c(
                new PermissionRationale(PermissionNameConvert.getPermissionNames(ArraysKt.toList(permissions)), permissionObjective)
        );
        permissionRequest.j(new k() {
            @Override
            public void a(List list, boolean flag) {
                j.a(this, list, flag);
            }

            @Override
            public void b(List<String> list, boolean isNeverAskAgain) {
                // The callback may be null; both branches check it. A never-ask-again refusal goes
                // to onPermanentlyDenied, and any other refusal goes to onDenied.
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
         * Optional. A plain refusal is ignored unless this is overridden.
         */
        default void onDenied() {
        }
    }

}

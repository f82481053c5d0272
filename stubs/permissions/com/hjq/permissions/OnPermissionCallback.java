// A small stand-in for the runtime-permission library, written for this project.
package com.hjq.permissions;

import java.util.List;

/**
 * The result of a request: onGranted gets the granted permissions (all is true when none was
 * refused), onDenied gets the refused ones (never is true when one of them may no longer be asked
 * for). Grants need no answer.
 */
public interface OnPermissionCallback {
    default void onGranted(List<String> granted, boolean all) {
    }

    void onDenied(List<String> denied, boolean never);
}

// A small stand-in for the runtime-permission library, written for this project.
package com.hjq.permissions;

import android.app.Activity;

/**
 * Runs before a request that still lacks a permission: calls goOn to let it go on, or stop to
 * end it, which counts as a plain refusal.
 */
public interface IPermissionInterceptor {
    void launchPermissionRequest(Activity activity, Runnable goOn, Runnable stop);
}

// A small stand-in for the runtime-permission library, written for this project.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A permission request. The permissions not yet granted are asked of the system through the
 * activity's result registry (the activity is an AndroidX ComponentActivity), and the system's
 * answer is reported. A refused permission is "never" when the activity says no rationale should
 * be shown for it; one such permission makes the whole refusal "never".
 */
public final class XXPermissions {
    private static int requests;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            for (String p : group) {
                permissions.add(p);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            // Nothing to ask for: answer at once.
            callback.onGranted(new ArrayList<>(permissions), true);
        } else if (interceptor == null) {
            ask(denied, callback);
        } else {
            interceptor.launchPermissionRequest(activity, () -> ask(denied, callback), () -> callback.onDenied(denied, false));
        }
    }

    private void ask(List<String> denied, OnPermissionCallback callback) {
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(),
                answer -> {
                    launcher.unregister();
                    report(denied, answer, callback);
                });
        launcher.launch(denied.toArray(new String[0]));
    }

    /** A permission that was asked for and that the answer does not grant counts as refused. */
    private void report(List<String> asked, Map<String, Boolean> answer, OnPermissionCallback callback) {
        List<String> refused = new ArrayList<>();
        for (String p : asked) {
            if (!Boolean.TRUE.equals(answer.get(p))) {
                refused.add(p);
            }
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(refused);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, refused.isEmpty());
        }
        if (refused.isEmpty()) {
            return;
        }
        boolean never = false;
        for (String p : refused) {
            never |= !activity.shouldShowRequestPermissionRationale(p);
        }
        callback.onDenied(refused, never);
    }
}

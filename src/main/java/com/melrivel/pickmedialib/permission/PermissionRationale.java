package com.melrivel.pickmedialib.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.hjq.permissions.IPermissionInterceptor;

import java.util.List;

/**
 * Tells the user why the permissions are needed before the request goes on. 确定 lets it go on;
 * 取消 stops it, which counts as a refusal.
 */
public final class PermissionRationale implements IPermissionInterceptor {
    private final List<String> permissionNames;
    private final String permissionObjective;

    public PermissionRationale(List<String> permissionNames, String permissionObjective) {
        this.permissionNames = permissionNames;
        this.permissionObjective = permissionObjective;
    }

    @Override
    public void launchPermissionRequest(Activity activity, Runnable goOn, Runnable stop) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(permissionObjective + "\n需要以下权限：" + String.join("、", permissionNames))
                // Only the two buttons end it, so the request always gets an answer.
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> stop.run())
                .setPositiveButton("确定", (dialog, which) -> goOn.run())
                .show();
    }
}

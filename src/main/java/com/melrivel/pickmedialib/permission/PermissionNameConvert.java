package com.melrivel.pickmedialib.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns permission strings into names a user can read.
 */
public final class PermissionNameConvert {

    /**
     * One name for each kind of permission, in order; permissions of the same kind (read and write
     * storage) share one name. Unknown ones keep the last part of their string.
     */
    public static List<String> getPermissionNames(List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getPermissionName(permission);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    private static String getPermissionName(String permission) {
        if (permission.endsWith(".CAMERA")) {
            return "相机";
        }
        if (permission.contains("STORAGE") || permission.contains("READ_MEDIA_")) {
            return "存储";
        }
        if (permission.contains("LOCATION")) {
            return "位置";
        }
        if (permission.endsWith(".RECORD_AUDIO")) {
            return "麦克风";
        }
        return permission.substring(permission.lastIndexOf('.') + 1);
    }
}

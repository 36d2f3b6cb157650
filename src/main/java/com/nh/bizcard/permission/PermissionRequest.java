package com.nh.bizcard.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 물어볼 권한 목록. PermissionCheck 화면에 "PERMISSION"으로 넘긴다.
 */
public class PermissionRequest implements Serializable {
    private final ArrayList<String> permissions;

    public PermissionRequest(List<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
    }

    public String[] getPermissions() {
        return permissions.toArray(new String[0]);
    }

    /**
     * 모두 허용되어 있으면 true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return getDeniedPermissions(context, permissions).length == 0;
    }

    /**
     * 아직 허용되지 않은 권한들.
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}

/*
 * Wraps a list of permission names in an object that can be serialized into an Intent extra. Its
 * static checks report which of a given set are not granted yet. hasPermissions is true exactly
 * when getDeniedPermissions returns an empty array, so an empty input counts as all granted.
 */
package com.nh.bizcard.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The permissions to ask for. Handed to the PermissionCheck screen as "PERMISSION".
 */
public class PermissionRequest implements Serializable {
    private final ArrayList<String> permissions;

    public PermissionRequest(List<String> permissions) {
        // The list is copied into an ArrayList, which is Serializable, so later changes to the
        // caller's list do not reach this request.
        this.permissions = new ArrayList<>(permissions);
    }

    public String[] getPermissions() {
        return permissions.toArray(new String[0]);
    }

    /**
     * true if all of them are granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return getDeniedPermissions(context, permissions).length == 0;
    }

    /**
     * The permissions not granted yet.
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Denied names keep their input order, and a name listed twice is reported twice.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}

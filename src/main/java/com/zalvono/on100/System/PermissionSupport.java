/*
 * Checks which of two runtime permissions are missing, asks for just those, and reads the answer.
 * Calls go in order: checkPermission, then requestPermission if it returned false, then
 * permissionResult from the activity's result callback.
 */
package com.zalvono.on100.System;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions the app needs: the camera and reading pictures for board images.
 */
public class PermissionSupport {
    private Context context;
    private Activity activity;
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private List<String> permissionList;
    /**
     * Request code shared by requestPermission and permissionResult; a result carrying any other
     * code is treated as granted.
     */
    private final int MULTIPLE_PERMISSIONS = 1023;

    public PermissionSupport(Activity _activity, Context _context) {
        this.activity = _activity;
        this.context = _context;
    }

    /**
     * Collects the permissions not granted yet; true when there are none.
     */
    public boolean checkPermission() {
        // Rebuilt on every call, so the list reflects any grants made since the last check.
        permissionList = new ArrayList<>();
        for (String pm : permissions) {
            if (ContextCompat.checkSelfPermission(context, pm) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(pm);
            }
        }
        return permissionList.isEmpty();
    }

    /**
     * Asks for the permissions the last checkPermission found missing.
     */
    public void requestPermission() {
        // checkPermission must run first, because it creates permissionList, which is null until
        // then.
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), MULTIPLE_PERMISSIONS);
    }

    /**
     * False when any permission of this request was denied.
     */
    public boolean permissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as happens when the request is interrupted, also falls through to
        // true.
        if (requestCode == MULTIPLE_PERMISSIONS && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }
}

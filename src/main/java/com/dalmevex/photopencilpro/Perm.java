/*
 * Checks each of three fixed permissions in turn and collects the ungranted ones into a single
 * request, so the user sees one system prompt for all of them.
 */
package com.dalmevex.photopencilpro;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for the app's runtime permissions that are not granted yet. The result arrives
 * in the activity's onRequestPermissionsResult under REQUEST_CODE.
 */
public class Perm {
    /**
     * The code the result comes back under, so it must differ from any other request code the same
     * activity uses.
     */
    public static final int REQUEST_CODE = 119;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void checkPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already granted, no request is made and no result arrives for
        // this code.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}

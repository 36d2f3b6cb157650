/*
 * Runs as a short-lived screen: onCreate starts the system request once, and
 * onRequestPermissionsResult ends the activity with RESULT_OK after showing at most one toast.
 */
package com.nh.bizcard.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks the system for the permissions of the "PERMISSION" extra (a PermissionRequest). Once they
 * are answered it returns RESULT_OK, whatever the answer; the caller checks them again. When one
 * is denied, the "SMS" extra's text is shown.
 */
public class PermissionCheck extends AppCompatActivity {

    private static final int REQUEST_PERMISSION = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a recreated activity does not ask again while the system
        // dialog is still pending. The PERMISSION extra must be present, or request is null and
        // getPermissions throws.
        if (savedInstanceState == null) {
            PermissionRequest request = (PermissionRequest) getIntent().getSerializableExtra("PERMISSION");
            ActivityCompat.requestPermissions(this, request.getPermissions(), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // The first denial shows the toast and breaks, so several denials give one toast; an empty
        // grantResults skips the loop entirely.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                String message = getIntent().getStringExtra("SMS");
                if (!TextUtils.isEmpty(message)) {
                    // The application context keeps the toast on screen after finish closes this
                    // activity.
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
        setResult(RESULT_OK);
        finish();
    }
}

/*
 * Splits the requested permissions into held and missing ones. If none are missing, the listener
 * is told at once. Otherwise the system request goes out, behind a rationale dialog when any
 * missing permission needs explaining. The listener is stored because the answer arrives later,
 * through the activity forwarding onRequestPermissionsResult. Only one request is tracked at a
 * time: a new call replaces the stored listener.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.recordvoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionListener. The activity passes
 * its onRequestPermissionsResult on to handleRequestPermissionsResult.
 */
public class PermissionHelper {
    /**
     * Tags this helper's requests, so the result handler ignores answers to other requests in the
     * same activity.
     */
    private static final int REQUEST_CODE = 3301;
    private final Activity activity;
    private PermissionListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls doAfterGrand at once when all perms are held; otherwise asks for them, first showing
     * rationale when the system says the user should be told why.
     */
    public void requestPermissions(String rationale, PermissionListener listener, final String... perms) {
        this.listener = listener;
        boolean explain = false;
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                // Uses |= so that one permission needing a rationale is enough to show the dialog
                // for the whole set.
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        if (missing.isEmpty()) {
            listener.doAfterGrand(perms);
        } else if (explain) {
            new AlertDialog.Builder(activity).setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog offers only this button, so the request is sent only when
                            // it is tapped.
                            ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE);
                        }
                    }).show();
        } else {
            // The whole perms array is requested, including permissions already held, so the
            // result lists every requested permission.
            ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied. With empty arrays the loop finds nothing,
            // and doAfterGrand receives an empty array.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.doAfterGrand(permissions);
        } else {
            // Only the denied permissions are passed on, not the full request.
            listener.doAfterDenied(denied.toArray(new String[0]));
        }
    }

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}

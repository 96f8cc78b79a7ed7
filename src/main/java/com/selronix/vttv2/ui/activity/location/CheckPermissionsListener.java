/*
 * Receives the outcome of a runtime permission request: granted or denied.
 */
package com.selronix.vttv2.ui.activity.location;

public interface CheckPermissionsListener {
    void onGranted();
    void onDenied();
}

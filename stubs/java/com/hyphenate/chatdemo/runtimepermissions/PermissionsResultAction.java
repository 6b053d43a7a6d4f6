// Stand-in for the chat module's PermissionsResultAction: what to do once permissions are granted
// or one is denied.
package com.hyphenate.chatdemo.runtimepermissions;

public interface PermissionsResultAction {
    void onGranted();

    void onDenied(String permission);
}

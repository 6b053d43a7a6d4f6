/*
 * One-method contract for starting an Intent, so that a dynamic proxy can intercept the call.
 */
package com.quabelix.com.InterFace;

import android.content.Intent;

public interface ILaunchManagerService {
    void startActivity(Intent intent);
}

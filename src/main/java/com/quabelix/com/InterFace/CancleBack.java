/*
 * Listener contract for a login success that carries an Intent, and for a state change given as an
 * int code.
 */
package com.quabelix.com.InterFace;

import android.content.Intent;

public interface CancleBack {

      void loginsuccess(Intent intent);

      void StateChange(int code);
}

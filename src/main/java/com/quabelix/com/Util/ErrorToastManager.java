/*
 * Keeps one shared instance that shows an error toast once, then drops later messages until
 * hideErrorToast clears the flag. Callers must call hideErrorToast, or no further error toast
 * appears.
 */
package com.quabelix.com.Util;

import com.vondear.rxtools.view.RxToast;

public class ErrorToastManager {
    private static ErrorToastManager instance;
    private boolean isToastShown;

    private ErrorToastManager() {}

    public static ErrorToastManager getInstance() {
        if (instance == null) {
            instance = new ErrorToastManager();
        }
        return instance;
    }

    public void showErrorToast(String message) {
        if (!isToastShown) { //只有在Toast还没有被显示时才显示新的Toast
            RxToast.error(message);
            isToastShown = true;//标记Toast已经被显示
        }
    }

    public void hideErrorToast() {
        isToastShown = false; //当前Toast消失时，将 isToastShown 标記置为 false
    }
}

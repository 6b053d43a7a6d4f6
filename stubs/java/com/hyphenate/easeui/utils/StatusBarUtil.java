// Stand-in for the Hyphenate EaseUI kit's StatusBarUtil: the same status bar calls as the app's
// own Utils/StatusBarUtil, which serves both.
package com.hyphenate.easeui.utils;

public class StatusBarUtil extends com.quabelix.com.Utils.StatusBarUtil {
}

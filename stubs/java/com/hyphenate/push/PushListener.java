// Stand-in for the Hyphenate chat SDK's PushListener: results of binding the device for push.
package com.hyphenate.push;

public interface PushListener {
    void onError(EMPushType pushType, long errorCode);

    void onBindTokenSuccess(EMPushType pushType, String token);
}

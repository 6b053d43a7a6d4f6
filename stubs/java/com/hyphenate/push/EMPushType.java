// Stand-in for the Hyphenate chat SDK's EMPushType: the push channel a push result comes from.
package com.hyphenate.push;

public enum EMPushType {
    NORMAL
}

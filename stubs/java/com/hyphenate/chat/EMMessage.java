// Stand-in for the Hyphenate chat SDK's EMMessage. No chat service delivers messages here, so a
// message carries no extension attributes and each lookup gives its default.
package com.hyphenate.chat;

public class EMMessage {
    public String getStringAttribute(String name, String defaultValue) {
        return defaultValue;
    }
}

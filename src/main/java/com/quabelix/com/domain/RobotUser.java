/*
 * Chat user subtype whose constructor lowercases the username before passing it to EaseUser.
 */
package com.quabelix.com.domain;

import android.annotation.SuppressLint;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人
 */
@SuppressLint("ParcelCreator")
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}

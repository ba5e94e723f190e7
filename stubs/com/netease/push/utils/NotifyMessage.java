/*
 * Stand-in for the push SDK's notification message: its title, its text and the app's ext data.
 */
package com.netease.push.utils;

public class NotifyMessage {
    public String mTitle;
    public String mMsg;
    public String mExt;
}

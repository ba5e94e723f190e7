/*
 * Stand-in for the push SDK's manager: it answers the last device id that the push service delivered.
 */
package com.netease.pushclient;

public class PushManager {

    static String sDevId = null;

    public static String getDevId() {
        return sDevId;
    }
}

package com.netease.unisdk.libunisdkgmbridge;

/** The library's resource ids, set from the app's R by UnisdkNtGmBridge.initResource. */
public final class R {
    public static final class id {
        public static int usgmb_web_browser;
    }
    public static final class layout {
        public static int activity_usgmb_browser;
    }
}

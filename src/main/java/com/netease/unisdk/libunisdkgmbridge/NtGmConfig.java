package com.netease.unisdk.libunisdkgmbridge;

/** The bridge's settings, changed through UnisdkNtGmBridge.updateConfig. */
public class NtGmConfig {

    private static NtGmConfig instance = null;

    /** HOME_PAGE: the page that the GM site's login refers to. */
    public String gmHomePage = "";
    /** STATUS_BAR: true keeps the status bar over the browser, false shows it full screen. */
    public boolean noFullScreen = false;

    public static NtGmConfig getInst() {
        if (instance == null) {
            instance = new NtGmConfig();
        }
        return instance;
    }

    public String getHomePage() {
        return gmHomePage;
    }
}

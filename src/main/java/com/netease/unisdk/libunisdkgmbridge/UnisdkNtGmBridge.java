/*
 * Opens a GM web site for the host app and handles notification intents aimed at it. A login URL
 * is built from an app code, a token and the home page held in the shared NtGmConfig singleton,
 * then sent as the gmSiteURI extra of an action intent limited to the app's own package. The
 * updateConfig methods write into that same singleton, so they must run before the site is opened
 * to affect the refer value. Notification intents carry a URI in NOTIFICATION_EXT; when mFeedback
 * accepts it, the callback routes /open/url commands into the same browser launch.
 */
package com.netease.unisdk.libunisdkgmbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UnisdkNtGmBridge {

    /**
     * Set lazily by getInst; once set, the constructor throws, so later direct construction fails.
     */
    private static UnisdkNtGmBridge instance			= null;
    /**
     * First %s becomes the host prefix (the app code), second the URL-encoded query built by
     * getHomePage.
     */
    private static final String		HOME_PAGE			= "https://%s.gm.service.example/cgi-bin/csa/guide_csa.py?%s";
    private static final String		HOME_PAGE_DEV		= "https://%s-gm.dev.service.example:8100/cgi-bin/csa/guide_csa.py?%s";

    private NtGmFeedback mFeedback;

    public static UnisdkNtGmBridge getInst() {

        if (instance == null) {
            try {
                instance = new UnisdkNtGmBridge();
            } catch (Exception e) {
                Log.e("bridge@mail.example", "不可能来到这里");
            }
        }

        return instance;
    }

    public UnisdkNtGmBridge() throws Exception {
        if (instance != null)
            throw new Exception("please use static function getInst()!");
        mFeedback = new NtGmFeedback();

    }

    public String getVersion() {
        return "1.2.1";
    }

    public void ntOpenGMSite(Context mainActivity, String appCode, String token) {
        String addr = getHomePage(appCode, token, HOME_PAGE);
        launchBrowser(mainActivity, addr);
    }

    public void ntOpenDevGMSite(Context mainActivity, String appCode, String token) {
        String addr = getHomePage(appCode, token, HOME_PAGE_DEV);
        launchBrowser(mainActivity, addr);
    }

    public void launchBrowser(Context activity, String url) {

        Intent intent = new Intent("com.netease.unisdk.UniSDKBrowser");

        // Restricting to the caller's package means only a component of this app can receive the
        // intent.
        intent.setPackage(activity.getPackageName());

        intent.putExtra("gmSiteURI", url);

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);
    }

    public boolean updateConfig(String param, String value) {
        boolean isOk = false;
        // Only the HOME_PAGE key is recognised; any other name leaves the config untouched and
        // returns false.
        switch (param) {
        case "HOME_PAGE":
            NtGmConfig.getInst().gmHomePage = value;
            isOk = true;
            break;
        }
        return isOk;
    }

    public boolean updateConfig(String param, boolean value) {
        boolean isOk = false;
        switch (param) {
        case "STATUS_BAR":
            NtGmConfig.getInst().noFullScreen = value;
            isOk = true;
            break;
        }
        return isOk;
    }

    /**
     * No integer settings exist, so every call returns false.
     */
    public boolean updateConfig(String param, int value) {
        return false;
    }

    /**
     * Returns how many keys were applied. For example, {"HOME_PAGE":"x","STATUS_BAR":true} gives
     * 2. If STATUS_BAR is not a boolean, the result is 0 even though HOME_PAGE was already stored.
     */
    public int updateConfigByJSON(String param, String jsonCode) {
        int updated = 0;
        try {
            JSONObject json = new JSONObject(jsonCode);
            if (json.has("HOME_PAGE")) {
                updateConfig("HOME_PAGE", json.getString("HOME_PAGE"));
                updated++;
            }
            if (json.has("STATUS_BAR")) {
                updateConfig("STATUS_BAR", json.getBoolean("STATUS_BAR"));
                updated++;
            }

        } catch (JSONException e) {
            updated = 0;
        }

        return updated;
    }

    public void handleNewIntent(Context mainActivity, Intent newIntent) {

        if (newIntent != null) {
            String ext = newIntent.getStringExtra("NOTIFICATION_EXT");
            if (ext != null) {
                // Any parse or processing failure is logged at debug level with the raw extra and
                // then swallowed.
                try {
                    Uri uri = Uri.parse(ext);

                    if (mFeedback.isCustomUri(uri)) {
                        mFeedback.processCustomUri(mainActivity, uri, new IGmFeedbackClient() {


                            public void OnGMCommand(Context activity, Uri uri) {
                                try {
                                    // Exceptions from handleGMFeedback, such as a missing path or
                                    // address, end here and are only logged.
                                    UnisdkNtGmBridge.this.handleGMFeedback(activity, uri);
                                } catch (Exception e) {
                                    Log.e("bridge@mail.example", e.getLocalizedMessage());
                                    Log.d("bridge@mail.example", uri.toString());
                                }

                            }

                            // Dial commands are accepted but do nothing.
                            public void OnDial(Context activity, Uri uri) {

                            }
                        });
                    }
                } catch (Exception e1) {
                    Log.d("bridge@mail.example", "handle pushmsg:" + ext);
                }
            }
        }

    }

    private String getHomePage(String app_code, String token, String addr) {
        List<NameValuePair> query = new Vector<NameValuePair>();
        query.add(new BasicNameValuePair("act", "do_login_with_token"));
        query.add(new BasicNameValuePair("token", token));
        // The refer value is the configured home page, then "?", then the app code. The whole list
        // is form-encoded, so app code g1 with token t yields
        // act=do_login_with_token&token=t&refer=… appended to the g1 host.
        query.add(new BasicNameValuePair("refer", NtGmConfig.getInst().getHomePage() + "?" + app_code));
        return String.format(addr, app_code, URLEncodedUtils.format(query, "UTF-8"));
    }

    private void handleGMFeedback(Context mainActivity, Uri uri) throws Exception {

        // Only /open/url triggers a launch; any other path is ignored. The address parameter is
        // decoded once more before use.
        if (uri.getPath().equals("/open/url")) {
            Intent intent = new Intent("com.netease.unisdk.UniSDKBrowser");

            intent.setPackage(mainActivity.getPackageName());

            intent.putExtra("gmSiteURI", URLDecoder.decode(uri.getQueryParameter("address"), "UTF-8"));

            if (!(mainActivity instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            mainActivity.startActivity(intent);
        }
    }

    /**
     * Applies the same detection as handleNewIntent without acting on the URI. Here a parse
     * failure is not caught.
     */
    public boolean isGmFeedback(Intent intent) {
        boolean isGmFeedback = false;
        if (intent != null) {
            String ext = intent.getStringExtra("NOTIFICATION_EXT");
            if (ext != null) {
                Uri uri = Uri.parse(ext);
                isGmFeedback = mFeedback.isCustomUri(uri);
            }
        }

        return isGmFeedback;
    }

    public boolean initResource(Context c) {
        boolean bRet = false;
        String package_name = c.getPackageName();

        // The && chain stops at the first category that fails, leaving the later categories
        // uninitialised. The result is true only if all eleven calls succeed.
        if (PatchRJava.initRes(package_name, "array") && PatchRJava.initRes(package_name, "attr")
                && PatchRJava.initRes(package_name, "color") && PatchRJava.initRes(package_name, "dimen")
                && PatchRJava.initRes(package_name, "drawable") && PatchRJava.initRes(package_name, "id")
                && PatchRJava.initRes(package_name, "layout") && PatchRJava.initRes(package_name, "menu")
                && PatchRJava.initRes(package_name, "string") && PatchRJava.initRes(package_name, "style")
                && PatchRJava.initRes(package_name, "styleable")) {

            bRet = true;
        }

        return bRet;
    }
}

/*
 * Shows a web page in a WebView, full screen unless the bridge config says otherwise.
 */
package com.netease.unisdk.libunisdkgmbridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The in-app browser that the action "com.netease.unisdk.UniSDKBrowser" opens on "gmSiteURI". */
public class BrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!NtGmConfig.getInst().noFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Inflates by the library's R ids, which initResource fills from the app's R.
        setContentView(R.layout.activity_usgmb_browser);
        WebView web = findViewById(R.id.usgmb_web_browser);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("gmSiteURI"));
    }
}

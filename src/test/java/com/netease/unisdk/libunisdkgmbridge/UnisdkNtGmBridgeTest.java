/*
 * Drives the GM bridge through a running GoddnessRun, covering config updates, opening the GM site
 * and its dev site in BrowserActivity, GM links that arrive in a push's NOTIFICATION_EXT, and
 * filling the library's R from the app's. Each started activity is resolved through the package
 * manager before it is built, so the routing to the browser is checked too.
 */
package com.netease.unisdk.libunisdkgmbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.netease.H4.GoddnessRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnisdkNtGmBridgeTest {

    /**
     * The address parameter is percent-encoded, and the browser is expected to load it decoded.
     */
    private static final String GM_LINK = "ntgmbridge://gm/open/url?address=http%3A%2F%2Fgm.example%2Freply%3Fid%3D9";

    private ActivityController<GoddnessRun> controller;
    private GoddnessRun game;
    private UnisdkNtGmBridge bridge = UnisdkNtGmBridge.getInst();

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GoddnessRun.class).setup();
        game = controller.get();
    }

    /** Resolves the started intent as Android would and opens the browser it names. */
    private BrowserActivity openedBrowser() {
        // Takes the oldest activity start not yet read and checks that Android would route it to
        // BrowserActivity.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(),
                game.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        return Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
    }

    private static String loadedUrl(BrowserActivity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.usgmb_web_browser)).getLastLoadedUrl();
    }

    private static boolean fullScreen(BrowserActivity browser) {
        return (browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void gmSitesOpenInTheBrowserWithLoginAddressAndConfig() {
        // Two keys are set, so the result is 2; STATUS_BAR true means the browser keeps the status
        // bar.
        assertEquals(2, bridge.updateConfigByJSON("", "{\"HOME_PAGE\":\"http://home.example/\",\"STATUS_BAR\":true}"));
        bridge.ntOpenGMSite(game, "h4", "tok en");
        BrowserActivity browser = openedBrowser();
        // The login address carries the token form-encoded, with the space as +, and refer is the
        // home page plus "?h4", percent-encoded.
        assertEquals("https://h4.gm.service.example/cgi-bin/csa/guide_csa.py?act=do_login_with_token&token=tok+en"
                + "&refer=http%3A%2F%2Fhome.example%2F%3Fh4", loadedUrl(browser));
        assertFalse(fullScreen(browser));

        // Turning STATUS_BAR off makes the next browser full screen; the dev site also opens from
        // an application context.
        assertTrue(bridge.updateConfig("STATUS_BAR", false));
        bridge.ntOpenDevGMSite(game.getApplicationContext(), "h4", "t");
        browser = openedBrowser();
        assertEquals("https://h4-gm.dev.service.example:8100/cgi-bin/csa/guide_csa.py?act=do_login_with_token&token=t"
                + "&refer=http%3A%2F%2Fhome.example%2F%3Fh4", loadedUrl(browser));
        assertTrue(fullScreen(browser));
    }

    @Test
    public void updateConfigByJsonCountsWhatItSets() {
        // Only known keys count, so OTHER is ignored and the result is 1; text that isn't JSON
        // sets nothing and gives 0.
        assertEquals(1, bridge.updateConfigByJSON("", "{\"STATUS_BAR\":true,\"OTHER\":1}"));
        assertTrue(NtGmConfig.getInst().noFullScreen);
        assertEquals(0, bridge.updateConfigByJSON("", "not json"));
        assertFalse(bridge.updateConfig("OTHER", "x"));
    }

    @Test
    public void gmLinkFromPushOpensItsAddressAndOtherUrisAreLeftAlone() {
        Intent push = new Intent(game, GoddnessRun.class).putExtra("NOTIFICATION_EXT", GM_LINK);
        assertTrue(bridge.isGmFeedback(push));
        // The link is followed both when it reaches the running activity as a new intent and when
        // it starts a fresh one.
        controller.newIntent(push);
        assertEquals("http://gm.example/reply?id=9", loadedUrl(openedBrowser()));
        Robolectric.buildActivity(GoddnessRun.class, push).setup();
        assertEquals("http://gm.example/reply?id=9", loadedUrl(openedBrowser()));

        // A non-bridge scheme, a GM command other than open/url, and a dial link each start no
        // activity here.
        for (String other : new String[] {"http://gm.example/open/url?address=x", "ntgmbridge://gm/close?x=1", "ntgmbridge://dial/10086"}) {
            Intent intent = new Intent().putExtra("NOTIFICATION_EXT", other);
            bridge.handleNewIntent(game, intent);
            assertNull(other, shadowOf(game).getNextStartedActivity());
        }
        assertFalse(bridge.isGmFeedback(new Intent().putExtra("NOTIFICATION_EXT", "http://gm.example/")));
    }

    @Test
    public void initResourceFillsLibraryRFromTheAppsR() {
        // The ids already match after setup because onCreate ran initResource; calling it again
        // still returns true.
        assertEquals(com.netease.H4.R.layout.activity_usgmb_browser, R.layout.activity_usgmb_browser);
        assertEquals(com.netease.H4.R.id.usgmb_web_browser, R.id.usgmb_web_browser);
        assertTrue(bridge.initResource(game));
        // A package with no R class makes initRes return false.
        assertFalse(PatchRJava.initRes("com.example.none", "layout"));
    }
}

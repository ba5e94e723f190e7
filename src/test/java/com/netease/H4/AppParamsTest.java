/*
 * Checks that the AppParams getters answer from the running activity's system services under
 * Robolectric: device, wifi and network values set on the shadows come back unchanged, and the ISP
 * name follows the subscriber id's prefix.
 */
package com.netease.H4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppParamsTest {

    private Context game;
    private ShadowTelephonyManager telephony;

    @Before
    public void startGame() {
        // setup runs onCreate, which stores the activity as Cocos2dxActivity's static context.
        game = Robolectric.buildActivity(GoddnessRun.class).setup().get();
        telephony = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void gettersAnswerFromTheRunningApp() {
        telephony.setDeviceId("860000000000001");
        WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
        ShadowWifiInfo wifiInfo = shadowOf(wifi.getConnectionInfo());
        wifiInfo.setMacAddress("02:11:22:33:44:55");
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNet = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The type name that getNetType is expected to return is written straight into the
        // NetworkInfo's field.
        ReflectionHelpers.setField(wifiNet, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifiNet);

        assertEquals("android", AppParams.getSystemName());
        assertEquals(Build.VERSION.RELEASE, AppParams.getSystemVersion());
        assertEquals(Build.MODEL, AppParams.getDeviceMode());
        assertEquals(Locale.getDefault().getCountry(), AppParams.getLocation());
        assertEquals("860000000000001", AppParams.getIdentifier());
        assertEquals("02:11:22:33:44:55", AppParams.getMacAddress());
        assertEquals("WIFI", AppParams.getNetType());

        // With no active network, the expected answer is the literal "unkown".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("unkown", AppParams.getNetType());
    }

    @Test
    public void ispFollowsImsiPrefix() {
        // Each row pairs a subscriber id with its expected answer: the first two prefixes share
        // one name, the next two each get their own, any other id comes back unchanged, and null
        // gives "unknown".
        String[][] cases = {
            {"460001234567890", "中国移动"}, {"460021234567890", "中国移动"}, {"460011234567890", "中国联通"},
            {"460031234567890", "中国电信"}, {"310260000000000", "310260000000000"}, {null, "unknown"},
        };
        for (String[] c : cases) {
            telephony.setSubscriberId(c[0]);
            // The subscriber id is the assertion message, so a failure names its row.
            assertEquals(c[0], c[1], AppParams.getISP());
        }
    }
}

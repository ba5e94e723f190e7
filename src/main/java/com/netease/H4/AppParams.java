/*
 * Gathers device and environment strings for the rest of the app. A few of them are fixed
 * literals, and the others come from Build, the default Locale, Android system services reached
 * through GoddnessRun.getContext(), or PushManager.
 */
package com.netease.H4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.netease.pushclient.PushManager;

import java.net.SocketException;
import java.util.Locale;

public class AppParams {
    public static String getSystemName() {
        return "android";
    }
    public static String getSystemVersion() {
        // such as "2.2" "2.3" "4.0"
        return Build.VERSION.RELEASE;
    }
    public static String getDeviceMode() {
        // such as "HTC - APX505", "HTC P715a"
        return Build.MODEL;
    }
    public static String getLocation() {
        // such as "CN", "US"
        return Locale.getDefault().getCountry();
    }
    public static String getAppVersion() {
        return "android";
    }
    public static String getIdentifier() {
        // The fallback "unkown" applies only when no telephony service exists; otherwise
        // getDeviceId's result is returned as is, including null.
        TelephonyManager phoneMgr = (TelephonyManager)GoddnessRun.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String mobile_id = "unkown";
        if (phoneMgr != null) {
            mobile_id = phoneMgr.getDeviceId();
        }
        return mobile_id;
    }
    public static String getIPAddress() throws SocketException {
        return "unkown";
    }
    public static String getMacAddress() {
        // require permission: <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"/>
        WifiManager wifi = (WifiManager) GoddnessRun.getContext().getSystemService(Context.WIFI_SERVICE);
        String macStr = "unkown";
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                macStr = info.getMacAddress();
            }
        }
        return macStr;
    }
    public static String getMachineVersion() {
        return "android";
    }
    public static String getNetType() {
        ConnectivityManager connectMgr = (ConnectivityManager)GoddnessRun.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null and the fallback "unkown" is
        // returned; otherwise the network's type name is returned.
        NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
        String connTypeName = "unkown";
        if (netInfo != null) {
            connTypeName = netInfo.getTypeName();
        }
        return connTypeName;
    }
    public static String getISP() {
    	String providerName = "unknown";
    	TelephonyManager phoneMgr = (TelephonyManager)GoddnessRun.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    	// Checks the start of the subscriber id against a few fixed prefixes and maps each match
    	// to a fixed provider name. Any other id is returned whole, and a null id yields
    	// "unknown".
    	String imsi = phoneMgr.getSubscriberId();
    	if(imsi != null) {
    		if(imsi.startsWith("46000") || imsi.startsWith("46002"))
    			providerName = "中国移动";
    		else if(imsi.startsWith("46001"))
    			providerName = "中国联通";
    		else if(imsi.startsWith("46003"))
    			providerName = "中国电信";
    		else
    			providerName = imsi;
    	}
    	return providerName;
    }
    public static String getPushDevId() {
    	String devId = PushManager.getDevId();
    	// An empty id from PushManager is replaced by "default", so callers get a non-empty value
    	// when PushManager returns one.
    	if ("".equals(devId)) {
    		devId = "default";
    	}
    	return devId;
    }
}

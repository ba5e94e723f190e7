/*
 * Push-channel receiver. It sets each incoming notification's title to the app name before the
 * base receiver handles it, and an empty device id makes onGetNewDevId return early.
 */
package com.netease.H4;

import android.content.Context;
import android.text.TextUtils;

import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushClientReceiver;

public class MyPushClientReceiver extends PushClientReceiver {

    /** 
     * 当获取到新的设备id时调用
     * @param context
     * @param mobileId
     */
    @Override
    public void onGetNewDevId(Context context, String mobileId){
        if(TextUtils.isEmpty(mobileId)) {
            return;
        }
    }

    /** 
     * 当通道接收到一条通知消息时调用
     * @param context
     * @param notifyMessage
     */
    @Override
    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) { 
        // The title is overwritten before delegating, so the base class displays the notice under
        // the app name instead of any sent title.
        notifyMessage.mTitle = context.getString(R.string.app_name);
        super.onReceiveNotifyMessage(context, notifyMessage);
    }

}

package com.netease.unisdk.libunisdkgmbridge;

import android.content.Context;
import android.net.Uri;

/** What NtGmFeedback hands a GM link to. */
public interface IGmFeedbackClient {

    void OnGMCommand(Context activity, Uri uri);

    void OnDial(Context activity, Uri uri);
}

package com.netease.unisdk.libunisdkgmbridge;

import android.content.Context;
import android.net.Uri;

/**
 * The bridge's own GM links: ntgmbridge://gm/&lt;command&gt;?&lt;params&gt; is a GM command (such as
 * ntgmbridge://gm/open/url?address=...), ntgmbridge://dial/&lt;number&gt; a dial link.
 */
public class NtGmFeedback {

    private static final String SCHEME = "ntgmbridge";

    public boolean isCustomUri(Uri uri) {
        return SCHEME.equals(uri.getScheme());
    }

    public void processCustomUri(Context activity, Uri uri, IGmFeedbackClient client) {
        if ("gm".equals(uri.getHost())) {
            client.OnGMCommand(activity, uri);
        } else if ("dial".equals(uri.getHost())) {
            client.OnDial(activity, uri);
        }
    }
}

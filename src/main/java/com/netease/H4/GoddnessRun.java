/*
 * Game activity that sets up error reporting and the GM bridge, hands both the launch intent and
 * later intents to the bridge, and supplies its own GL view.
 */
package com.netease.H4;

import android.content.Intent;
import android.os.Bundle;

import com.netease.unisdk.libunisdkgmbridge.UnisdkNtGmBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GoddnessRun extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppErrorReport.getInstance().init(this);
        // Fills the library's R ids before intent handling can open the browser, whose layout
        // lookups depend on them.
        UnisdkNtGmBridge.getInst().initResource(this);
        UnisdkNtGmBridge.getInst().handleNewIntent(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UnisdkNtGmBridge.getInst().handleNewIntent(this, intent);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        return new GoddnessRunGLSurfaceView(this);
    }
}

/*
 * Passes the surface size to the cocos2d-x renderer, always with the larger side as width.
 */
package com.netease.H4;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GoddnessRunGLSurfaceView extends Cocos2dxGLSurfaceView{

    public GoddnessRunGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged (int pNewSurfaceWidth, int pNewSurfaceHeight, int pOldSurfaceWidth, int pOldSurfaceHeight) {
        // Sorting the sides keeps the renderer in landscape, so a 720x1280 surface is reported as
        // 1280x720.
        int w = Math.max(pNewSurfaceWidth, pNewSurfaceHeight);
        int h = Math.min(pNewSurfaceWidth, pNewSurfaceHeight);
        // Layout editors have no renderer, so it is skipped in edit mode.
        if (!isInEditMode()) {
            this.mCocos2dxRenderer.setScreenWidthAndHeight(w, h);
        }
    }
}

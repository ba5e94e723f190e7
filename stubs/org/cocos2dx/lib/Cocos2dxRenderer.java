/*
 * Stand-in for the game engine's renderer: it draws nothing and keeps the screen size it is given.
 */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {

    private int mScreenWidth;
    private int mScreenHeight;

    public void setScreenWidthAndHeight(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }
}

/*
 * Plain stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is native, not served, and not rebuilt
 * here: it lets the reader's game view run on the JVM. No scene is rendered; the first frame is reported
 * when the surface resumes, and the scripts handed to the engine are kept for inspection.
 */
package org.cocos2dx.lib;

import android.widget.FrameLayout;

public class Cocos2dxEditBox {
    public Cocos2dxEditBox(FrameLayout view, FrameLayout layout) {}
}

/*
 * Plain stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is native, not served, and not rebuilt
 * here: it lets the reader's game view run on the JVM. No scene is rendered; the first frame is reported
 * when the surface resumes, and the scripts handed to the engine are kept for inspection.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class Cocos2dxGLSurfaceView extends FrameLayout {
    private static Cocos2dxGLSurfaceView instance;
    private Cocos2dxRenderer renderer;

    private Cocos2dxGLSurfaceView(Context context) { super(context); }

    public static Cocos2dxGLSurfaceView getInstance(Context context) {
        if (instance == null || instance.getContext() != context) instance = new Cocos2dxGLSurfaceView(context);
        return instance;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {}

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) { this.renderer = renderer; }

    public Cocos2dxRenderer getCocos2dxRenderer() { return renderer; }

    public void queueEvent(Runnable runnable) { runnable.run(); }

    public void onResume() { if (renderer != null) renderer.firstFrame(); }

    public void onPause() {}
}

/*
 * Plain stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is native, not served, and not rebuilt
 * here: it lets the reader's game view run on the JVM. No scene is rendered; the first frame is reported
 * when the surface resumes, and the scripts handed to the engine are kept for inspection.
 */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
    public interface OnGameEngineInitializedListener {
        void onGameEngineInitialized();
    }

    private String defaultResourcePath;
    private OnGameEngineInitializedListener listener;
    private boolean initialized;

    public void setDefaultResourcePath(String path) { defaultResourcePath = path; }

    public String getDefaultResourcePath() { return defaultResourcePath; }

    public void setOnGameEngineInitializedListener(OnGameEngineInitializedListener listener) { this.listener = listener; }

    void firstFrame() {
        if (initialized) return;
        initialized = true;
        if (listener != null) listener.onGameEngineInitialized();
    }

    public static void nativeEnd() {}
}

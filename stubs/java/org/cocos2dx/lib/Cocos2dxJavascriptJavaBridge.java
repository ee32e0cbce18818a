/*
 * Plain stand-in for the Cocos2d-x engine (org.cocos2dx.lib), which is native, not served, and not rebuilt
 * here: it lets the reader's game view run on the JVM. No scene is rendered; the first frame is reported
 * when the surface resumes, and the scripts handed to the engine are kept for inspection.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<>();

    public static int evalString(String value) {
        evaluated.add(value);
        return 1;
    }
}

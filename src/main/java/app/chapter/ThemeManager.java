/*
 * Lazily created, synchronized singleton that reads reader display settings through the shared
 * PreferenceStore. Night mode comes from shared_night_mode and is off when never stored; a
 * typeface is picked from FontLoader by font number.
 */
package app.chapter;

import android.content.Context;
import android.graphics.Typeface;

import app.common.FontLoader;
import app.common2.PreferenceStore;

/** 阅读主题：夜间模式、阅读字体和阅读设置的存取 */
public class ThemeManager {
    private static ThemeManager instance;
    public final PreferenceStore prefs = PreferenceStore.INSTANCE;

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public boolean isNightMode() {
        return prefs.getBoolean("shared_night_mode", false);
    }

    /** 字体 0 为系统默认，1 Arial，2 Times New Roman */
    public Typeface getTypeface(Context context, int fontFace) {
        // Any other number, including negatives, falls back to Typeface.DEFAULT.
        switch (fontFace) {
            case 1:
                return FontLoader.getArial(context);
            case 2:
                return FontLoader.getTimesNewRoman(context);
            default:
                return Typeface.DEFAULT;
        }
    }
}

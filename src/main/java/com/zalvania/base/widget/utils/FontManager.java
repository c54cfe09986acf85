/*
 * Loads the BEBAS.TTF asset into a static Typeface and hands it out wrapped in a NumberSpan. The
 * first getInstance call decides what is loaded: with a null context it caches an instance with no
 * font, and later calls return that same instance.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.zalvania.base.entity.NumberSpan;

public class FontManager {

    private static Typeface bebasFont;
    private static Typeface fallbackFont;
    public static FontManager instance;

    public FontManager(Context context) {

        if (context == null) {
            return;
        }

        // The application context's assets are used, so this static state holds no activity.
        AssetManager mgr = context.getApplicationContext().getAssets();
        bebasFont = Typeface.createFromAsset(mgr, "fonts/BEBAS.TTF");
    }

    public static FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }

        return instance;
    }

    public NumberSpan getFallbackFontWrapper() {
        return fallbackFont == null ? null : new NumberSpan(fallbackFont);
    }

    /**
     * Returns a new NumberSpan on each call, or null when the font was not loaded.
     */
    public NumberSpan getBebasFontWrapper() {
        return bebasFont == null ? null : new NumberSpan(bebasFont);
    }
}

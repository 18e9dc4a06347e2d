/*
 * Builds each typeface once and caches it under its string. Names ending in .ttf or .otf load from
 * the assets of the view's context, and any other name is taken as a family name in normal style.
 * The cache is a plain HashMap, so calls belong on the main thread.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a view's typeface from an asset path ("font/....ttf") or a family name ("sans-serif-medium").
 */
public final class FontHelper {
    private static final Map<String, Typeface> cache = new HashMap<>();

    private FontHelper() {
    }

    public static void applyFont(TextView view, String font) {
        Typeface typeface = cache.get(font);
        if (typeface == null) {
            typeface = font.endsWith(".ttf") || font.endsWith(".otf")
                    ? Typeface.createFromAsset(view.getContext().getAssets(), font)
                    : Typeface.create(font, Typeface.NORMAL);
            cache.put(font, typeface);
        }
        view.setTypeface(typeface);
    }
}

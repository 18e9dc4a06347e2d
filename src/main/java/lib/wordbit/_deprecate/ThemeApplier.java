/*
 * Changes the process default locale and the given context's resource configuration at the same
 * time. Locale-based formatting and resource lookups then both use the course language.
 */
package lib.wordbit._deprecate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Puts the course's locale into the context's resources, so its strings come in that language.
 */
public final class ThemeApplier {
    private ThemeApplier() {
    }

    public static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The current configuration is copied, so only the locale changes and settings such as
        // orientation and density keep their values.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}

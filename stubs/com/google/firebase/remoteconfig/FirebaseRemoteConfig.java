// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served and its
// server can't be reached). It returns its defaults only: the values the app ships in
// assets/remote_config_defaults.xml (Firebase's defaults-map format: <entry><key/><value/></entry>).
// Fetches complete at once with nothing new. Only the members the app calls.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.util.Xml;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULTS_ASSET = "remote_config_defaults.xml";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    /**
     * Needs no FirebaseApp, whereas Firebase's getInstance throws when no default app was
     * initialized. Defaults are read from the asset on the first call, whereas Firebase applies
     * defaults only after setDefaultsAsync.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            instance.loadDefaults(currentApplication());
        }
        return instance;
    }

    /**
     * The settings are ignored here, whereas Firebase applies them, for example the minimum fetch
     * interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Nothing is fetched; the active values stay the defaults. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The default value for key, or "" when none is shipped (as Firebase does). */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    private void loadDefaults(Context context) {
        if (context == null) return;
        try (InputStream in = context.getAssets().open(DEFAULTS_ASSET)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String key = null;
            String tag = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (ev == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (ev == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag) && key != null) {
                        defaults.put(key, parser.getText().trim());
                    }
                }
            }
        } catch (Exception e) {
            // No shipped defaults: every key reads as "".
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

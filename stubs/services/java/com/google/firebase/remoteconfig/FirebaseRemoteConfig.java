/*
 * A plain stand-in for the Firebase Remote Config service, under its real name, with the server's
 * side: the server holds no values unless a test sets them (setServerValue); fetchAndActivate
 * activates what it holds, without a network call. A value reads as the activated one, else as
 * its default ("" for a key without either).
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context app;
    private final Map<String, String> defaults = new HashMap<>();
    /** What the server holds. */
    private final Map<String, String> server = new HashMap<>();
    private Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig(Context app) {
        this.app = app;
    }

    /** One instance per application, as on a device. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.app != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    /** Test hook: the value that the server holds for this key from now on. */
    public void setServerValue(String key, String value) {
        server.put(key, value);
    }

    public String getString(String key) {
        String value = activated.getOrDefault(key, defaults.get(key));
        return value == null ? "" : value;
    }

    /** Replaces the defaults with the <defaultsMap><entry><key/><value/></entry></defaultsMap> resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> read = new HashMap<>();
        try (XmlResourceParser parser = app.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    read.put(key, parser.getText());
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return setDefaultsAsync(read);
    }

    /** Replaces the defaults with these. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored here; the real service applies the fetch timeout and the
        // minimum fetch interval.
        return Tasks.forResult(null);
    }

    /** Fetches the server's values and activates them: completes with true when they differ from the active ones. */
    public Task<Boolean> fetchAndActivate() {
        // This always reads the server map; the real call may keep cached values within the
        // minimum fetch interval, and it can fail when offline.
        boolean changed = !server.equals(activated);
        activated = new HashMap<>(server);
        return Tasks.forResult(changed);
    }
}

/*
 * A plain stand-in for the Firebase Analytics service, under its real name: nothing is sent; the
 * logged events stay readable in the events list.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;
    private final Context app;
    public final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics(Context app) {
        this.app = app;
    }

    /** One instance per application, as on a device. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new FirebaseAnalytics(app);
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Any name is recorded here; the real service drops event names it rejects, such as names
        // over 40 characters.
        events.add(new Event(name, params));
    }
}

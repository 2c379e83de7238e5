/*
 * Gives static access to platform services through the Gdx globals: frame delta, an app-type
 * check, posting work to the render thread, logging, and integer storage in the "Save"
 * preferences. The preference helpers go through the instance set by the constructor, so one must
 * be constructed before getInt or putInt is called.
 */
package app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Random;

public class PlatformBridge {
    public static PlatformBridge instance;

    public Random random;
    public Preferences prefs;

    public PlatformBridge() {
        instance = this;
        random = new Random();
        prefs = Gdx.app.getPreferences("Save");
    }

    public static float getDelta() {
        return Gdx.graphics.getDeltaTime();
    }

    public static int getInt(String key, int defaultValue) {
        return instance.prefs.getInteger(key, defaultValue);
    }

    public static boolean isWebGL() {
        return Gdx.app.getType() == Application.ApplicationType.WebGL;
    }

    public static void postRunnable(Runnable runnable) {
        Gdx.app.postRunnable(runnable);
    }

    public static void putInt(String key, int value) {
        instance.prefs.putInteger(key, value);
        // Flushing after every write saves each value at once, at the cost of one write per call.
        instance.prefs.flush();
    }

    public static void log(String message) {
        Gdx.app.log("log", message);
    }
}

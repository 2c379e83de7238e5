// Device stand-in for Robolectric: does what Android's GL thread does for the game activity
// (surface created and sized, one frame after another with real frame time, the main looper let
// run between frames), taps the screen, and prints what the screen holds as it changes so a
// person can follow the game from the console.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import CalmeVo.Loader;

import app.GameApp;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.AndroidLauncher;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.GameServer;

public class Device {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    /** How long every sound or music clip lasts on this device, in ms. */
    public static final int CLIP_MS = 400;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    private final GL10 gl10;
    private final long startTime;
    private long lastFrame;
    private String shown = "";

    /** The stand-in game server; the JVM's HTTP proxy points at it. */
    public static GameServer server;

    /** Launches AndroidLauncher and brings its surface up: create, then resize. */
    public static Device start() {
        try {
            return start(GameServer.defaultList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The same, with the game server serving the given list of games (null: the server is down). */
    public static Device start(String gameList) {
        // The device's MediaPlayer needs to know each clip; a clip ends as Robolectric's clock passes it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        try {
            if (server == null) server = new GameServer(0, null).asProxy();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.list = gameList;
        return new Device(Robolectric.buildActivity(AndroidLauncher.class).setup());
    }

    public Device(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        GlStandIn gl = new GlStandIn();
        gl10 = gl.as(GL10.class);
        graphics.setGL20(gl.as(GL20.class));
        // A null EGLConfig is passed here, where Android's GLSurfaceView hands the renderer the
        // config it chose, and both GL arguments are proxies that draw nothing.
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        startTime = lastFrame = System.nanoTime();
        show();
    }

    /** One frame about 16 ms after the last; Robolectric's clock moves on by the same time. */
    public void frame() {
        long wait = 16 - (System.nanoTime() - lastFrame) / 1000000;
        if (wait > 0) sleep(wait);
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastFrame));
        lastFrame = now;
        // onDrawFrame runs on the calling test thread after the main looper has caught up by the
        // elapsed time, whereas on Android GLSurfaceView calls it on its own GL thread while the
        // looper runs alongside it.
        graphics.onDrawFrame(gl10);
        show();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Frames until the condition holds; fails after the given seconds. */
    public void until(BooleanSupplier condition, float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("not reached in " + seconds + " s; screen: " + describe());
            frame();
        }
    }

    /** A finger down and up at screen coordinates (pixels, y down), as the touch screen sends it. */
    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    public void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        tap(point.x, point.y);
    }

    private void touch(MotionEvent event) {
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The activity finishes; frames are drawn while it pauses, as libGDX waits for one. */
    public void end() {
        activity.finish();
        pause();
        controller.stop().destroy();
    }

    /** The activity pauses, with frames drawn meanwhile, as libGDX waits for one while it pauses. */
    public void pause() {
        AtomicBoolean paused = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!paused.get()) {
                graphics.onDrawFrame(gl10);
                sleep(16);
            }
        });
        glThread.start();
        controller.pause();
        paused.set(true);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the actor is on the running game's stage and it and all its ancestors are visible. */
    public static boolean visible(Actor actor) {
        return actor != null && GameApp.instance != null && actor.getStage() == GameApp.instance.stage
                && actor.ascendantsVisible();
    }

    /** True when the actor is an image showing the game's named picture. */
    public static boolean shows(Actor actor, String picture) {
        return actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture()
                == Loader.getTextureRegion(picture).getTexture();
    }

    /** The first image under the group, in drawing order, that shows the named picture; else null. */
    public static Image image(Group group, String picture) {
        for (Actor actor : group.getChildren()) {
            Image found = shows(actor, picture) ? (Image) actor
                    : actor instanceof Group ? image((Group) actor, picture) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The labels' texts and the images' names that show on the screen, in drawing order. */
    public String describe() {
        if (GameApp.instance == null) return "";
        StringBuilder labels = new StringBuilder();
        StringBuilder images = new StringBuilder();
        walk(GameApp.instance.stage.getRoot(), labels, images);
        return "labels [" + labels + "] images [" + images + "]";
    }

    private static void walk(Actor actor, StringBuilder labels, StringBuilder images) {
        if (!actor.isVisible()) return;
        if (actor instanceof Image && actor.getColor().a == 1 && actor.getWidth() >= GameApp.screenHeight
                && actor.getHeight() >= GameApp.screenWidth) {
            // an opaque picture over the whole screen hides what was drawn before it
            labels.setLength(0);
            images.setLength(0);
        }
        if (actor instanceof Label) {
            add(labels, "\"" + ((Label) actor).getText().toString().replace("\n", " / ") + "\"");
        } else if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable) {
            TextureRegion region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
            TextureData data = region.getTexture().getTextureData();
            if (region instanceof TextureAtlas.AtlasRegion) add(images, ((TextureAtlas.AtlasRegion) region).name);
            else if (data instanceof FileTextureData) add(images, ((FileTextureData) data).getFileHandle().name());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) walk(child, labels, images);
        }
    }

    private static void add(StringBuilder list, String item) {
        if (list.length() > 0) list.append(", ");
        list.append(item);
    }

    private void show() {
        String now = describe();
        if (now.equals(shown)) return;
        shown = now;
        System.out.printf("[%6.2f s] %s%n", (System.nanoTime() - startTime) / 1e9, now);
    }
}

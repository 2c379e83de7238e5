/*
 * Tests the game list reached from MenuScreen2's more-games button: its count badge, the grid of
 * icons and titles, the store link a tap opens, and what happens when the list cannot be loaded.
 * Device.start takes the server's JSON body, or null for no answer, so each test sets the list; a
 * plain start serves the three games in PACKAGES. The grid's children are read by index, pairing
 * the i-th icon with the i-th title.
 */
package app.dialog;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import app.game.GameManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import host.Device;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MoreGamesTest {
    /**
     * Maps each title shown in the grid to the package whose store page a tap must open.
     */
    private static final Map<String, String> PACKAGES = Map.of("Đố Vui", "com.example.dovui",
            "Ghép Chữ", "com.example.ghepchu", "Xếp Hình", "com.example.xephinh");

    @Test
    public void threeGamesShowWithBadgeAndATapOpensTheStorePage() throws Exception {
        Device d = menu(Device.start());
        // the device has a store app that takes market:// links
        ComponentName store = new ComponentName("com.android.vending", "Store");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // Registers a store activity with a market-scheme VIEW filter on Robolectric's package
        // manager, so such an intent can resolve.
        Shadows.shadowOf(d.activity.getPackageManager()).addActivityIfNotPresent(store);
        Shadows.shadowOf(d.activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        // The badge appears once the list has loaded, showing how many games it holds.
        d.until(() -> MenuScreen2.instance.gameCountBadge.isVisible(), 10);
        assertEquals("badge", "3", MenuScreen2.instance.gameCountLabel.getText().toString().trim());
        tapMoreGames(d);
        d.until(() -> Device.visible(GameGridPopup.instance), 5);
        assertEquals(PACKAGES.keySet(), new HashSet<>(titles()));

        Image game = icons().get(0);
        // Child 0 is the first icon and child 1 its title, so the title tells which package the
        // tap must open.
        Label title = (Label) GameGridPopup.instance.grid.getChildren().get(1);
        while (Shadows.shadowOf(d.activity).getNextStartedActivity() != null) ;
        d.tap(game);
        Intent[] started = new Intent[1];
        // The one-element array lets the polling lambda keep the intent it found.
        d.until(() -> (started[0] = Shadows.shadowOf(d.activity).getNextStartedActivity()) != null, 5);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("market://details?id=" + PACKAGES.get(title.getText().toString()), started[0].getDataString());
        d.end();
    }

    @Test
    public void tenGamesShowEightOverTwoRowsWithTheirIcons() {
        // even games have a real icon, odd ones a broken one: any 8 of the 10 hold both kinds
        StringBuilder json = new StringBuilder("{\"crossData\": [");
        // Builds a crossData list of 10 games, "Game 0" to "Game 9", with package com.example.gN
        // and an icon that is the readable one for even N and the broken one for odd N.
        for (int i = 0; i < 10; i++)
            json.append(i == 0 ? "" : ",").append("{\"name_vi\": \"Game " + i + "\", \"packageUrl\": \"com.example.g" + i
                    + "\", \"icon128\": \"http://api.gamestudio.example/icons/" + (i % 2 == 0 ? "dovui" : "broken") + ".png\"}");
        // Instances are static and survive from an earlier test, so waiting for a different one
        // shows this start built its own popup.
        GameGridPopup earlier = GameGridPopup.instance; // left from a test before
        Device d = Device.start(json.append("]}").toString());
        d.until(() -> GameGridPopup.instance != earlier && GameGridPopup.instance.shown, 60);
        // Before the menu shows, every icon still has the 180-wide placeholder texture.
        for (Image icon : icons()) assertEquals("placeholder first", 180, texWidth(icon));

        menu(d);
        tapMoreGames(d);
        d.until(() -> Device.visible(GameGridPopup.instance), 5);
        // Ten games come in but eight are shown, and the badge counts those eight.
        assertEquals("badge", "8", MenuScreen2.instance.gameCountLabel.getText().toString().trim());
        List<String> titles = titles();
        assertEquals(8, new HashSet<>(titles).size());
        Map<Float, Integer> rows = new HashMap<>();
        // Icons are grouped by their y; exactly two values with four icons each means two rows of
        // four, whatever order the map yields.
        for (Image icon : icons()) rows.merge(icon.getY(), 1, Integer::sum);
        assertEquals("two rows of four", List.of(4, 4), new ArrayList<>(rows.values()));

        List<Image> icons = icons();
        // Waits until every game with a readable icon has its 128-wide texture.
        d.until(() -> {
            for (int i = 0; i < 8; i++)
                if (real(titles.get(i)) && texWidth(icons.get(i)) != 128) return false;
            return true;
        }, 10);
        // Ten more frames give broken downloads time to fail; those must keep the 180 placeholder.
        d.frames(10);
        for (int i = 0; i < 8; i++) {
            TextureRegionDrawable drawable = (TextureRegionDrawable) icons.get(i).getDrawable();
            // "Game 4" expects 128 and "Game 3" expects 180.
            int expected = real(titles.get(i)) ? 128 : 180;
            assertEquals(titles.get(i) + " icon", expected, drawable.getRegion().getRegionWidth());
            assertEquals(titles.get(i) + " texture", expected, texWidth(icons.get(i)));
        }
        d.end();
    }

    @Test
    public void serverDownShowsNothingAndTheMenuStillWorks() {
        // A null body stands for a server that does not answer.
        Device d = menu(Device.start(null));
        d.frames(30);
        tapMoreGames(d);
        d.frames(40);
        // After 70 frames and a tap, neither the badge nor the popup appears.
        assertFalse("badge", MenuScreen2.instance.gameCountBadge.isVisible());
        assertFalse("popup", Device.visible(GameGridPopup.instance));

        // The start button must still start a game without the list.
        d.tap(Device.image(MenuScreen2.instance.contentGroup, "btStart"));
        d.until(() -> !Device.visible(MenuScreen2.instance), 5);
        assertTrue("game started", GameManager.playing);
        d.end();
    }

    private static Device menu(Device d) {
        d.until(() -> Device.visible(MenuScreen2.instance) && !LoadingScreen.instance.isVisible(), 60);
        return d;
    }

    private static void tapMoreGames(Device d) {
        Image button = Device.image(MenuScreen2.instance.contentGroup, "btMoreGame");
        // The button's right edge must sit at 1280 in stage units.
        assertEquals("at the right edge", 1280, button.getRight(), 0.5);
        d.tap(button);
    }

    private static boolean real(String title) {
        // "Game 6" gives substring "6", which is even, so its icon is the readable one.
        return Integer.parseInt(title.substring(5)) % 2 == 0;
    }

    private static int texWidth(Image icon) {
        // Width of the texture behind the drawable: 180 for the placeholder, 128 once loaded.
        return ((TextureRegionDrawable) icon.getDrawable()).getRegion().getTexture().getWidth();
    }

    private static List<Image> icons() {
        List<Image> list = new ArrayList<>();
        for (Actor a : GameGridPopup.instance.grid.getChildren()) if (a instanceof Image) list.add((Image) a);
        return list;
    }

    private static List<String> titles() {
        List<String> list = new ArrayList<>();
        for (Actor a : GameGridPopup.instance.grid.getChildren())
            if (a instanceof Label) list.add(((Label) a).getText().toString());
        return list;
    }
}

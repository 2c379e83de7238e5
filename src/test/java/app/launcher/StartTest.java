/*
 * Starts the game on a Robolectric device with two bests already saved. It checks that the loading
 * screen and its running particle come first, then draws frames until the menu has replaced it,
 * and checks the menu music and the saved values the menu shows. Last, a texture is loaded outside
 * the loading queue and texture filters are set, and the test expects both calls to finish without
 * throwing.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ParticleActor;
import app.SoundManager;
import app.assets.AssetEntry;
import app.dialog.LoadingScreen;
import app.dialog.MenuScreen2;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartTest {
    @Test
    public void startShowsLoadingThenMenuWithMusicAndSavedBests() {
        // commit writes synchronously and runs before Device.start, so the menu built during
        // loading already has 7 and 42 to show.
        RuntimeEnvironment.getApplication().getSharedPreferences("Save", 0).edit()
                .putInt("bestCauHoi", 7).putInt("bestCauDung", 42).commit();
        Device d = Device.start();

        assertTrue("loading screen first", Device.visible(LoadingScreen.instance));
        assertTrue(LoadingScreen.instance.loadingLabel.getText().toString().startsWith("LOADING"));
        ParticleActor particle = (ParticleActor) LoadingScreen.instance.contentGroup.getChildren().get(0);
        assertFalse("the loading particle plays", particle.inactive);

        // The menu being visible is not enough, because the loading screen must also be gone; this
        // allows at most 60 s of frames.
        d.until(() -> Device.visible(MenuScreen2.instance) && !Device.visible(LoadingScreen.instance), 60);
        assertSame(CalmeVo.Loader.getMusic("bg_play3"), SoundManager.instance.music);
        assertTrue("menu music plays", SoundManager.instance.music.isPlaying());
        assertEquals("7", MenuScreen2.instance.bestStreakValue.getText().toString());
        assertEquals("42", MenuScreen2.instance.totalCorrectValue.getText().toString());

        // A late texture is registered, as registerAssets does, but never queued.
        CalmeVo.Loader.instance.loadAsset(new AssetEntry("Texture:late:ui/late.png:1:false"), false, false);
        CalmeVo.Loader.instance.setTextureFilters();
        d.end();
    }
}

/*
 * Drives the menu's popups on a simulated Device: rules and ranking opened from MenuScreen, the
 * two volume sliders in the settings popup, and PopupDialog's menu and continue buttons. Each test
 * starts with menu(), which waits for loading to end and enters MenuScreen, then taps actors at
 * their screen position and waits with until() for popups to show or hide. Helpers walk the actor
 * tree recursively, so buttons are found by their label text rather than through fields.
 */
package app.dialog;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import app.SoundManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import host.Device;
import java.util.*;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import scene.Slideshow;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MenusTest {
    @Test
    public void menuScreenOpensRulesAndRanking() {
        Device d = menu();
        // Texts are read from the whole content tree, so labels nested in buttons count too.
        Group menu = MenuScreen.instance.contentGroup;
        assertTrue(labels(menu).containsAll(List.of("BẮT ĐẦU", "ĐĂNG NHẬP FB", "THỂ LỆ", "BẢNG XẾP HẠNG", "Guest")));
        assertTrue(Device.visible(Device.image(menu, "btSetting")) && Device.visible(MenuScreen.instance.avatarImage));

        d.tap(button(menu, "THỂ LỆ"));
        d.until(() -> Device.visible(RulesPopup.instance), 5);
        Group rules = (Group) RulesPopup.instance.scrollPane.getActor();
        List<String> text = labels(rules);
        assertTrue(text.get(0).startsWith("1. TÊN CUỘC THI"));
        assertEquals("Email: support@studio.example", text.get(text.size() - 1));
        // Every line must lie within the content group's height, so scrolling the pane can bring
        // each one into view.
        for (Actor line : rules.getChildren())
            assertTrue("can scroll to " + line, line.getY() >= 0 && line.getTop() <= rules.getHeight());
        close(d, RulesPopup.instance);

        // Opened twice, so a second opening must still hold exactly 12 rows.
        for (int open = 0; open < 2; open++) {
            d.tap(button(menu, "BẢNG XẾP HẠNG"));
            d.until(() -> Device.visible(RankingPopup.instance), 5);
            assertEquals("rows", 12, RankingPopup.instance.list.getChildren().size);
            for (int r = 1; r <= 12; r++) {
                Group row = (Group) RankingPopup.instance.list.getChildren().get(r - 1);
                // Ranks 1 to 3 show an image top1 to top3 and no number; from rank 4 the number is
                // a label. Rank 5 checks "top3" is absent and "5" is present.
                String medal = "top" + Math.min(r, 3);
                assertEquals("medal of " + r, r <= 3, Device.image(row, medal) != null);
                assertEquals("number of " + r, r > 3, labels(row).contains("" + r));
            }
            close(d, RankingPopup.instance);
        }
        d.end();
    }

    @Test
    public void settingsSlidersSetMusicAndVoiceVolume() {
        Device d = menu();
        d.tap(Device.image(MenuScreen.instance.contentGroup, "btSetting"));
        FeedbackPopup settings = FeedbackPopup.instance;
        d.until(() -> Device.visible(settings), 5);
        // The first Slider in tree order is the music slider; the second search excludes it to
        // reach the voice slider.
        Slider music = (Slider) find(settings.contentGroup, a -> a instanceof Slider);
        dragToMiddle(d, music);
        // The 0.02 tolerance allows for the knob stopping slightly off the exact middle.
        assertEquals("music", 0.5f, SoundManager.volume, 0.02f);
        assertEquals("music clip", 0.5f, SoundManager.instance.music.getVolume(), 0.02f);
        dragToMiddle(d, (Slider) find(settings.contentGroup, a -> a instanceof Slider && a != music));
        assertEquals("voice", 0.5f, Slideshow.instance.volume, 0.02f);
        close(d, settings);
        d.end();
        SoundManager.volume = 1; // static: back to full for later tests
    }

    @Test
    public void popupDialogMenuRunsActionContinueCloses() {
        Device d = menu();
        PopupDialog popup = PopupDialog.instance;
        // A one-element array lets the lambda increment a count the test can read.
        int[] runs = {0};
        popup.showMessage("Hết giờ!", () -> runs[0]++);
        assertEquals("Hết giờ!", popup.messageLabel.getText().toString());
        assertTrue(Device.visible(popup.continueButton) && Device.visible(popup.menuButton) && !popup.replayButton.isVisible());
        d.tap(popup.menuButton);
        d.until(() -> !popup.isVisible(), 5);
        assertEquals("menu runs the action", 1, runs[0]);

        popup.showMessage("Tạm dừng", () -> runs[0]++);
        d.tap(popup.continueButton);
        d.until(() -> !popup.isVisible(), 5);
        // The count stays 1: continue closes the dialog without running the action.
        assertEquals("continue only closes", 1, runs[0]);
        d.end();
    }

    private static Device menu() {
        Device d = Device.start();
        // MenuScreen2 showing with the loading screen gone marks the end of startup; MenuScreen is
        // then entered so the tests can use its buttons.
        d.until(() -> Device.visible(MenuScreen2.instance) && !LoadingScreen.instance.isVisible(), 60);
        MenuScreen.instance.enterScreen();
        return d;
    }

    private static void close(Device d, BaseScreen screen) {
        // Every BaseScreen closes through a "bt_x" image in its content group.
        d.tap(Device.image(screen.contentGroup, "bt_x"));
        d.until(() -> !screen.isVisible(), 5);
    }

    private static void dragToMiddle(Device d, Slider slider) {
        // The press starts at the knob's centre with the slider at full, which is where full
        // volume puts it.
        float w = slider.getWidth(), knob = slider.getStyle().knob.getMinWidth();
        float[] xs = {w - knob / 2, w / 2, w / 2}; // knob at the right end, then the middle
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // All three events share one down time t and are 50 ms apart, as one Android gesture
        // needs.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Slider-local points go to stage coordinates, then to screen pixels, which the view's
            // touch handling expects.
            Vector2 at = slider.getStage().stageToScreenCoordinates(slider.localToStageCoordinates(new Vector2(xs[i], slider.getHeight() / 2)));
            MotionEvent event = MotionEvent.obtain(t, t + 50 * i, actions[i], at.x, at.y, 0);
            d.graphics.getView().dispatchTouchEvent(event);
            event.recycle();
            // A frame after each event lets the stage handle it before the next arrives.
            d.frame();
        }
    }

    private static Actor button(Group group, String text) {
        // The label's parent is the group that takes the tap.
        return find(group, a -> a instanceof Label && ((Label) a).textEquals(text)).getParent();
    }

    private static Actor find(Group group, Predicate<Actor> p) {
        for (Actor a : group.getChildren()) {
            // Depth first: a child is tested before its own children, and the first match in child
            // order wins.
            Actor found = p.test(a) ? a : a instanceof Group ? find((Group) a, p) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth first, so texts come in child order, which the rules test relies on for its first and
     * last line.
     */
    private static List<String> labels(Group group) {
        List<String> list = new ArrayList<>();
        for (Actor a : group.getChildren()) {
            if (a instanceof Label) list.add(((Label) a).getText().toString());
            if (a instanceof Group) list.addAll(labels((Group) a));
        }
        return list;
    }
}

/*
 * Plays classic games through the real screens on a simulated Device: ten right answers in a row
 * to win, running out of time, lifelines paid by video or diamonds, and leaving through the home
 * button. Saved values live in the "Save" shared preferences, so tests seed diamonds and bests
 * there before starting and read them back afterwards. Each game starts with startClassic(), and
 * answers are tapped by slot, taking the right one from correctIndex.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.dialog.MenuScreen2;
import app.dialog.PopupDialog;
import app.dialog.QuizScreen;
import app.dialog.ResultPopup;
import app.dialog.RewardPopup;
import app.quiz.QuestionBank;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import host.Device;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import scene.Countdown;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClassicGameTest {
    private static SharedPreferences prefs() {
        // Mode 0 is private; this is the store the game reads and writes its counters in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Save", 0);
    }

    private static String text(Group answerSlot) {
        // Child 1 of an answer slot is its text label.
        return ((Label) answerSlot.getChildren().get(1)).getText().toString();
    }

    /** The main menu's start button, tapped: the first question of a classic game, its countdown on. */
    private static Device startClassic() {
        Device d = Device.start();
        d.until(() -> Device.visible(MenuScreen2.instance) && !Device.visible(app.dialog.LoadingScreen.instance), 60);
        d.tap(Device.image(MenuScreen2.instance.contentGroup, "btStart"));
        // The timer reading 00:59 shows the first question is up and its countdown has started
        // from one minute.
        d.until(() -> "00:59".equals(QuizScreen.instance.timerLabel.getText().toString()), 5);
        return d;
    }

    private static void answer(Device d, boolean right) {
        QuizScreen q = QuizScreen.instance;
        // A wrong slot is the next one after the right one, wrapping around: with 4 answers and
        // the right one in slot 3, slot 0 is tapped.
        d.tap(q.answerOptions[right ? q.correctIndex : (q.correctIndex + 1) % QuestionBank.selected.answers.length]);
        assertTrue("the answer's result shows", q.continueButton.isVisible());
    }

    /** The countdown runs while the question waits for its answer. */
    private static void countdownRuns(Device d) {
        float before = GameMode.instance.timer.remaining;
        // The countdown must go down within 2 of waiting.
        d.until(() -> GameMode.instance.timer.remaining < before, 2);
    }

    @Test
    public void tenRightAnswersInARowWinAndReplayStartsAgain() {
        // Seeds 20 diamonds, a best question of 3 and a right-answer count of 7.
        prefs().edit().putInt("diamond", 20).putInt("bestCauHoi", 3).putInt("bestCauDung", 7).commit();
        Device d = startClassic();
        QuizScreen q = QuizScreen.instance;
        GameMode mode = GameMode.instance;
        assertTrue(mode instanceof ClassicMode);

        answer(d, true);
        assertTrue("the countdown stops while the result shows", mode.timer.stopped);
        float left = mode.timer.remaining;
        // While the wheel counts up to a tenth, the stopped timer keeps the same remaining time.
        d.until(() -> q.wheel.getHeight() >= q.wheel.maxValue / 10 - 0.5f, 2);
        assertEquals(left, mode.timer.remaining, 0);
        // One right answer gives 20 + 5 = 25 diamonds and 7 + 1 = 8 right answers, while the best
        // of 3 beats question 1.
        assertEquals(25, prefs().getInt("diamond", 0));
        assertEquals("a best of 3 stays", 3, prefs().getInt("bestCauHoi", 0));
        assertEquals(8, prefs().getInt("bestCauDung", 0));

        d.tap(q.continueButton);
        assertEquals(2, mode.questionIndex);
        countdownRuns(d);
        answer(d, false);
        d.tap(q.continueButton);
        // After a wrong answer, continue goes back to question 1.
        assertEquals("a wrong answer starts over", 1, mode.questionIndex);

        Set<Integer> questions = new HashSet<>();
        Set<Integer> rightSlots = new HashSet<>();
        for (int i = 1; i <= 10; i++) {
            assertEquals(i, mode.questionIndex);
            countdownRuns(d);
            String[] answers = QuestionBank.selected.answers.clone();
            assertEquals(QuestionBank.selected.question, q.questionLabel.getText().toString());
            // answers[0] of the bank's question is the right one, and it must be in the slot
            // marked correct.
            assertEquals(answers[0], text(q.answerOptions[q.correctIndex]));
            String[] shown = new String[answers.length];
            for (int s = 0; s < shown.length; s++) shown[s] = text(q.answerOptions[s]);
            Arrays.sort(answers);
            Arrays.sort(shown);
            // Sorted, the shown texts must equal the bank's answers, so shuffling loses or adds
            // none.
            assertEquals(Arrays.asList(answers), Arrays.asList(shown));
            questions.add(QuestionBank.selected.index);
            rightSlots.add(q.correctIndex);
            answer(d, true);
            d.tap(q.continueButton);
        }
        assertEquals("10 questions of the bank", 10, questions.size());
        // Across ten questions the right answer must not always be in the same slot.
        assertTrue("answers are shuffled", rightSlots.size() > 1);
        assertTrue("won", Device.visible(ResultPopup.instance));
        assertEquals("00001", ResultPopup.instance.heartScore.label.getText().toString());
        assertEquals(10, prefs().getInt("bestCauHoi", 0));
        // The earlier 8 plus ten more right answers gives 18, and the best question becomes 10.
        assertEquals(18, prefs().getInt("bestCauDung", 0));
        // 25 + 10 × 5 = 75 diamonds.
        assertEquals(75, prefs().getInt("diamond", 0));

        // the countdown of a won game stays stopped: it must not end the game again as a loss
        mode.timer.remaining = 0.05f;
        d.frames(10);
        // Remaining time is unchanged after 10 frames, so the won game's countdown no longer runs.
        assertEquals(0.05f, mode.timer.remaining, 0);
        assertFalse(scene.Slideshow.instance.paused);

        d.tap(ResultPopup.instance.replayButton);
        d.until(() -> !ResultPopup.instance.isVisible(), 2);
        // Replay keeps the same mode object, back at question 1 with a full minute.
        assertSame(mode, GameMode.instance);
        assertEquals(1, mode.questionIndex);
        assertTrue(GameManager.playing && mode.timer.remaining > 59);
        countdownRuns(d);
        d.end();
    }

    @Test
    public void countdownRunningOutLosesAndResultHomeGoesToMenu() {
        Device d = startClassic();
        // 0.3 s runs out within a few frames, which must end the game as a loss.
        GameMode.instance.timer.remaining = 0.3f;
        d.until(() -> Device.visible(ResultPopup.instance), 3);
        assertFalse(GameManager.playing);
        assertEquals("no heart for a loss", "00000", ResultPopup.instance.heartScore.label.getText().toString());
        d.tap(Device.image(ResultPopup.instance.contentGroup, "btHome"));
        d.until(() -> Device.visible(MenuScreen2.instance) && !ResultPopup.instance.isVisible(), 2);
        d.end();
    }

    @Test
    public void lifelinesByVideoOrByDiamonds() {
        prefs().edit().putInt("diamond", 100).commit();
        Device d = startClassic();
        QuizScreen q = QuizScreen.instance;
        GameMode mode = GameMode.instance;
        RewardPopup popup = RewardPopup.instance;

        // With 100 diamonds the reward popup offers both the video and the diamond claim.
        d.tap(q.moreTimeButton);
        assertTrue("claim offered with 100 diamonds", Device.visible(popup.claimButton));
        d.tap(popup.videoButton);
        d.until(() -> !q.moreTimeButton.isVisible(), 2);
        // The video adds 60 s to about 59, so more than 100 remains and the timer reads 01:xx;
        // diamonds stay at 100.
        assertTrue("60 s more", mode.timer.remaining > 100);
        assertTrue(q.timerLabel.getText().toString().startsWith("01:"));
        assertEquals(100, mode.diamonds);

        d.until(() -> !popup.isVisible(), 2);
        d.tap(q.fiftyFiftyButton);
        d.tap(popup.claimButton);
        d.until(() -> !q.fiftyFiftyButton.isVisible(), 2);
        // The fifty-fifty claim costs all 100 diamonds.
        assertEquals(0, prefs().getInt("diamond", -1));
        int shown = 0;
        for (Group slot : q.answerOptions) if (slot.isVisible()) shown++;
        // Fifty-fifty leaves two answers, the right one among them.
        assertEquals(2, shown);
        assertTrue(q.answerOptions[q.correctIndex].isVisible());

        answer(d, true);
        d.tap(q.continueButton);
        d.until(() -> !popup.isVisible(), 2);
        d.tap(q.moreTimeButton);
        assertTrue(Device.visible(popup));
        // The right answer brings diamonds to 0 + 5 = 5, too few for the claim.
        assertFalse("no claim with 5 diamonds", Device.visible(popup.claimButton));
        d.end();
    }

    @Test
    public void homeAsksFirstAndLeavesTheGameStopped() {
        Device d = startClassic();
        Countdown timer = GameMode.instance.timer;
        Actor home = Device.image(QuizScreen.rootGroup, "btHome");
        // Home asks first through PopupDialog: continue keeps playing, menu leaves the game.
        d.tap(home);
        assertTrue(Device.visible(PopupDialog.instance));
        d.tap(PopupDialog.instance.continueButton);
        d.until(() -> !PopupDialog.instance.isVisible(), 2);
        assertTrue("the game goes on", GameManager.playing && !Device.visible(MenuScreen2.instance));

        d.tap(home);
        d.tap(PopupDialog.instance.menuButton);
        d.until(() -> Device.visible(MenuScreen2.instance) && !PopupDialog.instance.isVisible(), 2);
        assertFalse(GameManager.playing);
        // the left game's countdown must not run on, in the menu nor in the next game
        timer.remaining = 0.2f;
        d.frames(10);
        d.tap(Device.image(MenuScreen2.instance.contentGroup, "btStart"));
        countdownRuns(d);
        d.frames(10);
        // The left game's timer still holds 0.2 after frames in the menu and in the new game, so
        // it never ran.
        assertEquals(0.2f, timer.remaining, 0);
        assertTrue("the new game goes on", GameManager.playing && !Device.visible(ResultPopup.instance));
        d.end();
    }
}

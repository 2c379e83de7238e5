/*
 * Tests endless mode and the sound controls on a simulated Device: hearts and wrapping round the
 * question board, voice clips read for each question, the question bank's show counts, and the
 * mute buttons. The Device lives in a field so the @After method ends it even when a test fails.
 * Voice clips play one at a time from Slideshow, whose current clip and queue show what is read
 * and what waits.
 */
package app.game;

import static org.junit.Assert.*;

import CalmeVo.Loader;
import app.SoundManager;
import app.dialog.MenuScreen2;
import app.dialog.QuizScreen;
import app.dialog.ResultPopup;
import app.quiz.Question;
import app.quiz.QuestionBank;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import host.Device;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import scene.Slideshow;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EndlessAndSoundTest {
    private Device d;

    @After
    public void end() {
        if (d != null) d.end(); // also after a failed assertion
    }

    private void start() {
        d = Device.start();
        d.until(() -> Device.visible(MenuScreen2.instance), 60);
    }

    private void startEndless() {
        start();
        d.tap(Device.image(MenuScreen2.instance, "btEndless"));
    }

    private void quizShown() {
        d.until(() -> !Device.visible(MenuScreen2.instance), 5);
    }

    private static String text(Group g) {
        return ((Label) g.getChildren().get(1)).getText().toString();
    }

    private static String hearts() {
        // The heart count is the text label of the heart group, padded to five digits.
        return text(QuizScreen.instance.heartGroup);
    }

    /** A wrong answer in slot A or B. */
    private void wrong() {
        d.tap(QuizScreen.instance.answerOptions[QuizScreen.instance.correctIndex == 0 ? 1 : 0]);
        assertTrue("answer taken", QuizScreen.instance.continueButton.isVisible());
    }

    private void next() {
        d.tap(QuizScreen.instance.continueButton);
    }

    /**
     * True only while the named clip is the current one and is playing.
     */
    private boolean voicing(String clip) {
        Music m = Slideshow.instance.current;
        return m == Loader.getMusic(clip) && m.isPlaying();
    }

    @Test
    public void endlessHasThreeHeartsWrapsRoundAndEndsWhenTheyAreGone() {
        startEndless();
        quizShown();
        GameMode m = GameMode.instance;
        assertTrue(m instanceof EndlessMode);
        // Endless starts with 3 hearts and each wrong answer costs one.
        assertEquals("00003", hearts());
        wrong();
        assertEquals("00002", hearts());
        int n = m.board.size();
        // With N questions on the board, index N-1 makes the next one question N.
        m.questionIndex = n - 1;
        next();
        assertSame("question N", m.board.questions.get(n - 1), QuestionBank.selected);
        wrong();
        assertEquals("00001", hearts());
        assertFalse(Device.visible(ResultPopup.instance));
        next();
        // After question N the index wraps back to 1.
        assertEquals("after question N comes question 1", 1, m.questionIndex);
        assertSame(m.board.questions.get(0), QuestionBank.selected);
        wrong();
        assertEquals("00000", hearts());
        // The third wrong answer takes the last heart and ends the game.
        assertTrue("game over", Device.visible(ResultPopup.instance) && !GameManager.playing);
    }

    @Test
    public void soundButtonsMuteAndUnmuteMusicAndVoice() {
        start();
        List<Image> buttons = SoundManager.instance.soundButtons;
        // The list order is not fixed, so the menu's button is found by being inside MenuScreen2.
        Image menuButton = buttons.get(0).isDescendantOf(MenuScreen2.instance) ? buttons.get(0) : buttons.get(1);
        Image quizButton = buttons.get(0) == menuButton ? buttons.get(1) : buttons.get(0);
        Music music = SoundManager.instance.music;
        assertTrue(music.isPlaying());
        d.tap(menuButton);
        // Tapping either button switches both images.
        for (Image b : buttons) assertTrue(Device.shows(b, "btSoundOff"));
        assertFalse("music stops", music.isPlaying());
        d.tap(menuButton);
        for (Image b : buttons) assertTrue(Device.shows(b, "btSoundOn"));
        assertTrue("music comes back", music.isPlaying());

        d.tap(Device.image(MenuScreen2.instance, "btEndless"));
        quizShown();
        d.until(() -> Slideshow.instance.current.isPlaying(), 3);
        Music voice = Slideshow.instance.current;
        d.tap(quizButton);
        for (Image b : buttons) assertTrue(Device.shows(b, "btSoundOff"));
        assertFalse("voice stops", voice.isPlaying());
        // Muting stops the current clip and empties the waiting queue.
        assertTrue("queue cleared", Slideshow.instance.queue.isEmpty());
        d.tap(quizButton);
        for (Image b : buttons) assertTrue(Device.shows(b, "btSoundOn"));
        // Unmuting in the quiz brings the voice back but not the menu music.
        assertFalse("no menu music in the quiz", music.isPlaying());

        d.tap(quizButton);
        wrong();
        next();
        d.frames(5);
        // Two clips per answer, a letter and the answer text, wait while muted: four answers leave
        // 8.
        assertEquals("muted, the next question's clips wait in the queue",
                2 * QuestionBank.selected.answers.length, Slideshow.instance.queue.size());
        d.tap(quizButton);
        // Unmuted, the queue plays on, starting the letter clip "a".
        d.until(() -> voicing("a"), 3); // unmuted, the queue goes on
    }

    @Test
    public void voiceReadsQuestionThenAnswersInShownOrderThenComment() {
        startEndless();
        int i = QuestionBank.selected.index;
        // Expected order: "q" and the question index, then for each slot its letter and
        // "a{i}-{k}", where k is the bank position of the answer shown there. Question 7 with bank
        // answer 2 in slot 0 gives "q7", "a", "a7-2".
        List<String> clips = new ArrayList<>(Arrays.asList("q" + i));
        List<String> answers = Arrays.asList(QuestionBank.selected.answers);
        for (int slot = 0; slot < answers.size(); slot++) {
            clips.add("abcd".substring(slot, slot + 1));
            clips.add("a" + i + "-" + answers.indexOf(text(QuizScreen.instance.answerOptions[slot])));
        }
        for (String clip : clips) d.until(() -> voicing(clip), 3);
        wrong();
        // A wrong answer plays the question's comment clip "c" plus its index.
        assertTrue(voicing("c" + i));
    }

    @Test
    public void bankCountsShownQuestionsSortsAtRestartAndSaves() {
        startEndless();
        quizShown();
        List<Question> shown = new ArrayList<>();
        // Three wrong answers end the game, each question counted once when shown.
        for (int k = 0; k < 3; k++) {
            if (k > 0) next();
            shown.add(QuestionBank.selected);
            assertEquals("counted", 1, QuestionBank.selected.count);
            wrong();
        }
        d.tap(ResultPopup.instance.replayButton);
        List<Question> qs = QuestionBank.instance.questions;
        // Replay sorts the bank by count, so a question not yet shown comes first and the three
        // shown ones move to the end in the order they were shown.
        assertFalse("least shown first", shown.contains(QuestionBank.selected));
        assertEquals(shown, qs.subList(qs.size() - 3, qs.size()));
        int total = 0;
        for (JsonValue q : new JsonReader().parse(Gdx.files.local("save.txt"))) total += q.getInt("count");
        // The three shown questions plus the replay's first give a saved total of 4.
        assertEquals("saved counts", 4, total);
    }

    @Test
    public void questionShownAgainIsVoicedAgain() {
        startEndless();
        quizShown();
        Question first = QuestionBank.selected;
        wrong();
        // Setting the index to the board size makes the next question wrap round to the first.
        GameMode.instance.questionIndex = GameMode.instance.board.size();
        next();
        assertSame(first, QuestionBank.selected);
        assertTrue("q" + first.index + " plays again", voicing("q" + first.index));
    }

    @Test
    public void classicAfterALostEndlessGameVoicesItsFirstQuestion() {
        startEndless();
        quizShown();
        for (int k = 0; k < 3; k++) {
            if (k > 0) next();
            wrong();
        }
        d.tap(Device.image(ResultPopup.instance, "btHome"));
        d.until(() -> Device.visible(MenuScreen2.instance), 5);
        d.tap(Device.image(MenuScreen2.instance, "btStart"));
        assertTrue(GameMode.instance instanceof ClassicMode);
        assertTrue("q plays", voicing("q" + QuestionBank.selected.index));
    }

    @Test
    public void savedCountsAreReadAtTheNextStart() throws Exception {
        // Copies the bank file with the first count set to 5 into the app's files dir, where it is
        // read at start; sorted by count, question 1 must not be first.
        String bank = new String(Files.readAllBytes(new File("src/main/assets/save.txt").toPath()), "UTF-8");
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.txt").toPath(),
                bank.replaceFirst("\"count\": 0", "\"count\": 5").getBytes("UTF-8"));
        startEndless();
        assertNotEquals("question 1 was shown 5 times before, so it comes last", 1, QuestionBank.selected.index);
    }

    @Test
    public void fourthAnswerCanBeTappedInEndless() {
        startEndless();
        quizShown();
        // Slot index 3 is answer D, which endless shows and accepts.
        d.tap(QuizScreen.instance.answerOptions[3]);
        assertTrue("answer D taken", QuizScreen.instance.continueButton.isVisible());
    }
}

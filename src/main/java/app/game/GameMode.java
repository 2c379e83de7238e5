/*
 * Base class for the game modes, holding the shared state: the most recently constructed mode in
 * the static instance, plus question index, diamonds, hearts, score, timer and the question bank.
 * restart sorts the bank and calls showQuestion, which counts the question and calls setupBoard to
 * shuffle the answer order and send it to QuizScreen and Slideshow. Diamonds are stored on every
 * change; hearts are only shown.
 */
package app.game;

import app.PlatformBridge;
import app.dialog.QuizScreen;
import app.launcher.GameActivity;
import app.quiz.Question;
import app.quiz.QuestionBank;
import scene.Countdown;
import scene.Slideshow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameMode {
    public static GameMode instance;

    public String modeName;
    /**
     * Question numbers start at 1; restart sets this back to 1.
     */
    public int questionIndex = 1;
    public int diamonds, hearts, score = 0;
    public boolean started = false;

    public Countdown timer;
    public QuestionBank board;

    public GameMode() {
        instance = this;
        loadStats();
    }

    /**
     * Inclusive check: with 10 diamonds, an amount of 10 returns true.
     */
    public boolean hasDiamonds(int amount) {
        return diamonds >= amount;
    }

    /**
     * Called when the player answers a card.
     */
    public void onAnswer(boolean correct) {
        throw null;
    }

    /**
     * Called when the game ends.
     */
    public void onGameEnd(boolean win) {
        started = false;
        GameActivity.platform.showFullscreen();
    }

    /**
     * A 60-second Countdown whose progress is forwarded to QuizScreen; when it finishes, the game
     * ends as a loss.
     */
    public void initTimer() {
        timer = new Countdown(60f, QuizScreen.rootGroup);
        timer.listener = new Countdown.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                QuizScreen.instance.updateTimer(progress);
            }
        };
        timer.onFinish = new Runnable() {
            @Override
            public void run() {
                GameManager.instance.endGame(false);
            }
        };
    }

    /**
     * Diamonds share one key across modes, while the heart key is prefixed by modeName, for
     * example "classicheart".
     */
    public final void loadStats() {
        diamonds = PlatformBridge.getInt("diamond", 0);
        hearts = PlatformBridge.getInt(modeName + "heart", 0);
        QuizScreen.instance.setDiamondCount(diamonds);
        QuizScreen.instance.setHeartCount(hearts);
    }

    public void resetTimer() {
    }

    public void nextQuestion() {
        throw null;
    }

    /**
     * With 4 answers the order starts as [0, 1, 2, 3] and is shuffled, say to [2, 0, 3, 1]. The
     * same list goes to QuizScreen and Slideshow, so both show the answers in the same order.
     */
    public void setupBoard() {
        Question question = QuestionBank.selected;
        List<Integer> answerOrder = new ArrayList<Integer>();
        for (int i = 0; i < question.answers.length; i++)
            answerOrder.add(i);
        Collections.shuffle(answerOrder);

        QuizScreen.instance.showQuestion(question.question, question.answers, answerOrder);
        Slideshow.instance.load(QuestionBank.selected.index, QuestionBank.selected.answers, answerOrder);
        Slideshow.instance.showStart();
    }

    /**
     * The count is raised each time a question is shown, and sortByCount in restart reorders the
     * bank by these counts.
     */
    public void showQuestion(int index) {
        board.incrementCount(index);
        setupBoard();
        started = true;
    }

    public void restart() {
        score = 0;
        questionIndex = 1;
        board.sortByCount();
        QuizScreen.instance.startWheel();
        showQuestion(questionIndex);
    }

    public void pause() {
        Slideshow.instance.clearQueue();
    }

    public void addDiamonds(int amount) {
        diamonds += amount;
        QuizScreen.instance.setDiamondCount(diamonds);
        PlatformBridge.putInt("diamond", diamonds);
    }

    /**
     * Unlike addDiamonds, the new value is only shown and not stored.
     */
    public void addHearts(int amount) {
        hearts += amount;
        QuizScreen.instance.setHeartCount(hearts);
    }

}

/*
 * Runs an open-ended round with hearts as lives and no timer. restart sets 3 hearts and shows
 * question 1. Each correct answer adds 5 diamonds and a point, and each wrong one costs a heart,
 * ending the game when hearts reach 0. nextQuestion cycles through the bank and starts over after
 * its last question.
 */
package app.game;

import app.PlatformBridge;
import app.SoundManager;
import app.dialog.QuizScreen;
import app.dialog.ResultPopup;
import app.launcher.GameActivity;
import app.quiz.QuestionBank;
import scene.Slideshow;

public class EndlessMode extends GameMode {


    /**
     * Unlike ClassicMode, this does not create a timer, and the game HUD is hidden.
     */
    public EndlessMode() {

        instance = this;
        board = QuestionBank.instance;
        modeName = "endless";
        loadStats();

        QuizScreen.instance.hideGameHud();

    }

    @Override
    public void onAnswer(boolean correct) {

        if (correct) {
            addDiamonds(5);
            SoundManager.playSound("correct");
            GameActivity.platform.logQuestionCompleted("endless", "" + QuestionBank.selected.index);

            score++;
            PlatformBridge.putInt("bestCauDung", ++GameManager.bestCorrect);
        } else {
            addHearts(-1);
            SoundManager.playSound("wrong");
            GameActivity.platform.logQuestionFailed("endless", "" + QuestionBank.selected.index);
            // With 3 hearts, the third wrong answer drops them to 0 and ends the game; showResult
            // still runs afterward.
            if (hearts <= 0)
                GameManager.instance.endGame(false);
        }


        QuizScreen.instance.showResult(QuestionBank.selected.comment);

    }

    @Override
    public void onGameEnd(boolean win) {
        super.onGameEnd(win);
        if (win) {
            addHearts(1);
            SoundManager.playSound("win_game");
        } else {
            Slideshow.instance.paused = true;
            Slideshow.instance.clearQueue();
            SoundManager.playSound("gameover");
        }
        ResultPopup.instance.setResult(score, diamonds, hearts);

    }


    @Override
    public void nextQuestion() {
        // Wraps around the bank: with 20 questions, after question 20 the index resets to 0 and
        // then becomes 1.
        if (questionIndex >= board.size())
            questionIndex = 0;
        questionIndex++;
        showQuestion(questionIndex);

    }

    @Override
    public void showQuestion(int index) {

        super.showQuestion(index);
        GameActivity.platform.logQuestionStarted("endless", "" + QuestionBank.selected.index);

    }

    @Override
    public void restart() {

        score = 0;
        // Each run starts with 3 hearts, replacing the value loadStats read.
        hearts = 3;
        QuizScreen.instance.setHeartCount(hearts);
        Slideshow.instance.paused = false;
        super.restart();
    }
}

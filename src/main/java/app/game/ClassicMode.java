/*
 * Runs a ten-question round against a Countdown created by initTimer. restart sets questionIndex
 * to 1 and shows the first question, and showQuestion starts the timer. onAnswer awards diamonds
 * and records bests on a correct answer, or resets the index to 0 and re-sorts the bank on a wrong
 * one, then stops the timer. nextQuestion ends the game as a win after question 10, and timer
 * expiry ends it as a loss.
 */
package app.game;

import app.PlatformBridge;
import app.SoundManager;
import app.dialog.QuizScreen;
import app.dialog.ResultPopup;
import app.launcher.GameActivity;
import app.quiz.QuestionBank;
import scene.Slideshow;

public class ClassicMode extends GameMode {


    /**
     * modeName must be set before loadStats, because the heart key is built from it.
     */
    public ClassicMode() {
        instance = this;
        board = QuestionBank.instance;
        modeName = "classic";
        loadStats();

        QuizScreen.instance.showGameHud();
        initTimer();
    }

    @Override
    public void resetTimer() {
        // Extends the countdown by 60 seconds.
        timer.addTime(60f);
    }

    @Override
    public void onAnswer(boolean correct) {
        if (correct) {
            addDiamonds(5);
            QuizScreen.instance.setWheelProgress(questionIndex);
            SoundManager.playSound("correct");

            GameActivity.platform.logQuestionCompleted("classic", "" + QuestionBank.selected.index);

            // score holds the highest questionIndex answered correctly in this run; with score 3,
            // a correct answer on question 4 raises it to 4. bestQuestions keeps the maximum
            // across runs and is stored.
            if (questionIndex > score) {
                score = questionIndex;
                if (score > GameManager.bestQuestions) {
                    GameManager.bestQuestions = score;
                }
                PlatformBridge.putInt("bestCauHoi", GameManager.bestQuestions);
            }
            // Counts every correct answer across all runs; the increment happens before the value
            // is stored.
            PlatformBridge.putInt("bestCauDung", ++GameManager.bestCorrect);
        } else {
            // Resetting to 0 makes the next nextQuestion show question 1 again.
            questionIndex = 0;
            board.sortByCount();
            QuizScreen.instance.resetWheel();
            SoundManager.playSound("wrong");
            GameActivity.platform.logQuestionFailed("classic", "" + QuestionBank.selected.index);
        }
        QuizScreen.instance.showResult(QuestionBank.selected.comment);
        timer.stop();
    }

    @Override
    public void onGameEnd(boolean win) {
        super.onGameEnd(win);
        timer.stop();
        if (win) {
            addHearts(1);
            SoundManager.playSound("win_game");
        } else {
            // On a loss the slideshow is paused and emptied; restart unpauses it.
            Slideshow.instance.paused = true;
            Slideshow.instance.clearQueue();
            SoundManager.playSound("gameover");
        }
        ResultPopup.instance.setResult(score, diamonds, hearts);
    }

    @Override
    public void nextQuestion() {
        // After question 10 is answered questionIndex is 10, so the round ends as a win; before
        // that it moves on, for example from 3 to 4.
        if (questionIndex >= 10) {
            GameManager.instance.endGame(true);
            return;
        }
        questionIndex++;
        showQuestion(questionIndex);
    }

    @Override
    public void showQuestion(int index) {
        super.showQuestion(index);
        GameActivity.platform.logQuestionStarted("classic", "" + QuestionBank.selected.index);
        // The timer runs while a question is shown and is stopped after each answer.
        timer.start();
    }

    @Override
    public void restart() {
        // The voice is let play again before super.restart shows the first question.
        Slideshow.instance.paused = false;
        super.restart();
        timer.reset();
        score = 0;
    }

    @Override
    public void pause() {
        super.pause();
        timer.stop();
    }
}

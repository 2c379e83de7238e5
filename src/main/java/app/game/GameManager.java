/*
 * Coordinates the game: the constructor reads the stored best counts, creates the screens and
 * popups, then the QuestionBank and Slideshow. startGame, pauseGame and endGame set the static
 * playing flag and delegate to the current GameMode.instance. fetchPuzzle downloads a JSON list on
 * a new thread, picks up to 8 random entries, and posts the building of their images and the grid
 * popup back through PlatformBridge.postRunnable.
 */
package app.game;

import app.BackgroundLoader;
import app.NetworkHelper;
import app.PlatformBridge;
import app.SoundManager;
import app.dialog.FeedbackPopup;
import app.dialog.GameGridPopup;
import app.dialog.MenuScreen;
import app.dialog.MenuScreen2;
import app.dialog.PopupDialog;
import app.dialog.QuizScreen;
import app.dialog.RankingPopup;
import app.dialog.ResultPopup;
import app.dialog.RewardPopup;
import app.dialog.RulesPopup;
import app.quiz.QuestionBank;
import scene.Slideshow;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameManager {

    public static GameManager instance;

    public static int bestQuestions;
    public static int bestCorrect;
    public static boolean playing;

    /**
     * initSystems runs first, so QuizScreen exists before initGameModes passes
     * QuizScreen.rootGroup to Slideshow.
     */
    public GameManager() {
        instance = this;
        bestQuestions = PlatformBridge.getInt("bestCauHoi", 0);
        bestCorrect = PlatformBridge.getInt("bestCauDung", 0);

        initSystems();
        initGameModes();
    }

    /**
     * playing is cleared before the mode handles the end of the game.
     */
    public void endGame(boolean win) {
        playing = false;
        GameMode.instance.onGameEnd(win);
    }

    public final void initGameModes() {

        new QuestionBank();
        new Slideshow(QuizScreen.rootGroup);
    }

    public final void initSystems() {
        new QuizScreen();
        new MenuScreen2().enterScreen();
        new MenuScreen();
        new RankingPopup();
        new RulesPopup();
        new RewardPopup();
        new ResultPopup();
        new PopupDialog();
        new FeedbackPopup();
        new GameGridPopup();

    }


    /**
     * Any exception while parsing or reading fields is dropped, and then no popup is shown.
     */
    public void fetchPuzzle() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apiUrl = "http://api.gamestudio.example/z/type.puzzle";
                String json = NetworkHelper.get(apiUrl);
                JsonReader reader = new JsonReader();
                try {
                    JsonValue root = reader.parse(json);
                    JsonValue cross = root.get("crossData");
                    List<JsonValue> array = new ArrayList<>();
                    for (int i = 0; i < cross.size; i++)
                        array.add(cross.get(i));

                    // Shuffling picks a different subset on each call; 12 entries give arrays of
                    // length 8, while 5 give length 5.
                    Collections.shuffle(array);
                    // Show at most 8 entries.
                    final String[] icons = new String[array.size() > 8 ? 8 : array.size()];
                    final String[] names = new String[icons.length];
                    final String[] urls = new String[icons.length];

                    for (int i = 0; i < icons.length; i++) {
                        names[i] = array.get(i).getString("name_vi");
                        urls[i] = array.get(i).getString("packageUrl");
                        icons[i] = array.get(i).getString("icon128");
                    }

                    // The drawables and the popup are created inside the posted runnable, not on
                    // the network thread.
                    PlatformBridge.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            final TextureRegionDrawable[] images = new TextureRegionDrawable[icons.length];
                            for (int i = 0; i < images.length; i++)
                                images[i] = new BackgroundLoader(icons[i], 180, 180).drawable;
                            GameGridPopup.instance.show(names, images, urls);
                        }
                    });

                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * Music stops and playing is set before restart shows the first question.
     */
    public void startGame() {
        SoundManager.stopMusic();
        playing = true;
        GameMode.instance.restart();
        QuizScreen.instance.playLightning();
    }

    /**
     * GameMode.instance may still be null here, so the pause is only forwarded when a mode exists.
     */
    public void pauseGame() {
        playing = false;
        if (GameMode.instance != null)
            GameMode.instance.pause();
    }

    /**
     * Only shows the lightning again; playing is left unchanged.
     */
    public void resumeGame() {
        if (QuizScreen.instance != null)
            QuizScreen.instance.showLightning();
    }

}

/*
 * Builds the main menu on contentGroup and routes its buttons into the game. Start and endless
 * clicks each construct a mode, call GameManager.instance.startGame and fade the menu out. The
 * more-games button opens GameGridPopup, fetching a puzzle first unless the count badge is
 * showing. enterScreen pauses the game, switches music, refreshes the two stat values and fetches
 * a puzzle before fading in. The static instance lets other screens reopen the menu and call
 * setGameCount.
 */
package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import app.game.ClassicMode;
import app.game.EndlessMode;
import app.game.GameManager;
import app.launcher.GameActivity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class MenuScreen2 extends BaseScreen {
   public static MenuScreen2 instance;
   /**
    * Guard flags for the two mode buttons. Each is set and cleared within one clicked call, so it
    * only blocks a nested click during that call.
    */
   public boolean startPending;
   public boolean endlessPending;
   public Group gameCountBadge;
   public Label gameCountLabel;
   public Label totalCorrectLabel;
   public Label totalCorrectValue;
   public Label bestStreakLabel;
   public Label bestStreakValue;

   public MenuScreen2() {
      instance = this;
      UiFactory.createCenteredImage(Loader.getTextureRegion("background"), contentGroup);
      UiFactory.createImageFromRegion(Loader.getTextureRegion("logoStart"), GameApp.screenHeight / 2, GameApp.screenWidth * 0.9F, Align.top, contentGroup);
      final Actor startButton = UiFactory.createImageButton(Loader.getTextureRegion("btStart"), GameApp.screenHeight / 2, GameApp.screenWidth / 2 - 80, Align.center, contentGroup);
      startButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            if (!MenuScreen2.this.startPending) {
               MenuScreen2.this.startPending = true;
               SoundManager.playPop();
               // The mode object is not kept here. It is constructed before startGame runs.
               new ClassicMode();
               GameManager.instance.startGame();
               MenuScreen2.this.exitScreen();
               MenuScreen2.this.startPending = false;
            }
         }
      });
      // Anchored by its top at the start button's bottom edge, so the endless button sits directly
      // under it.
      final Actor endlessButton = UiFactory.createImageButton(Loader.getTextureRegion("btEndless"), GameApp.screenHeight / 2, startButton.getY(Align.bottom), Align.top, contentGroup);
      endlessButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            if (!MenuScreen2.this.endlessPending) {
               MenuScreen2.this.endlessPending = true;
               SoundManager.playPop();
               new EndlessMode();
               GameManager.instance.startGame();
               MenuScreen2.this.exitScreen();
               MenuScreen2.this.endlessPending = false;
            }
         }
      });
      Actor leaderboardButton = UiFactory.createImageButton(Loader.getTextureRegion("btLeaderboard"), 10.0F, 80.0F, Align.bottomLeft, contentGroup);
      leaderboardButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // The leaderboard button only plays the pop sound.
            SoundManager.playPop();
         }
      });
      Image soundButton = UiFactory.createImageButton(Loader.getTextureRegion("btSoundOn"), 15.0F, GameApp.screenWidth - 35, Align.topLeft, contentGroup);
      // Handed to SoundManager. A click only calls toggleSound, and the quiz screen registers its
      // own sound button the same way.
      SoundManager.registerButton(soundButton);
      soundButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            SoundManager.toggleSound();
         }
      });
      final Actor moreGameButton = UiFactory.createImageButton(Loader.getTextureRegion("btMoreGame"), GameApp.screenHeight, 170.0F, Align.bottomRight, contentGroup);
      moreGameButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            SoundManager.playPop();
            // fetchPuzzle is skipped depending on gameCountBadge.isVisible(). The badge starts with
            // setVisible(false), and setGameCount is what passes true.
            if (!MenuScreen2.this.gameCountBadge.isVisible()) {
               GameManager.instance.fetchPuzzle();
            }

            // The popup opens whether or not a fetch was started.
            GameGridPopup.instance.enterScreen();
         }
      });
      // A 40 by 40 circle with the text "1", centered 30 left of the more-games button's right
      // edge and 20 below its top.
      this.gameCountBadge = UiFactory.createPanel("1", Color.WHITE, 1.0F, Loader.getTextureRegion("circle"), moreGameButton.getX(Align.right) - 30.0F, moreGameButton.getY(Align.top) - 20.0F, Align.center, 40.0F, 40.0F, contentGroup);
      this.gameCountBadge.setVisible(false);
      // setGameCount writes here, relying on createPanel putting the label at index 1.
      this.gameCountLabel = (Label)this.gameCountBadge.getChildren().get(1);
      Actor rateButton = UiFactory.createImageButton(Loader.getTextureRegion("btRate"), GameApp.screenHeight, 70.0F, Align.bottomRight, contentGroup);
      rateButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            SoundManager.playPop();
            // Rating is delegated to the platform object held statically by GameActivity.
            GameActivity.platform.rateApp();
         }
      });
      Actor bestCorrectImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("best_cauhoi"), GameApp.screenHeight, GameApp.screenWidth - 10.0F, Align.topRight, contentGroup);
      this.totalCorrectLabel = UiFactory.createLabelDefault("Tổng Câu Đúng", Color.WHITE, 0.4F, bestCorrectImage.getX(Align.center) + 35.0F, bestCorrectImage.getY(Align.center) + 15.0F, Align.center, contentGroup);
      this.totalCorrectValue = UiFactory.createLabelDefault("1", Color.YELLOW, 0.45F, bestCorrectImage.getX(Align.center) + 30.0F, bestCorrectImage.getY(Align.center) - 10.0F, Align.center, contentGroup);
      // The streak image is placed 40 right of the total-correct image's left edge. Under each
      // image, the value label sits 25 below its caption and 5 further left.
      Actor bestStreakImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("best_rank"), bestCorrectImage.getX() + 40.0F, GameApp.screenWidth - 10.0F, Align.topRight, contentGroup);
      this.bestStreakLabel = UiFactory.createLabelDefault("Câu Cao Nhất", Color.WHITE, 0.4F, bestStreakImage.getX(Align.center) + 35.0F, bestStreakImage.getY(Align.center) + 15.0F, Align.center, contentGroup);
      this.bestStreakValue = UiFactory.createLabelDefault("1", Color.YELLOW, 0.45F, bestStreakImage.getX(Align.center) + 30.0F, bestStreakImage.getY(Align.center) - 10.0F, Align.center, contentGroup);
   }

   @Override
   public void enterScreen() {
      // These steps run before the 0.4-second fade starts. They pause play, change music and
      // refresh the stat labels, so the values are current when the menu appears.
      GameManager.instance.pauseGame();
      SoundManager.playMusic("bg_play3");
      this.updateStats();
      // A puzzle is fetched on every entry. The more-games click fetches again only while the
      // badge is hidden.
      GameManager.instance.fetchPuzzle();
      super.enterScreen();
   }

   /**
    * Nothing in this class hides the badge again once a count has been set.
    */
   public void setGameCount(int count) {
      // There is a trailing space, so count 3 shows "3 ".
      this.gameCountLabel.setText(count + " ");
      this.gameCountBadge.setVisible(true);
   }

   public void updateStats() {
      // The streak label shows bestQuestions and the total-correct label shows bestCorrect. "" +
      // int turns each into its decimal text.
      this.bestStreakValue.setText("" + GameManager.bestQuestions);
      this.totalCorrectValue.setText("" + GameManager.bestCorrect);
   }
}

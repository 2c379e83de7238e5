package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import app.game.ClassicMode;
import app.game.EndlessMode;
import app.game.GameManager;
import app.launcher.GameActivity;

import j.a.a.u.b_2;
import j.a.a.y.a.e_2;
import j.a.a.y.a.f_2;
import j.a.a.y.a.k.d_2;
import j.a.a.y.a.k.g_2;

public class MenuScreen2 extends BaseScreen {
   public static MenuScreen2 instance;
   public boolean startPending;
   public boolean endlessPending;
   public e_2 levelBadge;
   public g_2 levelLabel;
   public g_2 totalCorrectLabel;
   public g_2 totalCorrectValue;
   public g_2 bestStreakLabel;
   public g_2 bestStreakValue;

   public MenuScreen2() {
      instance = this;
      UiFactory.createCenteredImage(Loader.getTextureRegion("background"), super.contentGroup);
      UiFactory.createImageFromRegion(Loader.getTextureRegion("logoStart"), (float)(GameApp.screenHeight / 2), (float)GameApp.screenWidth * 0.9F, 2, super.contentGroup);
      final j.a.a.y.a.b_2 startButton = UiFactory.createImageButton(Loader.getTextureRegion("btStart"), (float)(GameApp.screenHeight / 2), (float)(GameApp.screenWidth / 2 - 80), 1, super.contentGroup);
      startButton.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            // The flag is set and cleared inside the same call. It only blocks a nested click made
            // while startGame or exitScreen is running.
            if (!MenuScreen2.this.startPending) {
               MenuScreen2.this.startPending = true;
               SoundManager.playPop();
               // The mode is constructed before startGame is called. Keep that order.
               new ClassicMode();
               GameManager.instance.startGame();
               MenuScreen2.this.exitScreen();
               MenuScreen2.this.startPending = false;
            }
         }
      });
      final j.a.a.y.a.b_2 imageEndless = UiFactory.createImageButton(Loader.getTextureRegion("btEndless"), (float)(GameApp.screenHeight / 2), startButton.M(4), 2, super.contentGroup);
      imageEndless.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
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
      // The leaderboard button only plays a sound.
      j.a.a.y.a.b_2 imageBxh = UiFactory.createImageButton(Loader.getTextureRegion("btLeaderboard"), 10.0F, 80.0F, 12, super.contentGroup);
      imageBxh.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            SoundManager.playPop();
         }
      });
      d_2 soundButton = UiFactory.createImageButton(Loader.getTextureRegion("btSoundOn"), 15.0F, (float)(GameApp.screenWidth - 35), 10, super.contentGroup);
      SoundManager.registerButton(soundButton);
      soundButton.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            SoundManager.toggleSound();
         }
      });
      final j.a.a.y.a.b_2 imageMoreGame = UiFactory.createImageButton(Loader.getTextureRegion("btMoreGame"), (float)GameApp.screenHeight, 170.0F, 20, super.contentGroup);
      imageMoreGame.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            SoundManager.playPop();
            // fetchPuzzle is skipped depending on levelBadge.P(). The badge starts with i0(false),
            // and setLevel is what passes true.
            if (!MenuScreen2.this.levelBadge.P()) {
               GameManager.instance.fetchPuzzle();
            }

            GameGridPopup.instance.enterScreen();
         }
      });
      (this.levelBadge = UiFactory.createPanel("1", b_2.a, 1.0F, Loader.getTextureRegion("circle"), imageMoreGame.K(16) - 30.0F, imageMoreGame.M(2) - 20.0F, 1, 40.0F, 40.0F, super.contentGroup)).i0(false);
      // setLevel writes here, relying on createPanel putting the label at index 1.
      this.levelLabel = (g_2)this.levelBadge.z0().get(1);
      j.a.a.y.a.b_2 imageRate = UiFactory.createImageButton(Loader.getTextureRegion("btRate"), (float)GameApp.screenHeight, 70.0F, 20, super.contentGroup);
      imageRate.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            SoundManager.playPop();
            GameActivity.platform.rateApp();
         }
      });
      j.a.a.y.a.b_2 bestCorrectImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("best_cauhoi"), (float)GameApp.screenHeight, (float)GameApp.screenWidth - 10.0F, 18, super.contentGroup);
      this.totalCorrectLabel = UiFactory.createButtonDefault("T\u1ed5ng C\u00e2u \u0110\u00fang", b_2.a, 0.4F, bestCorrectImage.K(1) + 35.0F, bestCorrectImage.M(1) + 15.0F, 1, super.contentGroup);
      this.totalCorrectValue = UiFactory.createButtonDefault("1", b_2.t, 0.45F, bestCorrectImage.K(1) + 30.0F, bestCorrectImage.M(1) - 10.0F, 1, super.contentGroup);
      j.a.a.y.a.b_2 bestStreakImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("best_rank"), bestCorrectImage.J() + 40.0F, (float)GameApp.screenWidth - 10.0F, 18, super.contentGroup);
      this.bestStreakLabel = UiFactory.createButtonDefault("C\u00e2u Cao Nh\u1ea5t", b_2.a, 0.4F, bestStreakImage.K(1) + 35.0F, bestStreakImage.M(1) + 15.0F, 1, super.contentGroup);
      this.bestStreakValue = UiFactory.createButtonDefault("1", b_2.t, 0.45F, bestStreakImage.K(1) + 30.0F, bestStreakImage.M(1) - 10.0F, 1, super.contentGroup);
   }

   @Override
   public void enterScreen() {
      // confirmQuit calls enterScreen and then pauseGame itself, so pauseGame runs twice on that
      // path.
      GameManager.instance.pauseGame();
      SoundManager.playMusic("bg_play3");
      this.updateStats();
      GameManager.instance.fetchPuzzle();
      super.enterScreen();
   }

   public void setLevel(int level) {
      // There is a trailing space, so level 3 shows "3 ".
      this.levelLabel.y0(level + " ");
      this.levelBadge.i0(true);
   }

   public void updateStats() {
      // The "1" texts set in the constructor remain until the first enterScreen calls this.
      this.bestStreakValue.y0("" + GameManager.bestQuestions);
      this.totalCorrectValue.y0("" + GameManager.bestCorrect);
   }
}

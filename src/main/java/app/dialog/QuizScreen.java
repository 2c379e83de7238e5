/*
 * Builds and updates the in-game quiz HUD: a question box, four answer slots, a timer wheel with a
 * lightning icon, heart and diamond counters, a countdown label, lifeline buttons and a continue
 * button. It is not an actor itself. initGroups creates the static rootGroup and overlayGroup, and
 * the constructor fills them in an order where later pieces are positioned from earlier ones.
 * GameMode drives it through showQuestion, updateTimer, showResult and the HUD toggles, while
 * clicks report back through GameMode.instance.onAnswer and nextQuestion. correctIndex and
 * continueButton's visibility are the state shared between these paths.
 */
package app.dialog;

import CalmeVo.Loader;

import app.ActionUtil;
import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import app.game.GameManager;
import app.game.GameMode;
import app.launcher.GameActivity;
import core.Platform;
import scene.Slideshow;
import app.util.TextUtil;
import widget.TimerWheel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizScreen {
   public static QuizScreen instance;
   /**
    * Static, and replaced each time initGroups runs, so each construction builds both groups
    * afresh.
    */
   public static Group rootGroup;
   public static Group overlayGroup;
   public boolean paused = false;
   public Group heartGroup;
   public Group diamondGroup;
   public Label timerLabel;
   public Group moreTimeGroup;
   public Image moreTimeButton;
   public Image fiftyFiftyButton;
   public Group questionGroup;
   public TimerWheel wheel;
   public Image lightning;
   public float questionGroupY;
   public Image continueButton;
   public Image questionBox;
   public Label questionLabel;
   public Group[] answerOptions;
   /**
    * Slot index of the correct answer after shuffling. showQuestion writes it, and the answer
    * listeners, hideTwoWrongAnswers and showResult read it.
    */
   public int correctIndex;

   public QuizScreen() {
      instance = this;
      this.initGroups();
      UiFactory.createImageFromRegion(Loader.getTextureRegion("background"), 0.0F, 0.0F, Align.bottomLeft, rootGroup);
      // initQuestion must come before the rest, because the sound button, timer label and lifeline
      // buttons are placed from answerOptions, wheel and questionBox.
      this.initQuestion();
      this.questionGroupY = this.questionGroup.getX();
      Image soundButton = UiFactory.createImageButton(Loader.getTextureRegion("btSoundOn"), GameApp.screenHeight - 40, this.answerOptions[3].getY(Align.bottom) - 20.0F, Align.topRight, rootGroup);
      SoundManager.registerButton(soundButton);
      soundButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            SoundManager.toggleSound();
         }
      });
      // The home button sits 20 left of the sound button and opens the quit confirmation.
      UiFactory.createImageButton(Loader.getTextureRegion("btHome"), soundButton.getX(Align.left) - 20.0F, soundButton.getY(Align.left), Align.right, rootGroup).addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            QuizScreen.this.confirmQuit();
         }
      });
      // The heart and diamond counters sit 130 either side of GameApp.screenHeight / 2,
      // top-anchored at GameApp.screenWidth.
      this.heartGroup = this.createCounter(Loader.getTextureRegion("heart"), GameApp.screenHeight / 2 - 130, GameApp.screenWidth, Align.top, overlayGroup);
      this.diamondGroup = this.createCounter(Loader.getTextureRegion("diamond"), GameApp.screenHeight / 2 + 130, GameApp.screenWidth, Align.top, overlayGroup);
      this.timerLabel = UiFactory.createLabelDefault("00:00", Color.WHITE, 1.0F, this.wheel.getX(Align.top), this.wheel.getY(Align.top) + 60.0F, Align.bottom, overlayGroup);
      // moreTimeButton lives in its own group so the HUD toggles can hide it as a whole, while
      // showQuestion and the reward callback toggle the button itself. The button shows only when
      // both are visible.
      this.moreTimeGroup = new Group();
      overlayGroup.addActor(this.moreTimeGroup);
      this.moreTimeButton = UiFactory.createImageButton(Loader.getTextureRegion("btMore60s"), this.questionBox.getX(Align.topLeft), this.questionBox.getY(Align.topLeft) + 40.0F, Align.bottomLeft, this.moreTimeGroup);
      this.moreTimeButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Lifelines are ignored until the mode reports started. The reward video is requested
            // only after the player confirms in RewardPopup.
            if (GameMode.instance.started) {
               RewardPopup.instance.show("BẠN CÓ MUỐN SỬ DỤNG TRỢ GIÚP THÊM 60S?", new Runnable() {
                  public void run() {
                     GameActivity.platform.showRewardedVideo(new Platform.RewardCallback() {
                        public void onResult(boolean rewarded) {
                           // Both branches pass false to moreTimeButton.setVisible, so the offer is spent
                           // whether or not the reward arrives. showQuestion passes true again for
                           // the next question.
                           if (rewarded) {
                              GameMode.instance.resetTimer();
                              QuizScreen.this.moreTimeButton.setVisible(false);
                           } else {
                              QuizScreen.this.moreTimeButton.setVisible(false);
                           }

                        }
                     });
                  }
               });
            }
         }
      });
      // The 50:50 button is added straight to overlayGroup, not to moreTimeGroup, so showGameHud
      // and hideGameHud leave it alone.
      this.fiftyFiftyButton = UiFactory.createImageButton(Loader.getTextureRegion("bt50"), this.moreTimeButton.getX(Align.bottomRight) + 20.0F, this.moreTimeButton.getY(Align.bottomRight), Align.bottomLeft, overlayGroup);
      this.fiftyFiftyButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            if (GameMode.instance.started) {
               RewardPopup.instance.show("BẠN CÓ MUỐN SỬ DỤNG TRỢ GIÚP 50:50", new Runnable() {
                  public void run() {
                     GameActivity.platform.showRewardedVideo(new Platform.RewardCallback() {
                        public void onResult(boolean rewarded) {
                           // hideTwoWrongAnswers ends with fiftyFiftyButton.setVisible(false), so both
                           // outcomes leave the button in the same state.
                           if (rewarded) {
                              QuizScreen.this.hideTwoWrongAnswers();
                           } else {
                              QuizScreen.this.fiftyFiftyButton.setVisible(false);
                           }

                        }
                     });
                  }
               });
            }

         }
      });
      this.continueButton = UiFactory.createImageButton(Loader.getTextureRegion("btContinue"), GameApp.screenHeight, this.questionBox.getY(Align.topLeft) + 40.0F, Align.bottomRight, overlayGroup);
      this.continueButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Hiding the continue button unlocks the answer listeners before nextQuestion runs.
            // The slideshow queue is cleared first.
            QuizScreen.this.continueButton.setVisible(false);
            Slideshow.instance.clearQueue();
            GameMode.instance.nextQuestion();
         }
      });
      this.continueButton.setOrigin(Align.bottomRight);
      this.continueButton.setScale(0.7F);
   }

   public final void confirmQuit() {
      // The Runnable becomes the dialog's menu action, so choosing menu reopens the main menu and
      // pauses play. Continue has no action and only closes the dialog.
      PopupDialog.instance.showMessage("BẠN CÓ MUỐN DỪNG TRÒ CHƠI KHÔNG?", new Runnable() {
         public void run() {
            MenuScreen2.instance.enterScreen();
            GameManager.instance.pauseGame();
         }
      });
   }

   public final ClickListener createAnswerListener(final Group option, final int index) {
      return new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // answers are locked while the continue button is shown
            if (!QuizScreen.this.continueButton.isVisible()) {
               // index is the slot captured at creation, so a click is scored against the shuffled
               // position held in correctIndex. The slot's background is tinted green or red
               // before GameMode hears the result.
               boolean correct = index == QuizScreen.this.correctIndex;
               ((Image)option.getChildren().get(0)).setColor(correct ? Color.GREEN : Color.RED);
               GameMode.instance.onAnswer(correct);
            }
         }
      };
   }

   public void setWheelProgress(int question) {
      this.wheel.setProgress(question);
   }

   public void resetWheel() {
      this.wheel.reset();
   }

   // 50:50 lifeline: hides two random wrong answers
   public final void hideTwoWrongAnswers() {
      SoundManager.playSound("refresh");
      // Collects every slot other than the correct one, compared with equals. With four slots that
      // leaves three, and the shuffle picks two of them at random.
      List<Group> hidden = new ArrayList<>();

      for(Group option : this.answerOptions) {
         if (!this.answerOptions[this.correctIndex].equals(option)) {
            hidden.add(option);
         }
      }

      Collections.shuffle(hidden);
      // get(1) needs at least two wrong slots, which showQuestion ensures by offering the button
      // only with four or more answers.
      hidden.get(0).setVisible(false);
      hidden.get(1).setVisible(false);
      this.fiftyFiftyButton.setVisible(false);
   }

   public final void initGroups() {
      overlayGroup = new Group();
      rootGroup = new Group();
      // rootGroup is added to layer 0 and overlayGroup to the overlay. Everything the constructor
      // builds hangs from one of the two.
      GameApp.instance.addToLayer(0, rootGroup);
      GameApp.instance.addToOverlay(overlayGroup);
   }

   public final void initQuestion() {
      this.questionGroup = new Group();
      rootGroup.addActor(this.questionGroup);
      this.questionBox = UiFactory.createImageFromRegion(Loader.getTextureRegion("boxQuestion"), GameApp.screenHeight - 20, GameApp.screenWidth * 0.5F, Align.bottomRight, this.questionGroup);
      this.questionLabel = UiFactory.createLabelWithSize("Hỏi ngu chút chơi: Cóc 1 con chim đang bay trên trời. Bỗng người câu cá nói chim kìa anh em. Hỏi tại sao con chim đó lập tức bị té xuống nà?", Color.WHITE, 0.8F, this.questionBox.getX(Align.center), this.questionBox.getY(Align.center), Align.center, this.questionBox.getWidth() - 10.0F, this.questionBox.getHeight() - 10.0F, this.questionGroup);
      this.answerOptions = new Group[4];
      Group[] options = this.answerOptions;
      // Slots stack downward with their right edges aligned to the question box. A's top is 60
      // below the box's bottom, and each later slot's top is 10 below the previous slot's bottom.
      options[0] = this.createAnswerOption("A:", this.questionBox.getX(Align.right), this.questionBox.getY(Align.bottomRight) - 60.0F, Align.topRight);
      options[1] = this.createAnswerOption("B:", this.questionBox.getX(Align.right), options[0].getY(Align.bottom) - 10.0F, Align.topRight);
      options[2] = this.createAnswerOption("C:", this.questionBox.getX(Align.right), options[1].getY(Align.bottom) - 10.0F, Align.topRight);
      options[3] = this.createAnswerOption("D:", this.questionBox.getX(Align.right), options[2].getY(Align.bottom) - 10.0F, Align.topRight);

      int i;
      for(i = 0; i < options.length; ++i) {
         // Each listener captures its slot index i, which is what gets compared with correctIndex.
         options[i].addListener(this.createAnswerListener(options[i], i));
      }

      // answer boxes are moved from the root group into the question group
      for(i = 0; i < options.length; ++i) {
         // addActor takes each slot out of rootGroup, so the slots move with questionGroup when
         // the HUD toggles shift its y.
         this.questionGroup.addActor(options[i]);
      }

      // The wheel's bottom-left sits at x 120, 10 above the bottom of slot D. The lightning is
      // centered 10 above the wheel's center.
      this.wheel = new TimerWheel(120.0F, options[3].getY(Align.bottom) + 10.0F, Align.bottomLeft, this.questionGroup);
      this.lightning = UiFactory.createImageFromRegion(Loader.getTextureRegion("lightning"), this.wheel.getX(Align.center), this.wheel.getY(Align.center) + 10.0F, Align.center, this.questionGroup);
   }

   public void playLightning() {
      ActionUtil.addBounce(this.lightning, 1.0F, -1.0F, 0.1F, 1.0F);
   }

   /**
    * The order of the additions below matters. showQuestion and createAnswerListener cast
    * getChildren().get(0) to Image and getChildren().get(1) to Label.
    */
   public final Group createAnswerOption(String text, float x, float y, int anchor) {
      TextureRegion bg = Loader.getTextureRegion("btBoxAnswer");
      Group panel = new Group();
      panel.setSize(bg.getRegionWidth(), bg.getRegionHeight());
      panel.setPosition(x, y, anchor);
      rootGroup.addActor(panel);
      UiFactory.createCenteredImage(bg, panel);
      Color textColor = Color.WHITE;
      // Child 1 is the answer text, starting 100 in from the left across the remaining width.
      // Child 2 is the letter label in the first 100 units.
      UiFactory.createLabelWithSize("", textColor, 0.6F, 100.0F, panel.getHeight() / 2.0F, Align.left, panel.getWidth() - 100.0F, panel.getHeight(), panel);
      UiFactory.createLabelWithSize(text, textColor, 0.8F, 0.0F, panel.getHeight() / 2.0F, Align.left, 100.0F, panel.getHeight(), panel);
      return panel;
   }

   public final Group createCounter(TextureRegion bg, float x, float y, int anchor, Group parent) {
      Group panel = new Group();
      panel.setSize(bg.getRegionWidth(), bg.getRegionHeight());
      panel.setPosition(x, y, anchor);
      parent.addActor(panel);
      Actor bgImage = UiFactory.createCenteredImage(bg, panel);
      // The five-character placeholder matches the padNumber(count, 5) calls in setHeartCount and
      // setDiamondCount, which read getChildren().get(1).
      UiFactory.createLabelDefault("00000", Color.WHITE, 0.8F, bgImage.getX(Align.center) + 50.0F, bgImage.getY(Align.center) - 12.0F, Align.center, panel);
      return panel;
   }

   public void showLightning() {
      // Only while GameManager.playing is false does this cancel the bounce from playLightning and
      // restore scale 1. It never changes visibility.
      if (!GameManager.playing) {
         this.lightning.clearActions();
         this.lightning.setScale(1.0F, 1.0F);
      }

   }

   public void startWheel() {
      this.wheel.start();
   }

   public void showGameHud() {
      this.timerLabel.setVisible(true);
      this.moreTimeGroup.setVisible(true);
      this.wheel.setVisible(true);
      this.heartGroup.setVisible(false);
      this.lightning.setVisible(true);
      // showGameHud restores questionGroup to the stored y. hideGameHud moves it 130 below that
      // and shows the heart counter in place of the timer pieces.
      this.questionGroup.setY(this.questionGroupY);
   }

   public void setDiamondCount(int count) {
      ((Label)this.diamondGroup.getChildren().get(1)).setText(TextUtil.padNumber(count, 5));
   }

   public void updateTimer(float seconds) {
      // The casts truncate. For 125.7 seconds, minutes is 2 and secs is 5. A negative input such
      // as -3 gives minutes 0 and secs -3, which still takes the Color.RED branch.
      int minutes = (int)(seconds / 60.0F);
      int secs = (int)(seconds - minutes * 60);
      String text = TextUtil.padNumber(minutes, 2) + ":" + TextUtil.padNumber(secs, 2);
      this.timerLabel.setText(text);
      // The text turns red when fewer than 11 whole seconds remain. 10.9 truncates to 10 and is
      // red, 11.0 stays white, and 70 seconds gives minutes 1, so it stays white.
      if (minutes == 0 && secs <= 10) {
         this.timerLabel.setColor(Color.RED);
      } else {
         this.timerLabel.setColor(Color.WHITE);
      }

   }

   public void hideGameHud() {
      this.timerLabel.setVisible(false);
      this.moreTimeGroup.setVisible(false);
      this.wheel.setVisible(false);
      this.heartGroup.setVisible(true);
      this.lightning.setVisible(false);
      this.questionGroup.setY(this.questionGroupY - 130.0F);
   }

   public void setHeartCount(int count) {
      ((Label)this.heartGroup.getChildren().get(1)).setText(TextUtil.padNumber(count, 5));
   }

   public void showQuestion(String questionText, String[] answers, List<Integer> shuffledIndices) {
      this.continueButton.setVisible(false);
      UiFactory.fitLabelText(this.questionLabel, questionText, 0.8F);
      // The 50:50 lifeline is offered only with at least four answers, so hideTwoWrongAnswers has
      // two wrong slots to hide.
      this.fiftyFiftyButton.setVisible(answers.length >= 4);
      this.moreTimeButton.setVisible(true);
      for(int index = 0; index < this.answerOptions.length; ++index) {
         Group option = this.answerOptions[index];
         // Slots beyond the number of answers get setVisible(false). Listeners still check correctIndex
         // against the slot.
         if (index >= answers.length) {
            option.setVisible(false);
         } else {
            // shuffledIndices maps each shown slot to an answer, so it needs an in-range entry for
            // every slot below answers.length.
            String answer = answers[shuffledIndices.get(index)];
            option.setVisible(true);
            // answers[0] is the correct answer before shuffling
            if (answer.equals(answers[0])) {
               this.correctIndex = index;
            }

            UiFactory.fitLabelText((Label)option.getChildren().get(1), answer, 0.6F);
            ((Image)option.getChildren().get(0)).setColor(Color.WHITE);
         }
      }

   }

   public void showResult(String explanation) {
      ((Image)this.answerOptions[this.correctIndex].getChildren().get(0)).setColor(Color.GREEN);
      UiFactory.fitLabelText(this.questionLabel, explanation, 0.8F);
      // createAnswerListener checks continueButton.isVisible() before acting on a click.
      this.continueButton.setVisible(true);
      // Slideshow.showEnd starts here, and the continue click clears the slideshow queue before
      // moving on.
      Slideshow.instance.showEnd();
   }
}

package app.dialog;

import CalmeVo.Loader;

import app.ActionUtil;
import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import app.game.GameManager;
import app.game.GameMode;
import app.launcher.GameActivity;
import platform.Platform;
import scene.Slideshow;
import util.TextUtil;
import widget.TimerWheel;

import j.a.a.u.b_2;
import j.a.a.u.s.m_2;
import j.a.a.y.a.e_2;
import j.a.a.y.a.f_2;
import j.a.a.y.a.k.d_2;
import j.a.a.y.a.k.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for a single quiz question. The constructor replaces the static instance, rootGroup and
 * overlayGroup, so building a second QuizScreen redirects every reader of those statics to the new
 * one.
 */
public class QuizScreen {
   public static QuizScreen instance;
   public static e_2 rootGroup;
   public static e_2 overlayGroup;
   public boolean paused = false;
   public e_2 heartGroup;
   public e_2 diamondGroup;
   public g_2 timerLabel;
   public e_2 moreTimeGroup;
   public d_2 moreTimeButton;
   public d_2 fiftyFiftyButton;
   public e_2 questionGroup;
   public TimerWheel wheel;
   public d_2 lightning;
   public float questionGroupY;
   public d_2 continueButton;
   public d_2 questionBox;
   public g_2 questionLabel;
   public e_2[] answerOptions;
   public int correctIndex;

   public QuizScreen() {
      instance = this;
      // The groups must exist before anything is built, because initQuestion and
      // createAnswerOption add to rootGroup.
      this.initGroups();
      UiFactory.createImageFromRegion(Loader.getTextureRegion("background"), 0.0F, 0.0F, 12, QuizScreen.rootGroup);
      this.initQuestion();
      // This baseline lets hideGameHud lower questionGroup by 130 and showGameHud restore it, so
      // repeated calls never drift.
      this.questionGroupY = this.questionGroup.J();
      // This position comes from answerOptions[3], so initQuestion must already have built all
      // four options.
      d_2 soundButton = UiFactory.createImageButton(Loader.getTextureRegion("btSoundOn"), (float)(GameApp.screenHeight - 40), this.answerOptions[3].M(4) - 20.0F, 18, QuizScreen.rootGroup);
      SoundManager.registerButton(soundButton);
      soundButton.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            SoundManager.toggleSound();
         }
      });
      UiFactory.createImageButton(Loader.getTextureRegion("btHome"), soundButton.K(8) - 20.0F, soundButton.M(8), 16, QuizScreen.rootGroup).m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            QuizScreen.this.confirmQuit();
         }
      });
      this.heartGroup = this.createLifeline(Loader.getTextureRegion("heart"), (float)(GameApp.screenHeight / 2 - 130), (float)GameApp.screenWidth, 2, QuizScreen.overlayGroup);
      this.diamondGroup = this.createLifeline(Loader.getTextureRegion("diamond"), (float)(GameApp.screenHeight / 2 + 130), (float)GameApp.screenWidth, 2, QuizScreen.overlayGroup);
      // This position comes from wheel, which initQuestion creates.
      this.timerLabel = UiFactory.createButtonDefault("00:00", b_2.a, 1.0F, this.wheel.K(2), this.wheel.M(2) + 60.0F, 4, QuizScreen.overlayGroup);
      e_2 moreTime = this.moreTimeGroup = new e_2();
      QuizScreen.overlayGroup.p0(moreTime);
      this.moreTimeButton = UiFactory.createImageButton(Loader.getTextureRegion("btMore60s"), this.questionBox.K(10), this.questionBox.M(10) + 40.0F, 12, this.moreTimeGroup);
      this.moreTimeButton.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            // Lifeline offers do nothing unless GameMode.instance.started is set.
            if (GameMode.instance.started) {
               RewardPopup.instance.show("B\u1ea0N C\u00d3 MU\u1ed0N S\u1eec D\u1ee4NG TR\u1ee2 GI\u00daP TH\u00caM 60S?", new Runnable() {
                  public void run() {
                     GameActivity.platform.requestReward(new Platform.RewardCallback() {
                        public void onResult(boolean rewarded) {
                           // Both branches pass false to moreTimeButton.i0, so the offer is spent
                           // whether or not the reward arrives. showQuestion passes true again for
                           // the next question.
                           if (rewarded) {
                              GameMode.instance.resetTimer();
                              QuizScreen.this.moreTimeButton.i0(false);
                           } else {
                              QuizScreen.this.moreTimeButton.i0(false);
                           }

                        }
                     });
                  }
               });
            }
         }
      });
      this.fiftyFiftyButton = UiFactory.createImageButton(Loader.getTextureRegion("bt50"), this.moreTimeButton.K(20) + 20.0F, this.moreTimeButton.M(20), 12, QuizScreen.overlayGroup);
      this.fiftyFiftyButton.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            if (GameMode.instance.started) {
               RewardPopup.instance.show("B\u1ea0N C\u00d3 MU\u1ED0N S\u1eec D\u1ee4NG TR\u1ee2 GI\u00daP 50:50", new Runnable() {
                  public void run() {
                     GameActivity.platform.requestReward(new Platform.RewardCallback() {
                        public void onResult(boolean rewarded) {
                           // hideTwoWrongAnswers ends with fiftyFiftyButton.i0(false), so both
                           // outcomes leave the button in the same state.
                           if (rewarded) {
                              QuizScreen.this.hideTwoWrongAnswers();
                           } else {
                              QuizScreen.this.fiftyFiftyButton.i0(false);
                           }

                        }
                     });
                  }
               });
            }

         }
      });
      this.continueButton = UiFactory.createImageButton(Loader.getTextureRegion("btContinue"), (float)GameApp.screenHeight, this.questionBox.M(10) + 40.0F, 20, QuizScreen.overlayGroup);
      this.continueButton.m(new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            // The queue is cleared before nextQuestion, so leftovers from the finished question do
            // not carry into the next one.
            QuizScreen.this.continueButton.i0(false);
            Slideshow.instance.clearQueue();
            GameMode.instance.nextQuestion();
         }
      });
      this.continueButton.Z(20);
      this.continueButton.d0(0.7F);
   }

   public final void confirmQuit() {
      PopupDialog.instance.showMessage("B\u1ea0N C\u00d3 MU\u1ed0N D\u1eeaNG TR\u00d2 CH\u01a0I KH\u00d4NG?", new Runnable() {
         public void run() {
            MenuScreen2.instance.enterScreen();
            GameManager.instance.pauseGame();
         }
      });
   }

   public final j.a.a.y.a.l.d_2 createAnswerListener(final e_2 option, final int index) {
      return new j.a.a.y.a.l.d_2() {
         public void l(f_2 event, float x, float y) {
            // answers are locked while the continue button is shown
            if (!QuizScreen.this.continueButton.P()) {
               // correctIndex is a slot in answerOptions, set by showQuestion. It is not an index
               // into the answers array.
               boolean correct = index == QuizScreen.this.correctIndex;
               ((d_2)option.z0().get(0)).W(correct ? b_2.o : b_2.A);
               GameMode.instance.onAnswer(correct);
            }
         }
      };
   }

   public void setWheelProgress(int seconds) {
      this.wheel.setProgress(seconds);
   }

   public void resetWheel() {
      this.wheel.reset();
   }

   // 50:50 lifeline: hides two random wrong answers
   public final void hideTwoWrongAnswers() {
      SoundManager.playSound("refresh");
      List<e_2> hidden = new ArrayList<>();
      e_2[] options = this.answerOptions;
      int count = options.length;

      // Every slot except the correct one is a candidate, including slots that showQuestion
      // switched off. With four slots there are three candidates. get(1) below would throw
      // IndexOutOfBoundsException if fewer than two remained.
      for(int idx = 0; idx < count; ++idx) {
         e_2 option = options[idx];
         if (!this.answerOptions[this.correctIndex].equals(option)) {
            hidden.add(option);
         }
      }

      // The shuffle is random, so which two of the three wrong slots are removed varies on each
      // use.
      Collections.shuffle(hidden);
      ((e_2)hidden.get(0)).i0(false);
      ((e_2)hidden.get(1)).i0(false);
      this.fiftyFiftyButton.i0(false);
   }

   public final void initGroups() {
      QuizScreen.overlayGroup = new e_2();
      QuizScreen.rootGroup = new e_2();
      GameApp.instance.addToLayer(0, QuizScreen.rootGroup);
      GameApp.instance.addToOverlay(QuizScreen.overlayGroup);
   }

   public final void initQuestion() {
      e_2 group = this.questionGroup = new e_2();
      QuizScreen.rootGroup.p0(group);
      d_2 box = UiFactory.createImageFromRegion(Loader.getTextureRegion("boxQuestion"), (float)(GameApp.screenHeight - 20), (float)GameApp.screenWidth * 0.5F, 20, this.questionGroup);
      this.questionBox = box;
      this.questionLabel = UiFactory.createButtonWithSize("H\u1ecfi ngu ch\u00fat ch\u01a1i: C\u00f3c 1 con chim \u0111ang bay tr\u00ean tr\u1eddi. B\u1ed7ng ng\u01b0\u1eddi c\u00e2u c\u00e1 n\u00f3i chim k\u00eca anh em. H\u1ecfi t\u1ea1i sao con chim \u0111\u00f3 l\u1eadp t\u1ee9c b\u1ecb t\u00e9 xu\u1ed1ng n\u00e0?", b_2.a, 0.8F, box.K(1), this.questionBox.M(1), 1, this.questionBox.I() - 10.0F, this.questionBox.y() - 10.0F, this.questionGroup);
      this.answerOptions = new e_2[4];
      e_2[] options = this.answerOptions;
      // Each option's position comes from the one before it, so the four must be created in this
      // order.
      options[0] = this.createAnswerOption("A:", this.questionBox.K(16), this.questionBox.M(20) - 60.0F, 18);
      options[1] = this.createAnswerOption("B:", this.questionBox.K(16), options[0].M(4) - 10.0F, 18);
      options[2] = this.createAnswerOption("C:", this.questionBox.K(16), options[1].M(4) - 10.0F, 18);
      options[3] = this.createAnswerOption("D:", this.questionBox.K(16), options[2].M(4) - 10.0F, 18);

      int i;
      for(i = 0; i < options.length; ++i) {
         // The listener captures the slot number i, which is later compared with correctIndex.
         options[i].m(this.createAnswerListener(options[i], i));
      }

      // answer boxes are moved from the root group into the question group
      for(i = 0; i < options.length; ++i) {
         this.questionGroup.p0(options[i]);
      }

      // This position comes from options[3].
      this.wheel = new TimerWheel(120.0F, options[3].M(4) + 10.0F, 12, this.questionGroup);
      this.lightning = UiFactory.createImageFromRegion(Loader.getTextureRegion("lightning"), this.wheel.K(1), this.wheel.M(1) + 10.0F, 1, this.questionGroup);
   }

   public void playLightning() {
      ActionUtil.addBounce(this.lightning, 1.0F, -1.0F, 0.1F, 1.0F);
   }

   /**
    * The order of the additions below matters. showQuestion and createAnswerListener cast
    * z0().get(0) to d_2 and z0().get(1) to g_2.
    */
   public final e_2 createAnswerOption(String text, float x, float y, int anchor) {
      m_2 bg = Loader.getTextureRegion("btBoxAnswer");
      e_2 panel = new e_2();
      panel.f0((float)bg.c(), (float)bg.b());
      panel.c0(x, y, anchor);
      QuizScreen.rootGroup.p0(panel);
      UiFactory.createCenteredImage(bg, panel);
      b_2 textColor = b_2.a;
      // The answer label starts at x 100 and is 100 narrower than the panel, leaving that strip
      // for the letter label below.
      UiFactory.createButtonWithSize("", textColor, 0.6F, 100.0F, panel.y() / 2.0F, 8, panel.I() - 100.0F, panel.y(), panel);
      UiFactory.createButtonWithSize(text, textColor, 0.8F, 0.0F, panel.y() / 2.0F, 8, 100.0F, panel.y(), panel);
      return panel;
   }

   public final e_2 createLifeline(m_2 bg, float x, float y, int anchor, e_2 parent) {
      e_2 panel = new e_2();
      panel.f0((float)bg.c(), (float)bg.b());
      panel.c0(x, y, anchor);
      parent.p0(panel);
      j.a.a.y.a.b_2 bgImage = UiFactory.createCenteredImage(bg, panel);
      // The five-character placeholder matches the padNumber(count, 5) calls in setHeartCount and
      // setDiamondCount, which read z0().get(1).
      UiFactory.createButtonDefault("00000", b_2.a, 0.8F, bgImage.K(1) + 50.0F, bgImage.M(1) - 12.0F, 1, panel);
      return panel;
   }

   public void showLightning() {
      if (!GameManager.playing) {
         this.lightning.o();
         this.lightning.e0(1.0F, 1.0F);
      }

   }

   public void startWheel() {
      this.wheel.start();
   }

   public void showGameHud() {
      this.timerLabel.i0(true);
      this.moreTimeGroup.i0(true);
      this.wheel.i0(true);
      this.heartGroup.i0(false);
      this.lightning.i0(true);
      this.questionGroup.k0(this.questionGroupY);
   }

   public void setDiamondCount(int count) {
      ((g_2)this.diamondGroup.z0().get(1)).y0(TextUtil.padNumber(count, 5));
   }

   public void updateTimer(float seconds) {
      // The casts truncate. For 125.7 seconds, minutes is 2 and secs is 5. A negative input such
      // as -3 gives minutes 0 and secs -3, which still takes the b_2.A branch.
      int minutes = (int)(seconds / 60.0F);
      int secs = (int)(seconds - (float)(minutes * 60));
      String text = TextUtil.padNumber(minutes, 2) + ":" + TextUtil.padNumber(secs, 2);
      this.timerLabel.y0(text);
      // This holds for the last 11 seconds: 10.9 truncates to secs 10.
      if (minutes == 0 && secs <= 10) {
         this.timerLabel.W(b_2.A);
      } else {
         this.timerLabel.W(b_2.a);
      }

   }

   public void hideGameHud() {
      this.timerLabel.i0(false);
      this.moreTimeGroup.i0(false);
      this.wheel.i0(false);
      this.heartGroup.i0(true);
      this.lightning.i0(false);
      this.questionGroup.k0(this.questionGroupY - 130.0F);
   }

   public void setHeartCount(int count) {
      ((g_2)this.heartGroup.z0().get(1)).y0(TextUtil.padNumber(count, 5));
   }

   /**
    * answers[0] must be the correct text. shuffledIndices must hold at least min(4,
    * answers.length) valid indices into answers. If no shown answer equals answers[0],
    * correctIndex keeps its previous value. If several do, the last matching slot wins.
    */
   public void showQuestion(String questionText, String[] answers, List<Integer> shuffledIndices) {
      this.continueButton.i0(false);
      UiFactory.fitLabelText(this.questionLabel, questionText, 0.8F);
      this.fiftyFiftyButton.i0(answers.length >= 4);
      this.moreTimeButton.i0(true);
      e_2[] options = this.answerOptions;
      int index = 0;
      int i = 0;

      for(int count = options.length; i < count; ++i) {
         e_2 option = options[i];
         // Slots beyond the number of answers get i0(false). Listeners still check correctIndex
         // against the slot.
         if (index >= answers.length) {
            option.i0(false);
         } else {
            String answer = answers[(Integer)shuffledIndices.get(index)];
            option.i0(true);
            // answers[0] is the correct answer before shuffling
            if (answer.equals(answers[0])) {
               this.correctIndex = index;
            }

            UiFactory.fitLabelText((g_2)option.z0().get(1), answer, 0.6F);
            ((d_2)option.z0().get(0)).W(b_2.a);
         }

         ++index;
      }

   }

   public void showResult(String explanation) {
      ((d_2)this.answerOptions[this.correctIndex].z0().get(0)).W(b_2.o);
      UiFactory.fitLabelText(this.questionLabel, explanation, 0.8F);
      // createAnswerListener checks continueButton.P() before acting on a click.
      this.continueButton.i0(true);
      Slideshow.instance.showEnd();
   }
}

/*
 * Shows a half-dimmed loading overlay with a particle effect and a label whose trailing dots
 * cycle. act adds frame time to elapsed and calls advanceDots each time the total passes interval.
 * The constructor also stores itself in instance and plays a start sound.
 */
package app.dialog;

import app.GameApp;
import app.ParticleActor;
import app.SoundManager;
import app.UiFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class LoadingScreen extends BaseScreen {
   public static LoadingScreen instance;
   public int dotCount = 1;
   public float elapsed = 0.0F;
   public float interval = 0.4F;
   public Label loadingLabel;

   public LoadingScreen() {
      instance = this;
      new ParticleActor("loading", GameApp.screenHeight / 2, GameApp.screenWidth / 2, this.contentGroup).play(false);
      this.loadingLabel = UiFactory.createLabelDefault("LOADING...", Color.WHITE, 1.0F, GameApp.screenHeight / 2, GameApp.screenWidth / 2 - 120, Align.center, this.contentGroup);
      SoundManager.playSound("single_start");
   }

   /**
    * dotCount wraps from 4 back to 1, so starting at 1 the label reads two dots, then three, then
    * one.
    */
   public final void advanceDots() {
      ++this.dotCount;
      if (this.dotCount >= 4) {
         this.dotCount = 1;
      }

      String text;
      if (this.dotCount == 3) {
         text = "LOADING...";
      } else if (this.dotCount == 2) {
         text = "LOADING..";
      } else {
         text = "LOADING.";
      }

      this.loadingLabel.setText(text);
   }

   // brings the loading screen above the screens built after it, so its exit shows on top
   public void show() {
      GameApp.instance.addToOverlay(this);
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      // Only super.act is gated by visibility, so the dots keep cycling while the screen is
      // hidden. The reset below drops any time left over past interval.
      this.elapsed += delta;
      if (this.elapsed > this.interval) {
         this.elapsed = 0.0F;
         this.advanceDots();
      }

   }
}

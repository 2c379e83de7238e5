/*
 * A modal message panel with a fitted text label and three buttons over the dimmed overlay.
 * Continue and menu each run their optional Runnable and then fade the dialog out, while replay
 * only fades it out. setConfirmMode swaps between replay alone and the continue-menu pair.
 * showMessage fills the text, picks the pair, stores its action as menuAction and enters the
 * screen.
 */
package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.PressTracker;
import app.UiFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class PopupDialog extends BaseScreen {
   public static PopupDialog instance;
   public Actor panel;
   public Image continueButton;
   public Image menuButton;
   public Image replayButton;
   public Label messageLabel;
   public Runnable continueAction;
   public Runnable menuAction;

   public PopupDialog() {
      instance = this;
      this.panel = UiFactory.createImageFromRegion(Loader.getTextureRegion("popup"), GameApp.screenHeight / 2, GameApp.screenWidth / 2, Align.center, contentGroup);
      // The text area is the panel shrunk by 40 in width and 200 in height, centered 40 above the
      // panel's middle.
      this.messageLabel = UiFactory.createLabelWithSize("", Color.WHITE, 1.0F, this.panel.getX(Align.center), this.panel.getY(Align.center) + 40.0F, Align.center, this.panel.getWidth() - 40.0F, this.panel.getHeight() - 200.0F, contentGroup);
      // Continue's right edge sits 30 left of the panel center and menu's left edge 30 right of
      // it, leaving a 60 gap with replay centered between them.
      this.continueButton = UiFactory.createImageButton(Loader.getTextureRegion("btContinue"), this.panel.getX(Align.center) - 30.0F, this.panel.getY(Align.bottom) + 25.0F, Align.bottomRight, contentGroup);
      this.menuButton = UiFactory.createImageButton(Loader.getTextureRegion("btMenu"), this.panel.getX(Align.center) + 30.0F, this.panel.getY(Align.bottom) + 25.0F, Align.bottomLeft, contentGroup);
      this.replayButton = UiFactory.createImageButton(Loader.getTextureRegion("btReplay"), this.panel.getX(Align.center), this.panel.getY(Align.bottom) + 25.0F, Align.bottom, contentGroup);
      // Each origin matches its placement anchor, so the 0.8 scale shrinks the button toward that
      // anchored point and the 60 gap keeps its edges.
      this.continueButton.setOrigin(Align.bottomRight);
      this.continueButton.setScale(0.8F);
      this.menuButton.setOrigin(Align.bottomLeft);
      this.menuButton.setScale(0.8F);
      this.replayButton.setOrigin(Align.bottom);
      this.replayButton.setScale(0.8F);
      this.replayButton.addListener(new PressTracker() {
         public void clicked(InputEvent event, float x, float y) {
            PopupDialog.this.exitScreen();
         }
      });
      this.continueButton.addListener(new PressTracker() {
         public void clicked(InputEvent event, float x, float y) {
            // showMessage always clears continueAction, so on dialogs opened that way continue
            // only closes.
            if (PopupDialog.this.continueAction != null) {
               PopupDialog.this.continueAction.run();
            }

            PopupDialog.this.exitScreen();
         }
      });
      this.menuButton.addListener(new PressTracker() {
         public void clicked(InputEvent event, float x, float y) {
            if (PopupDialog.this.menuAction != null) {
               PopupDialog.this.menuAction.run();
            }

            PopupDialog.this.exitScreen();
         }
      });
   }

   public final void setConfirmMode(boolean confirmMode) {
      this.replayButton.setVisible(confirmMode);
      this.continueButton.setVisible(!confirmMode);
      this.menuButton.setVisible(!confirmMode);
   }

   public void showMessage(String message, Runnable action) {
      UiFactory.fitLabelText(this.messageLabel, message, 1.0F);
      this.setConfirmMode(false);
      this.menuAction = action;
      this.continueAction = null;
      this.enterScreen();
   }
}

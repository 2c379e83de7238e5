package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.PressTracker;
import app.UiFactory;

import j.a.a.u.b_2;
import j.a.a.y.a.f_2;
import j.a.a.y.a.k.d_2;
import j.a.a.y.a.k.g_2;

public class PopupDialog extends BaseScreen {
   public static PopupDialog instance;
   public j.a.a.y.a.b_2 panel;
   public d_2 continueButton;
   public d_2 menuButton;
   public d_2 replayButton;
   public g_2 messageLabel;
   public Runnable continueAction;
   public Runnable menuAction;

   public PopupDialog() {
      instance = this;
      this.panel = UiFactory.createImageFromRegion(Loader.getTextureRegion("popup"), (float)(GameApp.screenHeight / 2), (float)(GameApp.screenWidth / 2), 1, super.contentGroup);
      this.messageLabel = UiFactory.createButtonWithSize("", b_2.a, 1.0F, this.panel.K(1), this.panel.M(1) + 40.0F, 1, this.panel.I() - 40.0F, this.panel.y() - 200.0F, super.contentGroup);
      this.continueButton = UiFactory.createImageButton(Loader.getTextureRegion("btContinue"), this.panel.K(1) - 30.0F, this.panel.M(4) + 25.0F, 20, super.contentGroup);
      this.menuButton = UiFactory.createImageButton(Loader.getTextureRegion("btMenu"), this.panel.K(1) + 30.0F, this.panel.M(4) + 25.0F, 12, super.contentGroup);
      this.replayButton = UiFactory.createImageButton(Loader.getTextureRegion("btReplay"), this.panel.K(1), this.panel.M(4) + 25.0F, 4, super.contentGroup);
      this.continueButton.Z(20);
      this.continueButton.d0(0.8F);
      this.menuButton.Z(12);
      this.menuButton.d0(0.8F);
      this.replayButton.Z(4);
      this.replayButton.d0(0.8F);
      // Replay exits without running continueAction or menuAction.
      this.replayButton.m(new PressTracker() {
         public void l(f_2 event, float x, float y) {
            PopupDialog.this.exitScreen();
         }
      });
      this.continueButton.m(new PressTracker() {
         public void l(f_2 event, float x, float y) {
            // The action runs before exitScreen and is never cleared afterwards. It stays until
            // the next showMessage replaces it.
            if (PopupDialog.this.continueAction != null) {
               PopupDialog.this.continueAction.run();
            }

            PopupDialog.this.exitScreen();
         }
      });
      this.menuButton.m(new PressTracker() {
         public void l(f_2 event, float x, float y) {
            if (PopupDialog.this.menuAction != null) {
               PopupDialog.this.menuAction.run();
            }

            PopupDialog.this.exitScreen();
         }
      });
   }

   /**
    * Replay gets the opposite flag from continue and menu, so the two modes never overlap.
    */
   public final void setConfirmMode(boolean confirmMode) {
      this.replayButton.i0(confirmMode);
      this.continueButton.i0(!confirmMode);
      this.menuButton.i0(!confirmMode);
   }

   /**
    * The action is bound to the menu button only. continueAction is cleared, so continue just
    * closes the popup.
    */
   public void showMessage(String message, Runnable action) {
      UiFactory.fitLabelText(this.messageLabel, message, 1.0F);
      this.setConfirmMode(false);
      this.menuAction = action;
      this.continueAction = null;
      this.enterScreen();
   }
}

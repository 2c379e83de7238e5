package app.dialog;

import app.ActionUtil;
import app.GameApp;
import app.UiFactory;

import j.a.a.u.b_2;
import j.a.a.u.s.m_2;
import j.a.a.y.a.a_2;
import j.a.a.y.a.e_2;
import j.a.a.y.a.i_2;
import j.a.a.y.a.k.d_2;

public class BaseScreen extends e_2 {
   public d_2 dimmer;
   public e_2 contentGroup;
   public a_2 autoHideAction;
   public float scale = 1.0F;

   public BaseScreen() {
      // The screen height is passed as width. Layout here and in subclasses uses screenHeight for
      // x and screenWidth for y.
      this.initLayout((float)GameApp.screenHeight, (float)GameApp.screenWidth);
   }

   public void exitScreen() {
      this.contentGroup.o();
      // autoHideAction is passed in so the screen gets i0(false) after the 0.4-second transition,
      // not at its start.
      ActionUtil.addClickAction(this.contentGroup, b_2.g, 0.4F, j.a.a.w.e_2.e, this.autoHideAction);
      this.h0(i_2.disabled);
   }

   public final void initLayout(float width, float height) {
      this.dimmer = UiFactory.createColorImage(new b_2(0.0F, 0.0F, 0.0F, 0.5F), 0.0F, 0.0F, 12, (float)GameApp.screenHeight, (float)GameApp.screenWidth, this);
      this.contentGroup = new e_2();
      this.contentGroup.f0(width, height);
      this.contentGroup.Z(1);
      this.contentGroup.W(b_2.g);
      this.contentGroup.c0((float)(GameApp.screenHeight / 2), (float)(GameApp.screenWidth / 2), 1);
      this.p0(this.contentGroup);
      // runs after the exit animation and hides this screen
      this.autoHideAction = new a_2() {
         public boolean a(float delta) {
            BaseScreen.this.i0(false);
            return true;
         }
      };
      // Every screen starts with i0(false) and is added to the overlay at construction, once.
      this.i0(false);
      GameApp.instance.addToOverlay(this);
   }

   public void enterScreen() {
      this.contentGroup.o();
      this.i0(true);
      ActionUtil.addClickAction(this.contentGroup, b_2.a, 0.4F, j.a.a.w.e_2.e, (a_2)null);
      this.h0(i_2.enabled);
   }

   @Override
   public void j(float delta) {
      // Updates are forwarded only while P() holds. LoadingScreen's j relies on this via super.j.
      if (this.P()) {
         super.j(delta);
      }

   }

   public BaseScreen(m_2 textureRegion) {
      this.initLayout((float)textureRegion.c(), (float)textureRegion.b());
      UiFactory.createCenteredImage(textureRegion, this.contentGroup);
      // scale is screenWidth divided by content height, capped at 1. For example, 720 / 900 gives
      // 0.8, while 1200 / 900 is clamped to 1.0.
      this.scale = (float)GameApp.screenWidth / this.contentGroup.y();
      if (this.scale > 1.0F) {
         this.scale = 1.0F;
      }

   }
}

package app.dialog;

import app.ActionUtil;
import app.GameApp;
import app.UiFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class BaseScreen extends Group {
   public Image dimmer;
   public Group contentGroup;
   public Action autoHideAction;
   public float scale = 1.0F;

   public BaseScreen() {
      // The screen height is passed as width. Layout here and in subclasses uses screenHeight for
      // x and screenWidth for y.
      this.initLayout(GameApp.screenHeight, GameApp.screenWidth);
   }

   public void exitScreen() {
      this.contentGroup.clearActions();
      // autoHideAction is passed in so the screen gets setVisible(false) after the 0.4-second transition,
      // not at its start.
      ActionUtil.addColorAction(this.contentGroup, Color.CLEAR, 0.4F, Interpolation.fade, this.autoHideAction);
      this.setTouchable(Touchable.disabled);
   }

   public final void initLayout(float width, float height) {
      this.dimmer = UiFactory.createColorImage(new Color(0.0F, 0.0F, 0.0F, 0.5F), 0.0F, 0.0F, Align.bottomLeft, GameApp.screenHeight, GameApp.screenWidth, this);
      this.contentGroup = new Group();
      this.contentGroup.setSize(width, height);
      this.contentGroup.setOrigin(Align.center);
      this.contentGroup.setColor(Color.CLEAR);
      this.contentGroup.setPosition(GameApp.screenHeight / 2, GameApp.screenWidth / 2, Align.center);
      this.addActor(this.contentGroup);
      // runs after the exit animation and hides this screen
      this.autoHideAction = new Action() {
         public boolean act(float delta) {
            BaseScreen.this.setVisible(false);
            return true;
         }
      };
      // Every screen starts with setVisible(false) and is added to the overlay at construction, once.
      this.setVisible(false);
      GameApp.instance.addToOverlay(this);
   }

   public void enterScreen() {
      this.contentGroup.clearActions();
      this.setVisible(true);
      ActionUtil.addColorAction(this.contentGroup, Color.WHITE, 0.4F, Interpolation.fade, null);
      this.setTouchable(Touchable.enabled);
   }

   @Override
   public void act(float delta) {
      // Updates are forwarded only while isVisible() holds. LoadingScreen's act relies on this via
      // super.act.
      if (this.isVisible()) {
         super.act(delta);
      }

   }

   public BaseScreen(TextureRegion textureRegion) {
      this.initLayout(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
      UiFactory.createCenteredImage(textureRegion, this.contentGroup);
      // scale is screenWidth divided by content height, capped at 1. For example, 720 / 900 gives
      // 0.8, while 1200 / 900 is clamped to 1.0.
      this.scale = GameApp.screenWidth / this.contentGroup.getHeight();
      if (this.scale > 1.0F) {
         this.scale = 1.0F;
      }

   }
}

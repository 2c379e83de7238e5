/*
 * Shows a result popup whose background comes from BaseScreen; the constructor lays out heart and
 * diamond counters, a level panel with a caption, and replay and home buttons relative to that
 * background. setResult writes the level and the two padded counts, then enters the screen. Replay
 * calls GameManager.startGame and closes the popup; home pauses the game, shows MenuScreen2 and
 * then closes.
 */
package app.dialog;

import CalmeVo.Loader;

import app.UiFactory;
import app.game.GameManager;
import app.ui.IconLabel;
import app.util.TextUtil;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class ResultPopup extends BaseScreen{
    public static ResultPopup instance;
    public IconLabel heartScore, diamondScore;
    public Label levelLabel;
    public Image replayButton;
    public ResultPopup(){
        super(Loader.getTextureRegion("popup"));
        instance = this;
        // Relies on BaseScreen(region) having added the popup background as contentGroup's first
        // child.
        Actor backImg = contentGroup.getChildren().get(0);
        // Both counters hang from the background's top center, 20 below it: hearts end 10 left of
        // center and diamonds start 10 right of it, leaving a 20-unit gap.
        heartScore = new IconLabel(Loader.getTextureRegion("end_heart"), "00000", backImg.getX(Align.top) -10f, backImg.getY(Align.top) - 20f,Align.topRight, contentGroup);
        diamondScore = new IconLabel(Loader.getTextureRegion("end_diamond"), "00000", backImg.getX(Align.top) + 10f, backImg.getY(Align.top) - 20f, Align.topLeft, contentGroup);
        Actor resultBack = UiFactory.createImageFromRegion(Loader.getTextureRegion("resultBack"), backImg.getX(Align.right), backImg.getY(Align.right),Align.right, contentGroup);
        levelLabel = UiFactory.createLabelDefault("10", Color.WHITE, 0.8f, resultBack.getX(Align.center), resultBack.getY(Align.center), Align.center, contentGroup);
        // The caption's box is right-anchored at resultBack's left-middle point, so it sits left
        // of the panel, sized to the panel's width minus 40 and its full height.
        UiFactory.createLabelWithSize("CÂU CAO NHẤT", Color.WHITE, 0.8f, resultBack.getX(Align.left), resultBack.getY(Align.left),Align.right,resultBack.getWidth() - 40f, resultBack.getHeight(), contentGroup);
        replayButton = UiFactory.createImageButton(Loader.getTextureRegion("btReplay"), backImg.getX(Align.bottom) -10f, backImg.getY(Align.bottom) + 30f,Align.bottomRight, contentGroup);
        replayButton.addListener(new ClickListener(){
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                GameManager.instance.startGame();
                exitScreen();
            }
        });
        // Scaling about the bottom-right corner keeps the 0.8-size button pinned to its anchor
        // next to the center gap.
        replayButton.setOrigin(Align.bottomRight);
        replayButton.setScale(0.8f);
        Actor homeButton = UiFactory.createImageButton(Loader.getTextureRegion("btHome"), backImg.getX(Align.bottom) + 10f, backImg.getY(Align.bottom) + 40f, Align.bottomLeft, contentGroup);
        homeButton.addListener(new ClickListener(){
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                GameManager.instance.pauseGame();
                MenuScreen2.instance.enterScreen();
                exitScreen();
            }
        });
    }
    public void setResult(int level, int point, int heart){
        levelLabel.setText(""+level);
        // Points go to the diamond counter and hearts to the heart counter, each through
        // TextUtil.padNumber with width 5.
        diamondScore.label.setText(TextUtil.padNumber(point,5));
        heartScore.label.setText(TextUtil.padNumber(heart, 5));
        super.enterScreen();
    }
}

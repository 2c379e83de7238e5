/*
 * Offers a reward popup built once: a text label, a video button, a claim button priced in
 * diamonds, and a close button, all placed relative to a centered background. show stores a
 * callback, shows the claim button only when GameMode.hasDiamonds(100) is true, fits the text and
 * enters the screen. The video button runs the callback without charge, claim first deducts 100
 * diamonds and then runs it, and close runs nothing; each of the three exits the screen.
 */
package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import app.game.GameMode;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class RewardPopup extends BaseScreen{
    public static RewardPopup instance;

    public Label scoreLabel;
    public Image videoButton;
    public Group claimButton;

    /**
     * Kept after use and replaced on each show; null is allowed, as both handlers check it before
     * running.
     */
    public Runnable onConfirm;

    public RewardPopup(){
        super();
        instance = this;
        Actor backImg = UiFactory.createImageFromRegion(Loader.getTextureRegion("popup"), GameApp.screenHeight/2, GameApp.screenWidth/2,Align.center, contentGroup);
        // Text box is 40 narrower and 200 shorter than the background, centered 40 above its
        // center.
        scoreLabel = UiFactory.createLabelWithSize("", Color.WHITE, 0.6f, backImg.getX(Align.center), backImg.getY(Align.center) + 40f,Align.center, backImg.getWidth() - 40f, backImg.getHeight() - 200f, contentGroup);
        videoButton = UiFactory.createImageButton(Loader.getTextureRegion("btVideo"), backImg.getX(Align.bottom), backImg.getY(Align.bottom) + 25f,Align.bottomRight, contentGroup);
        videoButton.addListener(new ClickListener(){
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                if(onConfirm != null) onConfirm.run();
                exitScreen();
            }
        });
        videoButton.setOrigin(Align.bottomRight);
        videoButton.setScale(0.8f);
        claimButton = createRedButton(backImg.getX(Align.bottom), backImg.getY(Align.bottom) + 25f, Align.bottomLeft);
        claimButton.addListener(new ClickListener(){
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                // The charge happens before the callback runs, so the callback already sees the
                // reduced balance.
                GameMode.instance.addDiamonds(-100);
                if(onConfirm != null) onConfirm.run();
                exitScreen();
            }
        });
        claimButton.setOrigin(Align.bottomLeft);
        claimButton.setScale(0.8f);
        Actor btClose = UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), backImg.getX(Align.topRight), backImg.getY(Align.topRight), Align.center, contentGroup);
        btClose.addListener(new ClickListener(){
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                exitScreen();
            }
        });
    }

    /**
     * Builds the claim button as a group sized to the red region: the region centered inside, a
     * diamond icon right-aligned at the group's right-edge midpoint, and a "100" label ending at
     * the icon's left edge. The 100 here, in addDiamonds(-100) and in hasDiamonds(100) are
     * separate literals, so a price change must touch all three.
     */
    public final Group createRedButton(float x, float y, int anchor){
        TextureRegion region = Loader.getTextureRegion("redButton");
        Group button = new Group();
        button.setSize(region.getRegionWidth(), region.getRegionHeight());
        button.setPosition(x, y, anchor);
        UiFactory.createCenteredImage(region, button);
        Actor diamond = UiFactory.createImageButton(Loader.getTextureRegion("end_diamond"),region.getRegionWidth(), region.getRegionHeight()/2, Align.right, button);
        UiFactory.createLabelDefault("100", Color.WHITE, 0.8f, diamond.getX(Align.left), diamond.getY(Align.center), Align.right, button);
        contentGroup.addActor(button);
        return button;
    }
    public void show(String score, Runnable callback){
        onConfirm = callback;
        claimButton.setVisible(GameMode.instance.hasDiamonds(100));
        UiFactory.fitLabelText(scoreLabel, score, 0.8f);
        super.enterScreen();
    }
}

/*
 * Builds a menu screen once in its constructor: a background, a logo, four text buttons, a
 * settings button and an avatar box with a guest label, all added to contentGroup in drawing
 * order. The rules, ranking and settings buttons open other popups through their static instance
 * fields, so those popups must already be constructed when clicked; the startButton, fbButton and
 * avatar handlers only play the pop sound. Positions throughout take x from GameApp.screenHeight
 * and y from GameApp.screenWidth.
 */
package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class MenuScreen extends BaseScreen{
    /**
     * Reassigned by each constructor call, so it refers to the last MenuScreen built.
     */
    public static MenuScreen instance;

    public Group startButton, fbButton;
    public Image avatarImage;
    public Label guestLabel;
    public MenuScreen(){
        super();
        instance = this;
        // Added first, so it is drawn beneath every later child of contentGroup.
        UiFactory.createCenteredImage(Loader.getTextureRegion("background"), contentGroup);
        // The logo's top edge sits at 90% of screenWidth, centered horizontally at screenHeight/2.
        UiFactory.createImageFromRegion(Loader.getTextureRegion("logoStart"), GameApp.screenHeight/2, GameApp.screenWidth*0.9f,Align.top, contentGroup);
        startButton = UiFactory.createPanelAuto("BẮT ĐẦU", Color.WHITE, 1.0f, Loader.getTextureRegion("blueButton"), GameApp.screenHeight/2, GameApp.screenWidth/2 + 100, Align.center,contentGroup);
        startButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
            }
        });

        // Uses the same point and center anchor as startButton, at a smaller text scale of 0.8.
        fbButton = UiFactory.createPanelAuto("ĐĂNG NHẬP FB", Color.WHITE, 0.8f, Loader.getTextureRegion("blueButton"), GameApp.screenHeight/2, GameApp.screenWidth/2 + 100, Align.center,contentGroup);
        fbButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
            }
        });

        // Placed from startButton.getY(Align.bottom), and the ranking button from
        // rulesButton.getY(Align.bottom), so moving startButton shifts both buttons below it.
        Actor rulesButton = UiFactory.createPanelAuto("THỂ LỆ", Color.WHITE, 0.8f, Loader.getTextureRegion("yellowButton"), GameApp.screenHeight/2, startButton.getY(Align.bottom), Align.top,contentGroup);
        rulesButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                RulesPopup.instance.enterScreen();
            }
        });
        Actor rankingButton = UiFactory.createPanelAuto("BẢNG XẾP HẠNG", Color.WHITE, 0.8f, Loader.getTextureRegion("redButton"), GameApp.screenHeight/2, rulesButton.getY(Align.bottom), Align.top,contentGroup);
        rankingButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                RankingPopup.instance.enterScreen();
            }
        });

        // Bottom-right corner pinned at x = screenHeight, y = 100.
        Actor settingButton = UiFactory.createImageButton(Loader.getTextureRegion("btSetting"),  GameApp.screenHeight, 100f, Align.bottomRight, contentGroup);
        settingButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                FeedbackPopup.instance.enterScreen();
            }
        });
        // Top-left corner at x = 0, y = screenWidth.
        Actor avatarBox = UiFactory.createImageFromRegion(Loader.getTextureRegion("boxAvatar"), 0f, GameApp.screenWidth, Align.topLeft, contentGroup);
        // The avatar and guest label are placed from avatarBox.getX and avatarBox.getY, so they
        // move with the avatar box.
        avatarImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("avatar"), avatarBox.getX(Align.center), avatarBox.getY(Align.center), Align.center, contentGroup);
        // Anchored bottom-left at the box's right-edge midpoint, so the text starts beside the box
        // and sits above its center line.
        guestLabel = UiFactory.createLabelDefault("Guest", Color.WHITE, 0.6F, avatarBox.getX(Align.right), avatarBox.getY(Align.right), Align.bottomLeft, contentGroup);
        avatarImage.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
            }
        });
    }
}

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

public class MenuScreen extends BaseScreen{
    public static MenuScreen instance;

    public Group startButton, fbButton;
    public Image avatarImage;
    public Label guestLabel;
    public MenuScreen(){
        super();
        instance = this;
        UiFactory.createCenteredImage(Loader.getTextureRegion("background"), contentGroup);
        UiFactory.createImageFromRegion(Loader.getTextureRegion("logoStart"), GameApp.screenHeight/2, GameApp.screenWidth*0.9f,2, contentGroup);
        startButton = UiFactory.createPanelAuto("BẮT ĐẦU", Color.WHITE, 1.0f, Loader.getTextureRegion("blueButton"), GameApp.screenHeight/2, GameApp.screenWidth/2 + 100, 1,contentGroup);
        startButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
            }
        });

        fbButton = UiFactory.createPanelAuto("ĐĂNG NHẬP FB", Color.WHITE, 0.8f, Loader.getTextureRegion("blueButton"), GameApp.screenHeight/2, GameApp.screenWidth/2 + 100, 1,contentGroup);
        fbButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
            }
        });

        // Placed from startButton.getY(4), and the ranking button from itemMenu.getY(4), so moving
        // startButton shifts both buttons below it.
        Actor itemMenu = UiFactory.createPanelAuto("THỂ LỆ", Color.WHITE, 0.8f, Loader.getTextureRegion("yellowButton"), GameApp.screenHeight/2, startButton.getY(4), 2,contentGroup);
        itemMenu.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                // The popups are reached through static instance fields. RulesPopup, RankingPopup
                // and FeedbackPopup must each be constructed before their button is clicked, or
                // this throws.
                RulesPopup.instance.enterScreen();
            }
        });
        Actor rankingButton = UiFactory.createPanelAuto("BẢNG XẾP HẠNG", Color.WHITE, 0.8f, Loader.getTextureRegion("redButton"), GameApp.screenHeight/2, itemMenu.getY(4), 2,contentGroup);
        rankingButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                RankingPopup.instance.enterScreen();
            }
        });

        Actor settingButton = UiFactory.createImageButton(Loader.getTextureRegion("btSetting"),  GameApp.screenHeight, 100f, 20, contentGroup);
        settingButton.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
                FeedbackPopup.instance.enterScreen();
            }
        });
        Actor guestImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("boxAvatar"), 0f, GameApp.screenWidth, 10, contentGroup);
        // The avatar and guest label are placed from guestImage.getX and guestImage.getY, so they
        // move with the avatar box.
        avatarImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("avatar"), guestImage.getX(1), guestImage.getY(1), 1, contentGroup);
        guestLabel = UiFactory.createButtonDefault("Guest", Color.WHITE, 0.6F, guestImage.getX(16), guestImage.getY(16), 12, contentGroup);
        avatarImage.addListener(new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                SoundManager.playPop();
            }
        });
    }
}

package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import j.a.a.y.a.b_2;
import j.a.a.y.a.e_2;
import j.a.a.y.a.f_2;
import j.a.a.y.a.k.g_2;
import j.a.a.y.a.l.d_2;

public class MenuScreen extends BaseScreen{
    public static MenuScreen instance;

    public e_2 startButton, fbButton;
    public j.a.a.y.a.k.d_2 avatarImage;
    public g_2 guestLabel;
    public MenuScreen(){
        super();
        instance = this;
        UiFactory.createCenteredImage(Loader.getTextureRegion("background"), contentGroup);
        UiFactory.createImageFromRegion(Loader.getTextureRegion("logoStart"), GameApp.screenHeight/2, GameApp.screenWidth*0.9f,2, contentGroup);
        startButton = UiFactory.createPanelAuto("BẮT ĐẦU", j.a.a.u.b_2.a, 1.0f, Loader.getTextureRegion("blueButton"), GameApp.screenHeight/2, GameApp.screenWidth/2 + 100, 1,contentGroup);
        startButton.m(new d_2() {
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
            }
        });

        fbButton = UiFactory.createPanelAuto("ĐĂNG NHẬP FB", j.a.a.u.b_2.a, 0.8f, Loader.getTextureRegion("blueButton"), GameApp.screenHeight/2, GameApp.screenWidth/2 + 100, 1,contentGroup);
        fbButton.m(new d_2() {
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
            }
        });

        // Placed from startButton.M(4), and the ranking button from itemMenu.M(4), so moving
        // startButton shifts both buttons below it.
        b_2 itemMenu = UiFactory.createPanelAuto("THỂ LỆ", j.a.a.u.b_2.a, 0.8f, Loader.getTextureRegion("yellowButton"), GameApp.screenHeight/2, startButton.M(4), 2,contentGroup);
        itemMenu.m(new d_2() {
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
                // The popups are reached through static instance fields. RulesPopup, RankingPopup
                // and FeedbackPopup must each be constructed before their button is clicked, or
                // this throws.
                RulesPopup.instance.enterScreen();
            }
        });
        b_2 rankingButton = UiFactory.createPanelAuto("BẢNG XẾP HẠNG", j.a.a.u.b_2.a, 0.8f, Loader.getTextureRegion("redButton"), GameApp.screenHeight/2, itemMenu.M(4), 2,contentGroup);
        rankingButton.m(new d_2() {
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
                RankingPopup.instance.enterScreen();
            }
        });

        b_2 settingButton = UiFactory.createImageButton(Loader.getTextureRegion("btSetting"),  GameApp.screenHeight, 100f, 20, contentGroup);
        settingButton.m(new d_2() {
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
                FeedbackPopup.instance.enterScreen();
            }
        });
        b_2 guestImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("boxAvatar"), 0f, GameApp.screenWidth, 10, contentGroup);
        // The avatar and guest label are placed from guestImage.K and guestImage.M, so they move
        // with the avatar box.
        avatarImage = UiFactory.createImageFromRegion(Loader.getTextureRegion("avatar"), guestImage.K(1), guestImage.M(1), 1, contentGroup);
        guestLabel = UiFactory.createButtonDefault("Guest", j.a.a.u.b_2.a, 0.6F, guestImage.K(16), guestImage.M(16), 12, contentGroup);
        avatarImage.m(new d_2() {
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
            }
        });
    }
}

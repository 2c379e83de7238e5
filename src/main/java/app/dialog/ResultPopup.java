package app.dialog;

import CalmeVo.Loader;

import app.UiFactory;
import app.game.GameManager;
import app.ui.IconLabel;
import app.util.TextUtil;
import j.a.a.y.a.b_2;
import j.a.a.y.a.f_2;
import j.a.a.y.a.k.g_2;
import j.a.a.y.a.l.d_2;

public class ResultPopup extends BaseScreen{
    public static ResultPopup instance;
    public IconLabel heartScore, diamondScore;
    public g_2 levelLabel;
    public j.a.a.y.a.k.d_2 replayButton;
    public ResultPopup(){
        super(Loader.getTextureRegion("popup"));
        instance = this;
        // Relies on BaseScreen(region) having added the popup background as contentGroup's first
        // child. Otherwise this cast or get(0) fails.
        b_2 backImg = (b_2)contentGroup.z0().get(0);
        // The five-digit placeholders match the width 5 that setResult pads to.
        heartScore = new IconLabel(Loader.getTextureRegion("end_heart"), "00000", backImg.K(2) -10f, backImg.M(2) - 20f,18, contentGroup);
        diamondScore = new IconLabel(Loader.getTextureRegion("end_diamond"), "00000", backImg.K(2) + 10f, backImg.M(2) - 20f, 10, contentGroup);
        b_2 resultBack = UiFactory.createImageFromRegion(Loader.getTextureRegion("resultBack"), backImg.K(16), backImg.M(16),16, contentGroup);
        levelLabel = UiFactory.createButtonDefault("10", j.a.a.u.b_2.a, 0.8f, resultBack.K(1), resultBack.M(1), 1, contentGroup);
        UiFactory.createButtonWithSize("CÂU CAO NHẤT", j.a.a.u.b_2.a, 0.8f, resultBack.K(8), resultBack.M(8),16,resultBack.I() - 40f, resultBack.y(), contentGroup);
        replayButton = UiFactory.createImageButton(Loader.getTextureRegion("btReplay"), backImg.K(4) -10f, backImg.M(4) + 30f,20, contentGroup);
        replayButton.m(new d_2(){
            @Override
            public void l( f_2 event, float x, float y ) {
                // Replay restarts the game before closing the popup.
                GameManager.instance.startGame();
                exitScreen();
            }
        });
        replayButton.Z(20);
        replayButton.d0(0.8f);
        b_2 homeButton = UiFactory.createImageButton(Loader.getTextureRegion("btHome"), backImg.K(4) + 10f, backImg.M(4) + 40f, 12, contentGroup);
        homeButton.m(new d_2(){
            @Override
            public void l( f_2 event, float x, float y ) {
                // Home pauses the game, opens MenuScreen2, then closes this popup.
                // MenuScreen2.instance must already exist.
                GameManager.instance.pauseGame();
                MenuScreen2.instance.enterScreen();
                exitScreen();
            }
        });
    }
    public void setResult(int level, int point, int heart){
        levelLabel.y0(""+level);
        // point goes to the diamond label and heart to the heart label, each padded to width 5.
        diamondScore.label.y0(TextUtil.padNumber(point,5));
        heartScore.label.y0(TextUtil.padNumber(heart, 5));
        // setResult also opens the popup, so callers don't call enterScreen separately.
        super.enterScreen();
    }
}

package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import app.game.GameMode;
import j.a.a.u.s.m_2;
import j.a.a.y.a.b_2;
import j.a.a.y.a.e_2;
import j.a.a.y.a.f_2;
import j.a.a.y.a.k.g_2;
import j.a.a.y.a.l.d_2;

public class RewardPopup extends BaseScreen{
    public static RewardPopup instance;

    public g_2 scoreLabel;
    public j.a.a.y.a.k.d_2 videoButton;
    public e_2 claimButton;

    public Runnable onConfirm;

    /**
     * Video runs onConfirm for free. Claim spends 100 diamonds and then runs onConfirm. Close only
     * exits.
     */
    public RewardPopup(){
        super();
        instance = this;
        b_2 backImg = UiFactory.createImageFromRegion(Loader.getTextureRegion("popup"), GameApp.screenHeight/2, GameApp.screenWidth/2,1, contentGroup);
        scoreLabel = UiFactory.createButtonWithSize("", j.a.a.u.b_2.a, 0.6f, backImg.K(1), backImg.M(1) + 40f,1, backImg.I() - 40f, backImg.y() - 200f, contentGroup);
        videoButton = UiFactory.createImageButton(Loader.getTextureRegion("btVideo"), backImg.K(4), backImg.M(4) + 25f,20, contentGroup);
        videoButton.m(new d_2(){
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
                // onConfirm keeps the callback from the last show until the next one replaces it.
                // A null callback just closes the popup.
                if(onConfirm != null) onConfirm.run();
                exitScreen();
            }
        });
        videoButton.Z(20);
        videoButton.d0(0.8f);
        claimButton = createRedButton(backImg.K(4), backImg.M(4) + 25f, 12);
        claimButton.m(new d_2(){
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
                // This 100 must match hasDiamonds(100) in show and the "100" label drawn in
                // createRedButton.
                GameMode.instance.addDiamonds(-100);
                if(onConfirm != null) onConfirm.run();
                exitScreen();
            }
        });
        claimButton.Z(12);
        claimButton.d0(0.8f);
        b_2 btClose = UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), backImg.K(18), backImg.M(18), 1, contentGroup);
        btClose.m(new d_2(){
            @Override
            public void l( f_2 event, float x, float y ) {
                SoundManager.playPop();
                exitScreen();
            }
        });
    }

    /**
     * Builds the claim button as a group the size of the red region, holding the diamond icon and
     * the "100" text. It is added to contentGroup here rather than by the factory calls.
     */
    public final e_2 createRedButton(float x, float y, int anchor){
        m_2 region = Loader.getTextureRegion("redButton");
        e_2 point = new e_2();
        point.f0(region.c(), region.b());
        point.c0(x, y, anchor);
        UiFactory.createCenteredImage(region, point);
        b_2 box = UiFactory.createImageButton(Loader.getTextureRegion("end_diamond"),region.c(), region.b()/2, 16, point);
        UiFactory.createButtonDefault("100", j.a.a.u.b_2.a, 0.8f, box.K(8), box.M(1), 16, point);
        contentGroup.p0(point);
        return point;
    }
    public void show(String score, Runnable callback){
        onConfirm = callback;
        // The diamond check runs each time the popup opens, before it is shown.
        claimButton.i0(GameMode.instance.hasDiamonds(100));
        UiFactory.fitLabelText(scoreLabel, score, 0.8f);
        super.enterScreen();
    }
}

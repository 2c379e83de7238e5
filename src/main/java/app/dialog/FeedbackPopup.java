package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import j.a.a.y.a.k.m_2;
import speech.ArabicNumToVnNum;

public class FeedbackPopup extends BaseScreen {
    public static FeedbackPopup instance;

    public FeedbackPopup() {
        // Each construction replaces the static instance, so it refers to the most recently built
        // popup.
        instance = this;
        j.a.a.y.a.b_2 bg = UiFactory.createImageFromRegion(Loader.getTextureRegion("popup"), GameApp.screenHeight / 2, GameApp.screenWidth / 2, 1, contentGroup);
        // The two sliders sit at equal offsets of 50 on either side of the same bg.M(1) value, 100
        // apart.
        m_2 musicSlider = createSlider("NHẠC: ", bg.K(1), bg.M(1) + 50);
        musicSlider.m(new j.a.a.y.a.g_2() {
            @Override
            public boolean i(j.a.a.y.a.f_2 event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void j(j.a.a.y.a.f_2 event, float x, float y, int pointer) {
                // The volume is updated before the superclass handler runs.
                SoundManager.setVolume(musicSlider.z0());
                super.j(event, x, y, pointer);
            }
        });

        m_2 voiceSlider = createSlider("GIỌNG NÓI: ", bg.K(1), bg.M(1) - 50);
        voiceSlider.m(new j.a.a.y.a.g_2() {
            @Override
            public boolean i(j.a.a.y.a.f_2 event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void j(j.a.a.y.a.f_2 event, float x, float y, int pointer) {
                // ArabicNumToVnNum.instance has to be set before the first drag, or this call
                // throws a NullPointerException.
                ArabicNumToVnNum.instance.setScale(voiceSlider.z0());
                super.j(event, x, y, pointer);
            }
        });

        UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), bg.K(18), bg.M(18), 1, contentGroup)
                .m(new j.a.a.y.a.l.d_2() {
                    @Override
                    public void l(j.a.a.y.a.f_2 event, float x, float y) {
                        SoundManager.playPop();
                        exitScreen();
                    }
                });
    }

    /**
     * The label and the slider share one position and differ only in the alignment argument, 16
     * versus 8.
     */
    public final m_2 createSlider(String title, float x, float y) {
        UiFactory.createButtonDefault(title, j.a.a.u.b_2.a, 0.8f, x, y, 16, contentGroup);
        m_2 slider = UiFactory.createSlider(Loader.getTextureRegion("slider_background"), Loader.getTextureRegion("slider_knob"), x, y, 8, contentGroup);
        slider.D0(100);
        return slider;
    }
}

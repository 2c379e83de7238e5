/*
 * Builds a settings popup on the shared popup background, with two volume sliders and a close
 * button. Dragging the upper slider passes its fraction to SoundManager.setVolume. Dragging the
 * lower one passes its fraction to Slideshow.instance.setVolume. The close button plays a pop
 * sound and then calls exitScreen.
 */
package app.dialog;

import CalmeVo.Loader;

import app.GameApp;
import app.SoundManager;
import app.UiFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import scene.Slideshow;

public class FeedbackPopup extends BaseScreen {
    /**
     * Assigned in the constructor, so it points at the most recently built popup.
     */
    public static FeedbackPopup instance;

    public FeedbackPopup() {
        instance = this;
        Actor bg = UiFactory.createImageFromRegion(Loader.getTextureRegion("popup"), GameApp.screenHeight / 2, GameApp.screenWidth / 2, Align.center, contentGroup);
        // The two sliders sit at equal offsets of 50 on either side of the same
        // bg.getY(Align.center) value, 100 apart.
        Slider musicSlider = createSlider("NHẠC: ", bg.getX(Align.center), bg.getY(Align.center) + 50);
        // touchDown returns true so that scene2d sends the later touchDragged events of the same
        // touch to this listener. The volume is pushed only from touchDragged, so only dragging
        // reaches SoundManager.
        musicSlider.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // getPercent gives the knob position as a fraction of the slider range, from 0 to
                // 1.
                SoundManager.setVolume(musicSlider.getPercent());
                super.touchDragged(event, x, y, pointer);
            }
        });

        Slider voiceSlider = createSlider("GIỌNG NÓI: ", bg.getX(Align.center), bg.getY(Align.center) - 50);
        voiceSlider.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Slideshow.instance has to be set before the first drag, or this call
                // throws a NullPointerException.
                Slideshow.instance.setVolume(voiceSlider.getPercent());
                super.touchDragged(event, x, y, pointer);
            }
        });

        // The close button is centred on the top-right corner of the background.
        UiFactory.createImageButton(Loader.getTextureRegion("bt_x"), bg.getX(Align.topRight), bg.getY(Align.topRight), Align.center, contentGroup)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SoundManager.playPop();
                        exitScreen();
                    }
                });
    }

    /**
     * The label and the slider share one position and differ only in the alignment argument,
     * Align.right versus Align.left.
     */
    public final Slider createSlider(String title, float x, float y) {
        // The label is right-aligned so it ends at x, and the slider is left-aligned so it starts
        // at x, which leaves the title just left of the track.
        UiFactory.createLabelDefault(title, Color.WHITE, 0.8f, x, y, Align.right, contentGroup);
        Slider slider = UiFactory.createSlider(Loader.getTextureRegion("slider_background"), Loader.getTextureRegion("slider_knob"), x, y, Align.left, contentGroup);
        // setValue clamps to the slider range. No volume setter runs here; volumes change only
        // when a slider is dragged.
        slider.setValue(100);
        return slider;
    }
}

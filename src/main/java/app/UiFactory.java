/*
 * Builds scene2d widgets and adds them to a given group: images from regions or from a generated
 * white texture, buttons with a hover tint, labels, a slider and titled panels. The label helpers
 * funnel into createTextLabel or createTextLabelSimple. createTextLabel fits the text into a fixed
 * box through fitLabelText, and createTextLabelSimple sizes the label to its text. Both multiply
 * the font scale by the static scale.
 */
package app;

import CalmeVo.Loader;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class UiFactory {
    /**
     * Multiplied into every label's font scale when the label is created, so changing it does not
     * rescale labels that already exist.
     */
    public static float scale = 1;

    // tints the actor while the first pointer hovers over it
    public static void addHoverTint(final Actor actor) {
        actor.addListener(new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Only the first pointer tints the actor. On exit the color is set to white, so
                // any color the actor had before hovering is lost.
                if(pointer != 0) {
                    return;
                }
                actor.setColor(Color.LIGHT_GRAY);
                super.enter(event, x, y, pointer, fromActor);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                if(pointer != 0) {
                    return;
                }
                actor.setColor(Color.WHITE);
                super.exit(event, x, y, pointer, toActor);
            }
        });
    }

    public static Image createImageButton(TextureRegion region, float x, float y, int align, Group layer) {
        // The button is sized to the region's own pixel size.
        Image button = createImageAt(region, x, y, align, region.getRegionWidth(), region.getRegionHeight(), layer);
        addHoverTint(button);
        return button;
    }

    public static Image createBlankImage(float x, float y, int align, int width, int height, Group layer) {
        // The white texture lets setColor tint the image to any color. Unlike the other helpers,
        // this one accepts a null layer.
        Image image = new Image(createBlankTexture(width, height));
        image.setSize(width, height);
        image.setPosition(x, y, align);
        if(layer != null) {
            layer.addActor(image);
        }
        addHoverTint(image);
        return image;
    }

    public static Image createColorImage(Color color, float x, float y, int align, int width, int height, Group layer) {
        // The Image takes the width by height size of its texture, and the white pixels show the
        // tint color unchanged.
        Image image = new Image(createBlankTexture(width, height));
        image.setColor(color);
        image.setPosition(x, y, align);
        layer.addActor(image);
        return image;
    }

    public static Image createImageAt(TextureRegion sprite, float x, float y, int align, float width, float height, Group layer) {
        Image image = new Image(sprite);
        image.setSize(width, height);
        image.setPosition(x, y, align);
        layer.addActor(image);

        return image;
    }

    public static Image createImageFromRegion(TextureRegion region, float x, float y, int align, Group group) {
        return createImageAt(region, x, y, align, region.getRegionWidth(), region.getRegionHeight(), group);
    }

    public static Image createCenteredImage(TextureRegion region, Group layer) {
        // Centres the image using the layer's own size, so a group that has no size yet puts the
        // image's center at its origin.
        return createImageAt(region, layer.getWidth()/2, layer.getHeight()/2, Align.center, region.getRegionWidth(), region.getRegionHeight(), layer);
    }

    public static Label createTextLabel(BitmapFont font, String text, int align, Color color, float scale, float x, float y, int posAlign, float width, float height, Group layer) {
        // The style color is white, and the visible color comes from the label's tint set below.
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        Label label = new Label(text, style);
        label.setSize(width, height);
        label.setPosition(x, y, posAlign);
        label.setAlignment(align);
        label.setTouchable(Touchable.disabled);
        // Wrapping makes the preferred height depend on the set width, which is what fitLabelText
        // measures.
        label.setWrap(true);
        label.setColor(color);
        label.setFontScale(UiFactory.scale * scale);
        // fitLabelText replaces the scale set above with the first scale that fits.
        UiFactory.fitLabelText(label, text, scale);
        layer.addActor(label);
        return label;
    }

    public static Label createTextLabelSimple(BitmapFont font, String text, int align, Color color, float scale, float x, float y, int posAlign, Group layer) {
        // Here the color goes into the style. The font scale is set before the preferred size is
        // read, so the label fits its scaled text.
        Label.LabelStyle style = new Label.LabelStyle(font, color);
        Label label = new Label(text, style);
        label.setFontScale(scale * UiFactory.scale);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition(x, y, posAlign);
        label.setAlignment(align);
        label.setTouchable(Touchable.disabled);
        layer.addActor(label);
        return label;
    }
    public static Label createTextLabelDefault(BitmapFont font, String text, Color color, float scale, float x, float y, int posAlign, Group layer) {
    	// posAlign is also used as the text alignment, so the text aligns the same way the label
    	// is placed.
    	return createTextLabelSimple(font, text, posAlign, color, scale, x, y, posAlign, layer);
    }

    public static Label createLabelWithFont(String text, int align, Color color, float scale, float x, float y, int posAlign, float width, float height, Group layer) {
    	return createTextLabel(Loader.font, text, align, color, scale, x, y, posAlign, width, height, layer);
    }

    public static Label createLabel(String text, int align, Color color, float scale, float x, float y, int posAlign, Group layer) {
        return createTextLabelSimple(Loader.font, text, align, color, scale, x, y, posAlign, layer);
    }

    public static Label createLabelWithSize(String text, Color color, float scale, float x, float y, int posAlign, float width, float height, Group layer) {
        return createLabelWithFont(text, Align.center, color, scale, x, y, posAlign, width, height, layer);
    }

    public static Label createLabelDefault(String text, Color color, float scale, float x, float y, int posAlign, Group layer) {
    	return createTextLabelDefault(Loader.font, text, color, scale, x, y, posAlign, layer);
    }

    public static Slider createSlider(TextureRegion background, TextureRegion handle, float x, float y, int align, Group layer) {
        Slider.SliderStyle style = new Slider.SliderStyle();

        style.background = new TextureRegionDrawable(background);
        style.knob = new TextureRegionDrawable(handle);

        // The slider covers 0 to 100 in steps of 1 and is horizontal. Its width is 60% of the
        // background, so a 500-pixel track gives a slider 300 wide.
        Slider slider = new Slider(0, 100, 1, false, style);
        slider.setWidth(background.getRegionWidth()*.6f);

        layer.addActor(slider);
        // Aligned placement uses the width set above, so setPosition must come after setWidth.
        slider.setPosition(x, y, align);

        return slider;
    }

    public static Group createPanel(String title, Color color, float scale, TextureRegion background, float x, float y, int align, float width, float height, Group layer) {
        Group panel = new Group();
        panel.setSize(width, height);
        panel.setPosition(x, y, align);

        // The background and title share the panel's local origin. The title box is 10 smaller in
        // each dimension, so it stops 10 short of the top and right edges.
        Image image = createImageAt(background, 0, 0, Align.bottomLeft, width, height, panel);
        createLabelWithSize(title, color, scale, 0, 0, Align.bottomLeft, width-10, height-10, panel);

        // The title label is not touchable, so hovering over it still reaches the background and
        // tints it.
        addHoverTint(image);

        layer.addActor(panel);

        return panel;
    }

    public static Group createPanelAuto(String title, Color color, float scale, TextureRegion background, float x, float y, int align, Group layer) {
        return createPanel(title, color, scale, background, x, y, align, background.getRegionWidth(), background.getRegionHeight(), layer);
    }

    public static TextureRegion createBlankTexture(int width, int height) {
        // Fills an RGBA pixmap of the given size with white so that tints show unchanged. The
        // pixmap is disposed once the texture holds its pixels.
        Pixmap pm = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pm.setColor(Color.WHITE);
        pm.fillRectangle(0, 0, width, height);

        Texture texture = new Texture(pm);
        pm.dispose();

        return new TextureRegion(texture);
    }

    // shrinks the font in steps until the text fits the label's height
    public static void fitLabelText(Label label, String text, float fontScale) {
        // Tries 1.0, 0.9 and so on down to 0.1 times fontScale, and keeps the first scale whose
        // preferred height is strictly below the label height. If no scale fits, the label is left
        // at 0.1.
        for(int i = 10; i > 0; i--) {
            float scale = 0.1f * i;
            label.setFontScale(scale*fontScale*UiFactory.scale);
            label.setText(text);
            if(label.getPrefHeight() < label.getHeight()) {
                return;
            }
        }
    }
}

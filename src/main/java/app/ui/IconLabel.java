/*
 * Builds an icon with text beside it as its own Group, so the pair is positioned by one anchor
 * point and added to a layer in a single constructor call.
 */
package app.ui;

import app.UiFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * An icon with a text to its right, placed as one block.
 */
public class IconLabel extends Group {
    public Image icon;
    public Label label;

    public IconLabel(TextureRegion region, String text, float x, float y, int align, Group layer) {
        icon = UiFactory.createImageFromRegion(region, 0, 0, Align.bottomLeft, this);
        // The label starts 10 units past the icon's right edge and at half the icon's height, both
        // in this group's coordinates.
        label = UiFactory.createLabelDefault(text, Color.WHITE, 0.8f, icon.getWidth() + 10, icon.getHeight() / 2, Align.left, this);
        // The size must be set before positioning, because setPosition with an align point offsets
        // by width and height.
        setSize(label.getRight(), icon.getHeight());
        setPosition(x, y, align);
        layer.addActor(this);
    }
}

/*
 * Reveals a texture region by cropping its height, either at once through setProgress or animated
 * over twenty steps. startCounting computes the per-step increment and resets stepCount to 0. act
 * then calls updateCount each frame, which adds one step whenever stepTimer reaches stepInterval
 * and stops at 20. maxValue is the source region's full height.
 */
package app;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AnimatedNumber extends Image {
    public float stepInterval = .001f;
    public float stepTimer = 0;
    public float stepValue;
    public float currentValue;

    public int stepCount = 10;

    public TextureRegion sprite;
    public float maxValue;
    public TextureRegionDrawable drawable;

    public AnimatedNumber(TextureRegion src, float x, float y, int align, Group layer) {
        maxValue = src.getRegionHeight();
        sprite = new TextureRegion(src);

        drawable = new TextureRegionDrawable(sprite);
        setDrawable(drawable);
        setSize(src.getRegionWidth(), src.getRegionHeight());
        setPosition(x, y, align);
        layer.addActor(this);
    }

    @Override
    public void act(float delta) {
        updateCount(delta);
        super.act(delta);
    }

    public final void updateCount(float delta) {
        // stepCount starts at 10, so no animation runs until startCounting resets it to 0.
        if(stepCount >= 20) {
            return;
        }
        stepTimer += delta;
        // The timer resets to 0 instead of subtracting the interval, so at most one step happens
        // per frame. For example, going from height 0 to progress 0.5 of a 200-pixel region gives
        // a stepValue of 5, and twenty steps reach 100.
        if(stepTimer >= stepInterval) {
            stepTimer = 0;
            stepCount++;
            currentValue += stepValue;
            setDisplayed(currentValue);
        }
    }

    // crops the region and the actor to the given height
    public final void setDisplayed(float num) {
        // The region height is truncated to an int, while the actor keeps the float height.
        sprite.setRegionHeight((int) num);
        this.setHeight(num);
    }
    
    public void setProgress(float progress) {
    	float value = maxValue * progress;
        setDisplayed((int) value);
    }

    // animates from the current height to progress * maxValue in 20 steps
    public void startCounting(float progress) {
        float start = this.getHeight();
        float end = progress * maxValue;
        stepValue = (end - start) / 20;

        stepCount = 0;
        currentValue = this.getHeight();
    }
}

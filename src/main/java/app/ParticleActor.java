/*
 * Wraps a particle effect, loaded by name, as a scene2d actor that stays idle and undrawn until
 * play starts it. Once it is playing, act advances the effect by the frame delta. An effect
 * started with play(true) is disposed and removes itself from its parent when it completes.
 */
package app;

import CalmeVo.Loader;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ParticleActor extends Actor {
	public ParticleEffect effect;
	public boolean fadeOut = false;
	
	public ParticleActor(String name, float x, float y, Group layer) {
        effect = new ParticleEffect();
        effect.load(Loader.getParticle(name), Loader.instance.particleEffect);
        this.setPosition(x, y);

        // The effect's position is copied only once, here, so moving the actor later does not move
        // the effect.
        effect.setPosition(getX(), getY());

        if(layer != null) {
            layer.addActor(this);
        }
    }
	
	public void play(boolean fadeOut) {
		// The effect takes the actor's scale at play time, so setScale must be called before play.
		this.inactive = false;
		effect.start();
		effect.scaleEffect(getScaleX());
		this.fadeOut = fadeOut;
	}
	
	public boolean inactive = true;
	@Override
	public void act(float delta) {
		super.act(delta);
		if(inactive) {
			return;
		}
		
		this.effect.update(PlatformBridge.getDelta());

		// a one-shot effect removes itself once it has finished
		if(fadeOut && effect.isComplete()) {
			effect.dispose();
			remove();
		}
	}
	
    @Override
    public void draw(Batch batch, float parentAlpha) {
		if(inactive) {
			return;
		}
    	
    	if(isVisible()) {
    		effect.draw(batch);
    	}
    }
}

/*
 * A click listener that reacts only to the first pointer. Every other pointer is ignored in all
 * four callbacks, and touchDown returns false for them so they take no touch focus.
 */
package app;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PressTracker extends ClickListener {
    public boolean pressed = false;

    public PressTracker() {}

    @Override
    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        if(pointer != 0) {
            return;
        }
        // pressed follows hovering, not touching: it turns true on enter even without a touch and
        // false on exit.
        pressed = true;
        super.enter(event, x, y, pointer, fromActor);
    }
    
    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        if(pointer != 0) {
            return;
        }
        pressed = false;
        super.exit(event, x, y, pointer, toActor);
    }
    
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    	if(pointer != 0) {
            return false;
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(pointer != 0) {
            return;
        }
        super.touchUp(event, x, y, pointer, button);
    }
}

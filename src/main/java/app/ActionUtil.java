/*
 * Attaches scene2d actions to actors: a timed color tween that can be chained before a follow-up
 * action, and an endless horizontal back-and-forth move. Both actions run only as the stage calls
 * act each frame.
 */
package app;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;

public class ActionUtil {
	public static void addColorAction(Actor actor, Color c, float duration, Interpolation interpolation, Action next) {
		Action colorAction = Actions.color(c, duration, interpolation); 
		if(next == null) {
			actor.addAction(colorAction);
			return;
		}
		actor.addAction(new SequenceAction(colorAction, next));
	}
	
	public static void addBounce(Actor actor, float x1, float x2, float duration, float pause) {
		actor.setOrigin(Align.center);
		// Each moveTo keeps the y read here, so any later vertical move of the actor is undone on
		// the next leg. The loop runs until the action is removed.
		actor.addAction(Actions.forever(new SequenceAction(
			Actions.moveTo(x1, actor.getY(), duration), Actions.delay(pause),
			Actions.moveTo(x2, actor.getY(), duration), Actions.delay(pause)
		)));
	}
}

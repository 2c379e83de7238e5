/*
 * Wraps AnimatedNumber with the wheel texture, so progress through a ten-question game shows as a
 * wheel that fills in counted steps.
 */
package widget;

import CalmeVo.Loader;

import app.AnimatedNumber;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Fills up with the question reached in the classic game, out of its 10.
 */
public class TimerWheel extends AnimatedNumber {
    public TimerWheel(float x, float y, int align, Group layer) {
        super(Loader.getTextureRegion("wheel"), x, y, align, layer);
    }

    public void setProgress(int question) {
        // Question 3 gives 0.3 of the full value, reached by counting over frames rather than set
        // at once.
        startCounting(question / 10f);
    }

    // empties the wheel in steps, after a wrong answer
    public void reset() {
        startCounting(0);
    }

    // empties the wheel at once, when a game starts
    public void start() {
        // Passing 0f calls the inherited float overload, which sets the value at once instead of
        // counting.
        setProgress(0f);
    }
}

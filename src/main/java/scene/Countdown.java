/*
 * A stage actor that counts its remaining seconds down by each frame's delta while it is running.
 * It reports the value to the listener on every tick and calls onFinish when the count reaches
 * zero. It is created stopped. start resumes from the current remaining time, and reset restarts
 * from totalTime.
 */
package scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Countdown extends Actor {
	public float totalTime = 120;
	public ProgressListener listener;
	public Runnable onFinish;
	/**
	 * This initializer runs before the constructor sets totalTime, so a new countdown holds 120
	 * until reset is called.
	 */
	public float remaining = totalTime;
	
	public boolean stopped = true;

    public Countdown(float seconds, Group layer) {
    	totalTime = seconds;
    	layer.addActor(this);
    }

    /**
     * Also works while stopped. A negative value shortens the time, taking effect on the next
     * tick.
     */
    public void addTime(float seconds) {
    	remaining += seconds;
    }

    public void start() {
    	stopped = false;
    }

    public void reset() {
    	stopped = false;
        remaining = totalTime;
    }
    
    public void stop() {
    	stopped = true;
    }
    
    public final void tick(float seconds) {
    	if(stopped) {
    		return;
    	}
    	
        remaining -= seconds;

        // The count is clamped to 0 and stopped before onFinish runs, so onFinish can call reset
        // to restart. The listener hears the value after onFinish, so it gets 0 unless onFinish
        // changed it.
        if(remaining <= 0) {
        	remaining = 0;
        	stop();
            if(onFinish!=null){
                onFinish.run();
            }
        }

        if(listener != null) {
            listener.onProgress(remaining);
        }
    }
    
    @Override
    public void act(float delta) {
		super.act(delta);
		tick(delta);
	}
    
    public interface ProgressListener {
        public void onProgress(float remaining);
    }
}

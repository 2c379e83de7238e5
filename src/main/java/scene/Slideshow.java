package scene;

import CalmeVo.Loader;

import app.SoundManager;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays queued clips one after another, starting the next only once the current one has stopped
 * playing. The clips in frames are kept for reuse; every other clip is disposed once it is
 * replaced or cleared.
 */
public class Slideshow extends Actor {
	public Slideshow(Group layer) {
        instance = this;
        queue = new ArrayList<Music>();
		layer.addActor(this);

        List<String> names = new ArrayList<String>();
        names.add("a");
        names.add("b");
        names.add("c");
        names.add("d");
        Loader.loadMusicList(names);

        frames = new ArrayList<Music>();
        for (int i = 0; i < names.size(); i++) {
            Music m = Loader.getMusic(names.get(i));
            frames.add(m);
        }
	}
	
    @Override
    public void act(float delta) {
    	super.act(delta);
    	
    	if(queue.size() <= 0) {
    		return;
    	}
    	
    	// Advances only after the current clip has finished, so queued clips never overlap. While
    	// paused or muted no clip starts, so the queue is held.
    	if(paused || SoundManager.instance.muted || current.isPlaying()) {
    		return;
    	}
    	
    	setCurrent(queue.get(0));
    	// remove(Object) drops the first matching entry, which is the head just taken.
    	queue.remove(current);
    }
    
    /**
     * Frames are shared across levels and stay loaded. Any other clip is unloaded here, which
     * disposes it, so the next loadMusicList loads it afresh.
     */
    public final void disposeUnlessCached(Music asset) {
    	if(frames.contains(asset)){
    		//dont dispose
    	} else {
    		// A clip already unloaded has no name left.
    		String name = Loader.instance.assetManager.getAssetFileName(asset);
    		if(name != null) Loader.instance.assetManager.unload(name);
    	}
    }
    
    public Music current;
    public List<Music> queue;
    public boolean paused = false;
    
    public Music startFrame;
	public Music endFrame;
    public void showEnd() {
    	clearQueue();
    	setCurrent(endFrame);
    }
    
    public void showStart() {
    	setCurrent(startFrame);
    }
    
    /**
     * The clip becomes current even when paused or muted. It simply does not start playing.
     */
    public final void setCurrent(Music next) {
    	if(current != null){
    		disposeUnlessCached(current);
    	}
    	current = next;
        current.setVolume(scale);
        if(!paused && !SoundManager.instance.muted) {
        	current.play();
        }
    }
    
    public static Slideshow instance;
	
	/**
	 * The queue alternates frames[i] with an award clip. For example, level 3 with list [1, 0]
	 * queues frames[0], a3-1, frames[1], a3-0. The list must hold at least awards.length entries,
	 * and frames has only four.
	 */
	public void load(int levelNumber, String[] awards, List<Integer> list) {
        List<String> names = new ArrayList<String>();
        names.add("q" + levelNumber);
        names.add("c" + levelNumber);
        for(int i = 0; i < awards.length; i++) {
            names.add("a" + levelNumber + "-" + i);
        }
        Loader.loadMusicList(names);
		
		startFrame = Loader.getMusic("q" + levelNumber);
		endFrame = Loader.getMusic("c" + levelNumber);
		queue.clear();
		for(int i = 0; i < awards.length; i++) {
			int award = list.get(i);
			queue.add(frames.get(i));
			queue.add(Loader.getMusic("a" + levelNumber + "-" + award));
		}	
	}
	
	public void clearQueue() {
		// Before the first clip there is no current clip to stop or dispose.
		if(current != null) {
			current.stop();
			disposeUnlessCached(current);
		}
		for(Music m : queue) {
			disposeUnlessCached(m);
		}
		queue.clear();
	}

    public List<Music> frames;

	public float scale = 1;
	public void setScale(float scale) {
		this.scale = scale;
	}
}

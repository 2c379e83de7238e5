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
 * playing. The clips in letterClips are kept for reuse; every other clip is disposed once it is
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

        letterClips = new ArrayList<Music>();
        for (int i = 0; i < names.size(); i++) {
            Music m = Loader.getMusic(names.get(i));
            letterClips.add(m);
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
    	if(letterClips.contains(asset)){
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
    
    public Music questionClip;
	public Music commentClip;
    public void showEnd() {
    	clearQueue();
    	setCurrent(commentClip);
    }
    
    public void showStart() {
    	setCurrent(questionClip);
    }
    
    /**
     * The clip becomes current even when paused or muted. It simply does not start playing.
     */
    public final void setCurrent(Music next) {
    	if(current != null){
    		disposeUnlessCached(current);
    	}
    	current = next;
        current.setVolume(volume);
        if(!paused && !SoundManager.instance.muted) {
        	current.play();
        }
    }
    
    public static Slideshow instance;
	
	/**
	 * The queue alternates letterClips[i] with an answer clip. For example, question 3 with
	 * answerOrder [1, 0] queues letterClips[0], a3-1, letterClips[1], a3-0. The answerOrder must
	 * hold at least answers.length entries, and letterClips has only four.
	 */
	public void load(int questionIndex, String[] answers, List<Integer> answerOrder) {
        List<String> names = new ArrayList<String>();
        names.add("q" + questionIndex);
        names.add("c" + questionIndex);
        for(int i = 0; i < answers.length; i++) {
            names.add("a" + questionIndex + "-" + i);
        }
        Loader.loadMusicList(names);
		
		questionClip = Loader.getMusic("q" + questionIndex);
		commentClip = Loader.getMusic("c" + questionIndex);
		queue.clear();
		for(int i = 0; i < answers.length; i++) {
			int answer = answerOrder.get(i);
			queue.add(letterClips.get(i));
			queue.add(Loader.getMusic("a" + questionIndex + "-" + answer));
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

    public List<Music> letterClips;

	public float volume = 1;
	public void setVolume(float volume) {
		this.volume = volume;
	}
}

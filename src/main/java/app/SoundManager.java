/*
 * Holds global audio state through a static instance set by the constructor: the looping music
 * track, the mute flag, a volume applied to new tracks, and the sound buttons to reskin.
 * toggleSound flips muting, swaps the drawable of every registered button, and pauses or resumes
 * the Slideshow. A track must be started with playMusic before stopMusic, setVolume or an unmuting
 * toggleSound, since these call the track directly.
 */
package app;

import CalmeVo.Loader;

import app.dialog.MenuScreen2;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import scene.Slideshow;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

	public static SoundManager instance;
	public SoundManager() {
		instance = this;
		soundButtons = new ArrayList<Image>();
	}
	
	public static void registerButton(Image button) {
		instance.soundButtons.add(button);
	}
	
	public static void playSound(String name) {
		if(instance.muted) {
			return;
		}
		Loader.playSound(name);
	}
	
	public static void playMusic(String name) {
		if(instance.music != null) {
			instance.music.stop();
		}
		// The previous track is only stopped. The volume is set before the mute check, so a muted
		// track still has the current volume when it is played later.
		instance.music = Loader.getMusic(name);
		instance.music.setLooping(true);
		instance.music.setVolume(volume);

		// While muted, the track is loaded and set up but left stopped.
		if(instance.muted) {
			return;
		}
		instance.music.play();
	}

	public static float volume = 1;
	public Music music;

	public static void playPop() {
		playSound("pop");
	}
	
	public List<Image> soundButtons;
	public boolean muted = false;

	public static void stopMusic() {
		instance.music.stop();
	}
	
	public static void toggleSound() {
		instance.muted = !instance.muted;
		
		// One drawable is shared by all registered buttons.
		TextureRegionDrawable drawable;
		if(instance.muted) {
			drawable = new TextureRegionDrawable(Loader.getTextureRegion("btSoundOff"));
		} else {
			drawable = new TextureRegionDrawable(Loader.getTextureRegion("btSoundOn"));
		}
		
		for(Image button : instance.soundButtons) {
			button.setDrawable(drawable);
		}
		
		// Muting also empties the slideshow queue, disposing the queued clips that are not letter clips.
		if(instance.muted) {
			stopMusic();
			Slideshow.instance.paused = true;
			Slideshow.instance.clearQueue();
		} else {
			Slideshow.instance.paused = false;
			// Unmuting resumes the music only while MenuScreen2 is visible.
			if(MenuScreen2.instance.isVisible()) {
				instance.music.play();
			}
		}
	}
	
	public static void setVolume(float volume) {
		SoundManager.volume = volume;
		instance.music.setVolume(volume);
	}
}

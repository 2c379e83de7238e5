/*
 * libGDX application listener that builds the game's singletons on create, runs asset loading
 * behind a loading screen, and on each frame advances, clears and draws through GameApp.
 * GameManager exists only after loading finishes, so the per-frame code checks for it first.
 */
package app.launcher;

import CalmeVo.Loader;

import app.GameApp;
import app.PlatformBridge;
import app.SoundManager;
import app.dialog.LoadingScreen;
import app.game.GameManager;

import core.Platform;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class GameActivity extends ApplicationAdapter {
	/**
	 * Static handles that each construction overwrites.
	 */
	public static GameActivity instance;
	public static Platform platform;
	public GameActivity(Platform platform) {
		instance = this;
		this.platform = platform;
	}
	
	@Override
	public void resize(int width, int height) {
		GameApp.instance.resizeViewport(width, height);
	}
	
	@Override
	public void create() {
		// Order matters: Loader must exist before initLoader reads Loader.instance, and GameApp
		// before resize or render read GameApp.instance.
		new PlatformBridge();
		new Loader();
		new SoundManager();
		new GameApp();
		initLoader();
	}
	
	public final void initLoader() {
		new LoadingScreen().enterScreen();
		// The callback runs when loading completes; only then are texture filters applied and
		// GameManager created, after which the loading screen closes.
		Loader.instance.loadAll(new Runnable() {
			@Override
			public void run() {
				Loader.instance.setTextureFilters();
				new GameManager();
				LoadingScreen.instance.show();
				LoadingScreen.instance.exitScreen();
				
			}
		});
	}
	
	@Override
	public void render() {
		GameApp.instance.act();
		// Null until the loading callback has created GameManager.
		if(GameManager.instance != null) GameManager.instance.resumeGame();
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Loader.instance.updateLoading();
		
		GameApp.instance.draw();
	}
}

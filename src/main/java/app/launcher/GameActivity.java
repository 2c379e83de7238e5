package app.launcher;

import CalmeVo.Loader;

import app.GameApp;
import app.PlatformBridge;
import app.SoundManager;
import app.dialog.LoadingScreen;
import app.game.GameManager;

import core.Platform;

import j.a.a.d_2;
import j.a.a.i_2;

public class GameActivity extends d_2 {
	public static GameActivity instance;
	public static Platform platform;
	public GameActivity(Platform platform) {
		// Static fields: each new activity replaces the earlier instance and platform.
		instance = this;
		this.platform = platform;
	}
	
	@Override
	public void d(int width, int height) {
		GameApp.instance.resizeViewport(width, height);
	}
	
	@Override
	public void a() {
		// Order matters: Loader must exist before initLoader reads Loader.instance, and GameApp
		// before d or e read GameApp.instance.
		new PlatformBridge();
		new Loader();
		new SoundManager();
		new GameApp();
		initLoader();
	}
	
	public final void initLoader() {
		new LoadingScreen().enterScreen();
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
	public void e() {
		GameApp.instance.updateDelta();
		if(GameManager.instance != null) GameManager.instance.resumeGame();
		i_2.g.b(0.0f, 0.0f, 0.0f, 1.0f);
		// GL_COLOR_BUFFER_BIT
		i_2.g.D(16384);
		Loader.instance.updateLoading();
		
		GameApp.instance.clearStages();
	}
}

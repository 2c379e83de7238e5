/*
 * Hosts the game in an Android activity: onCreate builds a GameBridge, hands it to GameActivity
 * and starts it with the resulting view, and the other callbacks forward activity results and
 * lifecycle events to that bridge. Pause and destroy reach the bridge before the activity's own
 * handling, and resume reaches it after.
 */
package com.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.launcher.GameActivity;
import app.launcher.GameBridge;

public class AndroidLauncher extends AndroidApplication {
	public GameBridge gameHelper;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	gameHelper.onActivityResult(requestCode, resultCode, data);
	
}
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Hides the status bar and runs full-screen in immersive mode.
		config.hideStatusBar = true;
		config.useImmersiveMode = true;	
		
		// The bridge is built first because GameActivity takes it. start needs the view that
		// initializeForView returns.
		gameHelper = new GameBridge( this);		
		View gameView = initializeForView(new GameActivity(gameHelper), config);
		gameHelper.start(gameView);		
	}
	@Override
	public void onPause() {
		gameHelper.onPause();
        super.onPause();
    }
	@Override
    public void onDestroy() {
    	gameHelper.onDestroy();
        super.onDestroy();
    }
	@Override
	public void onResume() {
		super.onResume();
		gameHelper.onResume();
	}
}

package app;

import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Owns the stage and the layer groups drawn on it.
 */

public class GameApp {

    /**
     * Virtual screen size in layout units. The screen is landscape: every layout puts x up to
     * screenHeight and y up to screenWidth, so the viewport takes them in that order.
     */
    public static int screenWidth = 720;
    public static int screenHeight = 1280;
    public static GameApp instance;
    public static Group uiStage;
    public Group leftStage;
    public Group rightStage;
    public Stage rootGroup;
    
    public GameApp() {
    	GameApp.instance = this;
		initStages();
    }
    
    public void updateDelta() {
    	this.rootGroup.act(PlatformBridge.getDelta());
    }
    
    /**
     * layer indexes the children of leftStage. Only 0 and 1 exist, created in initStages.
     */
    public void addToLayer(int layer, Actor actor) {
        ((Group) leftStage.getChildren().get(layer)).addActor(actor);
    }
    
    // moves the actor to the top of the overlay layer
    public void addToOverlay(Actor actor) {
        // Removing and re-adding places the actor last, so it draws above its siblings.
        rightStage.removeActor(actor);
        rightStage.addActor(actor);
    }
    
    public final void initStages() {
        uiStage = new Group();
        leftStage = new Group();
        leftStage.addActor(new Group());
        leftStage.addActor(new Group());
        rightStage = new Group();

        FitViewport viewport = new FitViewport(screenHeight, screenWidth);

        rootGroup = new Stage(viewport);
        // Added order is draw order: uiStage, then leftStage, then rightStage on top.
        rootGroup.addActor(uiStage);
        rootGroup.addActor(leftStage);
        rootGroup.addActor(rightStage);

        // The stage receives all input from here on.
        Gdx.input.setInputProcessor(rootGroup);
        Gdx.input.setCatchBackKey(true);
    }

    public void clearStages() {
        rootGroup.draw();
    }

    public void resizeViewport(int width, int height) {
        this.rootGroup.getViewport().update(width, height);
    }
}

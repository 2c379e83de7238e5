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
    public static Group backLayer;
    public Group layers;
    public Group overlay;
    public Stage stage;
    
    public GameApp() {
    	GameApp.instance = this;
		initStages();
    }
    
    public void act() {
    	this.stage.act(PlatformBridge.getDelta());
    }
    
    /**
     * layer indexes the children of layers. Only 0 and 1 exist, created in initStages.
     */
    public void addToLayer(int layer, Actor actor) {
        ((Group) layers.getChildren().get(layer)).addActor(actor);
    }
    
    // moves the actor to the top of the overlay layer
    public void addToOverlay(Actor actor) {
        // Removing and re-adding places the actor last, so it draws above its siblings.
        overlay.removeActor(actor);
        overlay.addActor(actor);
    }
    
    public final void initStages() {
        backLayer = new Group();
        layers = new Group();
        layers.addActor(new Group());
        layers.addActor(new Group());
        overlay = new Group();

        FitViewport viewport = new FitViewport(screenHeight, screenWidth);

        stage = new Stage(viewport);
        // Added order is draw order: backLayer, then layers, then overlay on top.
        stage.addActor(backLayer);
        stage.addActor(layers);
        stage.addActor(overlay);

        // The stage receives all input from here on.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    public void draw() {
        stage.draw();
    }

    public void resizeViewport(int width, int height) {
        this.stage.getViewport().update(width, height);
    }
}

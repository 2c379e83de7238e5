/*
 * Registers asset entries from an AssetManifest by name in per-type maps, queues them on a libGDX
 * AssetManager, and serves textures, sounds, music and particle file handles through static
 * getters that read the last-constructed instance. The constructor stores itself in instance,
 * registers lateAssets, then loadParticles loads the fonts and preloadAssets and blocks until they
 * finish. loadAll later queues the main asset list and either blocks at once or leaves
 * updateLoading to poll and fire a callback. On WebGL, sounds and music go through the native H5
 * methods instead of the AssetManager.
 */
package CalmeVo;

import app.IndexedMap;
import app.PlatformBridge;
import app.assets.AssetEntry;
import app.assets.AssetManifest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Loader {

    /**
     * Set by the constructor and dereferenced by every static method, so a Loader must be
     * constructed before any of them is called.
     */
    public static Loader instance;

    public TextureAtlas atlas;


    public AssetManager assetManager;

    /**
     * Kept as an IndexedMap so setTextureFilters can walk the textures by position.
     */
    public IndexedMap<String, AssetEntry> textureInfos;
    public Map<String, AssetEntry> soundInfos;
    public Map<String, AssetEntry> musicInfos;

    /**
     * On WebGL, late assets are only stored here and never enter the per-type maps.
     */
    public Map<String, AssetEntry> deferredInfos;
    public AssetManifest assetConfig;
    /**
     * Set by loadAll and cleared by updateLoading once it has run.
     */
    public Runnable loadCallback;


    /**
     * The maps and assetManager must exist before registerAssets and loadParticles run, because
     * both write into them.
     */
    public Loader() {
        instance = this;

        textureInfos = new IndexedMap<String, AssetEntry>();
        soundInfos = new HashMap<String, AssetEntry>();
        musicInfos = new HashMap<String, AssetEntry>();

        deferredInfos = new HashMap<String, AssetEntry>();

        assetManager = new AssetManager();
        assetConfig = new AssetManifest();
        registerAssets();
        loadParticles();

    }


    /**
     * Returns null for any name not put in loadParticles; only "loading" is put there.
     */
    public static FileHandle getParticle(String particle) {
        return instance.particleEffects.get(particle);
    }

    /**
     * The region name is the path up to its first dot, so "ui/button.png" gives "ui/button" and
     * "a.b.png" gives "a". Outside the atlas case, the texture at info.path must already be loaded
     * in assetManager.
     */
    public static TextureRegion getTextureRegion(String name) {
        AssetEntry info = instance.textureInfos.get(name);

        String regionName = info.path.split("\\.")[0];
        if (instance.atlas != null && info.inAtlas)
            return instance.atlas.findRegion(regionName);

        return new TextureRegion(instance.assetManager.get(info.path, Texture.class));

    }

    /**
     * The music at this path must already be loaded, for example by loadMusicList or loadAll.
     */
    public static Music getMusic(String name) {
        String path = instance.musicInfos.get(name).path;
        return instance.assetManager.get(path, Music.class);
    }

    public static void loadMusicList(List<String> musicNames) {
        for (String name : musicNames) {
            String path = instance.musicInfos.get(name).path;
            // A path is passed to load only when isLoaded returns false for it. finishLoading() runs once, after the
            // whole list.
            if (!instance.assetManager.isLoaded(path, Music.class))
                instance.assetManager.load(path, Music.class);
        }
        instance.assetManager.finishLoading();
    }

    /**
     * On WebGL only the path goes to the native player; elsewhere the Sound must already be loaded
     * in assetManager.
     */
    public static void playSound(String sound) {
        AssetEntry info = instance.soundInfos.get(sound);
        String path = info.path;

        if (PlatformBridge.isWebGL())
            PlaySound_H5(path);
        else
            instance.assetManager.get(info.path, Sound.class).play();
    }

    // Returns false and logs when an asset with the same name is already registered.
    public final boolean registerAsset(AssetEntry info, Map<String, AssetEntry> map) {

        // The first entry with a name is kept. A later duplicate is logged with both paths and
        // dropped, and loadAsset then does not queue it.
        if (map.containsKey(info.name)) {
            PlatformBridge.log("Erro trung ten: " + info.path + "// " + map.get(info.name).path);
            return false;
        }
        map.put(info.name, info);
        return true;
    }

    /**
     * Outside WebGL, late assets are registered in the type maps but not queued, because
     * loadImmediately is false.
     */
    public final void registerAssets() {
        for (AssetEntry info : assetConfig.lateAssets)
            if (PlatformBridge.isWebGL()) {
                deferredInfos.put(info.name, info);
            } else {
                loadAsset(info, false, false);
            }

    }


    public void loadAll(Runnable callback) {
        onInit();
        loadAssets(assetConfig.assets);
        // Without a callback, finishLoading() is called at once. With one, updateLoading runs it later.
        if (callback == null)
            assetManager.finishLoading();
        else
            loadCallback = callback;
    }

    public final void onInit() {


    }


    /**
     * Registers and queues each entry without waiting for loading to finish.
     */
    public final void loadAssets(List<AssetEntry> list) {
        for (AssetEntry info : list) {
            loadAsset(info, false, true);
        }

    }


    /**
     * Fonts are built straight from internal files, outside the AssetManager. font and fontNum are
     * static, so a later Loader replaces them.
     */
    public final void loadFonts() {
        TextureRegion fontTexture = new TextureRegion(new Texture(Gdx.files.internal("Fonts/" + "font.png")));
        font = new BitmapFont(Gdx.files.internal("Fonts/" + "font.fnt"), fontTexture, false);

        fontTexture = new TextureRegion(new Texture(Gdx.files.internal("Fonts/" + "font_num.png")));
        fontNum = new BitmapFont(Gdx.files.internal("Fonts/" + "font_num.fnt"), fontTexture, false);

    }


    public final void loadMusic(AssetEntry info) {
        if (PlatformBridge.isWebGL())
            LoadSound_H5(info.path);
        else
            assetManager.load(info.path, Music.class);

    }

    /**
     * The entry type picks one of three maps; an entry of any other type is neither registered nor
     * loaded. waitForLoad blocks until everything queued so far has loaded, not just this entry.
     */
    public void loadAsset(AssetEntry info, boolean waitForLoad, boolean loadImmediately) {

        if (info.type == AssetEntry.AssetType.Texture)
            if (registerAsset(info, textureInfos) && loadImmediately)
                loadTexture(info);
        if (info.type == AssetEntry.AssetType.Sound)
            if (registerAsset(info, soundInfos) && loadImmediately)
                loadSound(info);
        if (info.type == AssetEntry.AssetType.Music)
            if (registerAsset(info, musicInfos) && loadImmediately)
                loadMusic(info);
        if (waitForLoad) {
            assetManager.finishLoading();
        }
    }

    public final void loadSound(AssetEntry info) {
        if (PlatformBridge.isWebGL()) {
            LoadSound_H5(info.path);
        } else {
            assetManager.load(info.path, Sound.class);
        }

    }

    public final void loadTexture(AssetEntry info) {
        // Only entries with inAtlas false are queued. getTextureRegion takes inAtlas ones from
        // atlas when atlas is set.
        if (!info.inAtlas)
            assetManager.load(info.path, Texture.class);
    }

    public Map<String, FileHandle> particleEffects;
    public FileHandle particleEffect;

    /**
     * Besides the particle map, this loads the fonts and preloadAssets and blocks, so they are
     * ready before the constructor returns.
     */
    public final void loadParticles() {
        particleEffect = Gdx.files.internal("Particle/");
        particleEffects = new HashMap<String, FileHandle>();
        particleEffects.put("loading", Gdx.files.internal("Particle/loading"));
        loadFonts();
        loadAssets(assetConfig.preloadAssets);
        assetManager.finishLoading();
    }

    public static BitmapFont font;
    public static BitmapFont fontNum;

    /**
     * Meant to be called repeatedly; each assetManager.update() call advances the queued loads.
     */
    public void updateLoading() {
        if (loadCallback == null) return;

        // The callback runs at most once, because it is cleared right after update() first returns
        // true.
        if (assetManager.update()) {
            loadCallback.run();
            loadCallback = null;
        }
    }

    /**
     * Sets linear filtering on every loaded texture, looked up by the index order of textureInfos.
     */
    public void setTextureFilters() {
        for (int i = 0; i < textureInfos.size(); i++) {
            // Atlas regions (inAtlas) and late textures are never queued, so they are skipped.
            if (!assetManager.isLoaded(textureInfos.getValue(i).path, Texture.class))
                continue;
            Texture texture = assetManager.get(textureInfos.getValue(i).path, Texture.class);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    public static native void LoadSound_H5(String path);

    public static native void PlaySound_H5(String path);

}

package CalmeVo;

import app.IndexedMap;
import app.PlatformBridge;
import app.assets.AssetEntry;
import app.assets.AssetManifest;

import j.a.a.i_2;
import j.a.a.q.e_2;
import j.a.a.t.a_2;
import j.a.a.u.s.b_2;
import j.a.a.u.s.l_2;
import j.a.a.u.s.m_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds asset entries by name. The static getters read whichever Loader was constructed last.
 */
public class Loader {

    public static Loader instance;

    public l_2 atlas;


    public e_2 assetManager;

    public IndexedMap<String, AssetEntry> textureInfos;
    public Map<String, AssetEntry> soundInfos;
    public Map<String, AssetEntry> musicInfos;

    public Map<String, AssetEntry> deferredInfos;
    public AssetManifest assetConfig;
    public Runnable loadCallback;


    public Loader() {
        // The maps must exist before registerAssets. lateAssets are registered before
        // loadParticles queues preloadAssets, so on a shared name the lateAssets entry is kept and
        // the preload one is skipped.
        instance = this;

        textureInfos = new IndexedMap<String, AssetEntry>();
        soundInfos = new HashMap<String, AssetEntry>();
        musicInfos = new HashMap<String, AssetEntry>();

        deferredInfos = new HashMap<String, AssetEntry>();

        assetManager = new e_2();
        assetConfig = new AssetManifest();
        registerAssets();
        loadParticles();

    }


    public static a_2 getParticle(String particle) {
        // Only "loading" is ever put in particleEffects, so any other name returns null.
        a_2 par = instance.particleEffects.get(particle);
        return par;
    }

    public static m_2 getTextureRegion(String string) {
        AssetEntry info = instance.textureInfos.get(string);

        // The region name is the path up to its first dot: "ui/btn.png" gives "ui/btn". An
        // unregistered name throws NullPointerException.
        String name = info.path.split("\\.")[0];
        if (instance.atlas != null && info.enabled)
            return instance.atlas.n(name);

        return new m_2(instance.assetManager.z(info.path, j.a.a.u.m_2.class));

    }

    public static j.a.a.r.a_2 getMusic(String string) {
        String info = instance.musicInfos.get(string).path;
        j.a.a.r.a_2 music = instance.assetManager.z(info, j.a.a.r.a_2.class);
        return music;
    }

    public static void loadMusicList(List<String> musicNames) {
        for (String name : musicNames) {
            String path = instance.musicInfos.get(name).path;
            // A path is passed to c0 only when b0 returns false for it. t() runs once, after the
            // whole list.
            if (!instance.assetManager.b0(path, j.a.a.r.a_2.class))
                instance.assetManager.c0(path, j.a.a.r.a_2.class);
        }
        instance.assetManager.t();
    }

    public static void playSound(String sound) {
        AssetEntry info = instance.soundInfos.get(sound);
        String path = info.path;

        // On WebGL, sounds go through the native bridge by path, as in loadSound.
        if (PlatformBridge.isWebGL())
            PlaySound_H5(path);
        else
            instance.assetManager.z(info.path, j.a.a.r.b_2.class).h();
    }

    // Returns false and logs when an asset with the same name is already registered.
    public final boolean registerAsset(AssetEntry info, Map<String, AssetEntry> map) {

        if (map.containsKey(info.name)) {
            PlatformBridge.log("Erro trung ten: " + info.path + "// " + map.get(info.name).path);
            return false;
        }
        map.put(info.name, info);
        return true;
    }

    public final void registerAssets() {
        // On WebGL, lateAssets are only kept in deferredInfos and not registered. Elsewhere they
        // are registered but not queued.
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
        // Without a callback, t() is called at once. With one, updateLoading runs it later.
        if (callback == null)
            assetManager.t();
        else
            loadCallback = callback;
    }

    public final void onInit() {


    }


    public final void loadAssets(List<AssetEntry> list) {
        for (AssetEntry info : list) {
            loadAsset(info, false, true);
        }

    }


    public final void loadFonts() {
        m_2 texture_fonts = new m_2(new j.a.a.u.m_2(i_2.e.a("Fonts/" + "font.png")));
        font = new b_2(i_2.e.a("Fonts/" + "font.fnt"), texture_fonts, false);

        texture_fonts = new m_2(new j.a.a.u.m_2(i_2.e.a("Fonts/" + "font_num.png")));
        fontNum = new b_2(i_2.e.a("Fonts/" + "font_num.fnt"), texture_fonts, false);

    }


    public final void loadMusic(AssetEntry info) {
        if (PlatformBridge.isWebGL())
            LoadSound_H5(info.path);
        else
            assetManager.c0(info.path, j.a.a.r.a_2.class);

    }

    public void loadAsset(AssetEntry info, boolean isEzSound, boolean loadImmediately) {

        // The checks are independent. A name already in the matching map is neither replaced nor
        // queued again.
        if (info.type == AssetEntry.AssetType.Texture)
            if (registerAsset(info, textureInfos) && loadImmediately)
                loadTexture(info);
        if (info.type == AssetEntry.AssetType.Sound)
            if (registerAsset(info, soundInfos) && loadImmediately)
                loadSound(info);
        if (info.type == AssetEntry.AssetType.Music)
            if (registerAsset(info, musicInfos) && loadImmediately)
                loadMusic(info);
        if (isEzSound) {
            assetManager.t();
        }
    }

    public final void loadSound(AssetEntry info) {
        if (PlatformBridge.isWebGL()) {
            LoadSound_H5(info.path);
        } else {
            assetManager.c0(info.path, j.a.a.r.b_2.class);
        }

    }

    public final void loadTexture(AssetEntry info) {
        // Only entries with enabled false are queued. getTextureRegion takes enabled ones from
        // atlas when atlas is set.
        if (!info.enabled)
            assetManager.c0(info.path, j.a.a.u.m_2.class);
    }

    public Map<String, a_2> particleEffects;
    public a_2 particleEffect;

    public final void loadParticles() {
        particleEffect = i_2.e.a("Particle/");
        particleEffects = new HashMap<String, a_2>();
        particleEffects.put("loading", i_2.e.a("Particle/loading"));
        loadFonts();
        loadAssets(assetConfig.preloadAssets);
        assetManager.t();
    }

    public static b_2 font;
    public static b_2 fontNum;

    public void updateLoading() {
        if (loadCallback == null) return;

        // The callback runs at most once, because it is cleared right after k0() first returns
        // true.
        if (assetManager.k0()) {
            loadCallback.run();
            loadCallback = null;
        }
    }

    public void setTextureFilters() {
        for (int i = 0; i < textureInfos.size(); i++) {
            j.a.a.u.m_2 texture = assetManager.z(textureInfos.getValue(i).path, j.a.a.u.m_2.class);
            texture.H(j.a.a.u.m_2.b_2.Linear, j.a.a.u.m_2.b_2.Linear);
        }
    }

    public static native void LoadSound_H5(String path);

    public static native void PlaySound_H5(String path);

}

/*
 * Holds the mod's settings in one shared instance and persists them as pretty-printed JSON in the
 * loader's config directory. Callers read and change the public nested Paperdoll and CinemaBars
 * objects directly, then call save to write the file. load reads the file back and copies the
 * values field by field into the shared instance. Because of that copy, references to the nested
 * objects stay valid across loads and resets. A missing file is written out with the current
 * values, and unreadable or corrupt content leaves the values as they are.
 */
package com.peldafen.framed.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class FramedConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Created once when the class loads; every get call returns this same object, so all code
     * shares one set of values.
     */
    private static final FramedConfig INSTANCE = new FramedConfig();

    public static FramedConfig get() {
        return INSTANCE;
    }

    public final Paperdoll paperdoll = new Paperdoll();
    public final CinemaBars cinemaBars = new CinemaBars();

    /**
     * Marked transient so Gson leaves the file location out of the JSON it writes and reads.
     */
    private transient Path path = FabricLoader.getInstance().getConfigDir().resolve("framed.json");

    /**
     * Resolves the file path again if it is null, so load and save always have a location to use.
     */
    private void ensurePath() {
        if (path == null) {
            path = FabricLoader.getInstance().getConfigDir().resolve("framed.json");
        }
    }

    public void load() {
        ensurePath();

        if (!Files.exists(path)) {
            save(); // writes current (initially default) values
            return;
        }

        try {
            // Any failure from here on, whether reading the file or parsing malformed JSON, is
            // swallowed by the catch below, and the current values stay in place.
            String json = Files.readString(path);
            FramedConfig loaded = GSON.fromJson(json, FramedConfig.class);
            // fromJson yields null for empty content, and in that case the current values are kept
            // unchanged.
            if (loaded == null) return;

            // Replace in-place so paperdoll/cinemaBars references stay valid.
            copyFrom(loaded);
        } catch (Exception ignored) {
            // If config is corrupt, keep the current values.
        }
    }


    public static final class Paperdoll {
        public boolean enabled = true;
        public int x = 24;
        public int y = 24;
        public float scale = 30.0f;
        public float yaw = 0.0f;
        public float headLimit = 75.0f;
    }

    public static final class CinemaBars {
        public boolean enabled = true;

        // If true: pressing the key toggles bars on/off.
        // If false: holding the key shows bars, releasing hides them.
        public boolean toggleMode = false;

        // Target bar aspect ratio (width/height).
        // 2.35f ~ common anamorphic/cinema ratio.
        public float aspectRatio = 2.35f;

        // Animation speed in seconds. Smaller = snappier.
        public float animSeconds = 10f;
    }

    /**
     * Copies every setting one by one instead of swapping objects; a new setting must be added
     * here, or load and Reset All will silently skip it.
     */
    public void copyFrom(FramedConfig other) {
        this.paperdoll.enabled = other.paperdoll.enabled;
        this.paperdoll.x = other.paperdoll.x;
        this.paperdoll.y = other.paperdoll.y;
        this.paperdoll.scale = other.paperdoll.scale;
        this.paperdoll.yaw = other.paperdoll.yaw;
        this.paperdoll.headLimit = other.paperdoll.headLimit;

        this.cinemaBars.enabled = other.cinemaBars.enabled;
        this.cinemaBars.toggleMode = other.cinemaBars.toggleMode;
        this.cinemaBars.aspectRatio = other.cinemaBars.aspectRatio;
        this.cinemaBars.animSeconds = other.cinemaBars.animSeconds;
    }


    public void save() {
        ensurePath();
        try {
            // Creates the config directory first so that writeString does not fail when the
            // directory is missing; write errors are ignored and the values stay only in memory.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(this));
        } catch (IOException ignored) {}
    }
}

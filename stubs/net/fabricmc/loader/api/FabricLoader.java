// Stand-in for Fabric Loader's FabricLoader: knows the game directory the stand-in client starts in.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** Set by the stand-in client from --gameDir before any mod is loaded. */
    public Path gameDir = Path.of(".");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}

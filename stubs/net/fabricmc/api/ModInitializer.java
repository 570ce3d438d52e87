// Stand-in for Fabric Loader's ModInitializer: the common entrypoint of a mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}

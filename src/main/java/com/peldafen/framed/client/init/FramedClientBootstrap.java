/*
 * Runs the client setup steps in order: the config-load hook, the HUD layers, the pause-menu
 * button, then the keybinds.
 */
package com.peldafen.framed.client.init;

public final class FramedClientBootstrap {

private FramedClientBootstrap() {}

public static void init() {
    FramedClientConfig.init();
    FramedClientHud.init();
    FramedClientScreens.init();
    FramedClientKeybinds.init();
}
}

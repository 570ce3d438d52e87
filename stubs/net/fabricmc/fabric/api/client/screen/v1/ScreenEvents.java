// Stand-in for Fabric API's ScreenEvents: only AFTER_INIT, fired by Minecraft.setScreen after each init.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    private ScreenEvents() {}

    public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, scaledWidth, scaledHeight) -> {
        for (AfterInit listener : listeners) listener.afterInit(client, screen, scaledWidth, scaledHeight);
    });

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }
}

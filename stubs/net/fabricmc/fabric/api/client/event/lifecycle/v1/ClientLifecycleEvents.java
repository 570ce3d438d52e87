// Stand-in for Fabric API's ClientLifecycleEvents: only CLIENT_STARTED.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientLifecycleEvents {
    private ClientLifecycleEvents() {}

    public static final Event<ClientStarted> CLIENT_STARTED = new Event<>(listeners -> client -> {
        for (ClientStarted listener : listeners) listener.onClientStarted(client);
    });

    @FunctionalInterface
    public interface ClientStarted {
        void onClientStarted(Minecraft client);
    }
}

/*
 * Registers a client-start listener that calls load on the shared config instance once the client
 * has finished starting.
 */
package com.peldafen.framed.client.init;

import com.peldafen.framed.client.config.FramedConfig;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

public final class FramedClientConfig {

    private FramedClientConfig() {}

    public static void init() {
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> FramedConfig.get().load());
    }
}

/*
 * Client entry point that hands all client-side setup to FramedClientBootstrap.init when the
 * loader starts the client.
 */
package com.peldafen.framed.client;

import com.peldafen.framed.client.init.FramedClientBootstrap;

import net.fabricmc.api.ClientModInitializer;

public class FramedClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FramedClientBootstrap.init();
    }
}

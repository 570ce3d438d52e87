/*
 * Registers the cinema-bars key, B by default and under the framed category. At the end of each
 * client tick, it passes CinemaBarsController whether the key is held and whether it was pressed
 * since the last tick.
 */
package com.peldafen.framed.client.init;

import com.peldafen.framed.client.cinema.CinemaBarsController;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class FramedClientKeybinds {

private FramedClientKeybinds() {}

private static final KeyMapping.Category CATEGORY = new KeyMapping.Category(Identifier.fromNamespaceAndPath("framed", "category"));

    /**
     * Set in init before the tick handler is registered, so the handler never reads it unset.
     */
    private static KeyMapping CINEMA_BARS;

    public static void init() {
        CINEMA_BARS = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.framed.cinema_bars", GLFW.GLFW_KEY_B, CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            boolean down = CINEMA_BARS.isDown();
            boolean edge = false;
            // Drains every queued click so presses never pile up across ticks; edge becomes true
            // if at least one press arrived since the previous tick.
            while (CINEMA_BARS.consumeClick()) {
                edge = true;
            }
             CinemaBarsController.clientTick(client, down, edge);
        });
    }
}

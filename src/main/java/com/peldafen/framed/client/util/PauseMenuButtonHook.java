/*
 * Helpers for adding a button to an existing screen: find a button by its exact message, then
 * compute a position to its right, clamped near the screen's right edge.
 */
package com.peldafen.framed.client.util;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class PauseMenuButtonHook {
    private PauseMenuButtonHook() {}

    public record Pos(int x, int y) {}

    public static Button findButtonByMessage(Screen screen, Component message) {
        for (var e : screen.children()) {
            if (e instanceof Button b) {
                Component msg = b.getMessage();
                if (msg != null && msg.equals(message)) return b;
            }
        }
        // Null when no child button matches, so callers must check.
        return null;
    }

    public static Pos placeRightOf(Button anchor, int scaledWidth, int width, int gap) {
        int x = anchor.getX() + anchor.getWidth() + gap;
        int y = anchor.getY();
        // Keeps a 4-pixel margin from the right edge: an anchor at x=100 with width 204 and gap 4
        // gives 308, but on a 320-wide screen with width 20 the cap of 296 wins.
        x = Math.min(x, scaledWidth - width - 4);
        return new Pos(x, y);
    }
}

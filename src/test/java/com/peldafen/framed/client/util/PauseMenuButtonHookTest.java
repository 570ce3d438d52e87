/*
 * Checks the two helpers of the pause-menu hook on stub screens and buttons: finding the anchor
 * button by its label, and placing a new button beside it.
 */
package com.peldafen.framed.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class PauseMenuButtonHookTest {
    private static Button button(int x, Component message) {
        return new Button(x, 68, 204, 20, message, () -> {});
    }

    @Test
    void anchorIsTheFirstButtonWhoseLabelEqualsTheComponent() {
        Component back = Component.translatable("menu.returnToGame");
        Screen screen = new Screen(Component.literal("pause")) {};
        screen.paperdoll$addRenderableWidget(button(0, Component.literal("menu.returnToGame")));
        // A literal holding the key text is not equal to the translatable component, so nothing is
        // found.
        assertNull(PauseMenuButtonHook.findButtonByMessage(screen, back));

        Button first = screen.paperdoll$addRenderableWidget(button(0, back));
        screen.paperdoll$addRenderableWidget(button(0, back));
        // Of two buttons with equal labels, the one added first is returned.
        assertSame(first, PauseMenuButtonHook.findButtonByMessage(screen, back));
    }

    @Test
    void placementIsKeptFourPixelsInsideTheRightEdge() {
        // 111 + 204 + 4 = 319 would put the 20 px button past 320 - 4, so x is pulled back to 320
        // - 4 - 20 = 296, keeping y 68.
        assertEquals(new PauseMenuButtonHook.Pos(296, 68), PauseMenuButtonHook.placeRightOf(button(111, null), 320, 20, 4));
    }
}

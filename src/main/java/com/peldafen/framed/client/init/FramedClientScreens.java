/*
 * Adds a small square F button beside the pause menu's return-to-game button. Clicking it opens
 * the config screen, with the pause screen passed as its parent.
 */
package com.peldafen.framed.client.init;

import com.peldafen.framed.client.gui.FramedConfigScreen;
import com.peldafen.framed.client.gui.button.NeonButton;
import com.peldafen.framed.client.util.PauseMenuButtonHook;
import com.peldafen.framed.mixin.client.ScreenInvoker;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;

public final class FramedClientScreens {

private FramedClientScreens() {}

private static final Component BACK_TO_GAME_TEXT = Component.translatable("menu.returnToGame");

public static void init() {
    ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
        // The listener fires after any screen initializes, so only pause screens go on.
        if (!(screen instanceof PauseScreen)) return;

        Button anchor = PauseMenuButtonHook.findButtonByMessage(screen, BACK_TO_GAME_TEXT);
        // If no button carries exactly the return-to-game text, nothing is added.
        if (anchor == null) return;

        final int size = 20;
        // Places the 20-pixel square 4 pixels right of the anchor at the same height, clamped to
        // the screen width.
        PauseMenuButtonHook.Pos pos = PauseMenuButtonHook.placeRightOf(anchor, scaledWidth, size, 4);

        NeonButton btnF = new NeonButton(pos.x(), pos.y(), size, size, Component.literal("F"), () -> client.setScreen(new FramedConfigScreen(screen)));
        ((ScreenInvoker)screen).paperdoll$addRenderableWidget(btnF);
    });
}
}

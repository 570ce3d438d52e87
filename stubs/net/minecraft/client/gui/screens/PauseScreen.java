// Stand-in for Minecraft's PauseScreen: only its "Back to Game" button, which returns to the game.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.translatable("menu.game"));
    }

    @Override
    protected void init() {
        addRenderableWidget(new Button(width / 2 - 102, height / 4 + 8, 204, 20,
                Component.translatable("menu.returnToGame"), () -> minecraft.setScreen(null)));
    }
}

// Stand-in for Minecraft's client: a local player, an 854x480 window at GUI scale 2, and the open
// screen. setScreen prints "screen NAME", then inits the screen and fires Fabric API's AFTER_INIT.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public LocalPlayer player = new LocalPlayer();
    public Screen screen;
    private final Window window = new Window(854, 480, 2);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public void setScreen(Screen screen) {
        // Unlike Minecraft, the screen being replaced gets no removed call.
        this.screen = screen;
        System.out.println("screen " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen == null) return;
        int width = window.getGuiScaledWidth();
        int height = window.getGuiScaledHeight();
        screen.init(this, width, height);
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, width, height);
    }
}

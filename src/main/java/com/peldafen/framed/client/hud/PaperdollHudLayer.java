/*
 * HUD element that draws the local player's paperdoll each frame, passing position, scale, yaw
 * offset and head limit from the paperdoll config to PaperdollRenderer.drawPlayer; it draws
 * nothing before a player exists or while the paperdoll is disabled.
 */
package com.peldafen.framed.client.hud;

import com.peldafen.framed.client.config.FramedConfig;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;

public final class PaperdollHudLayer implements HudElement {

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphicsExtractor, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        if (player == null) return;
        FramedConfig cfg = FramedConfig.get();
        if (!cfg.paperdoll.enabled) return;
        float tickDelta = deltaTracker.getGameTimeDeltaPartialTick(false);
        PaperdollRenderer.drawPlayer(guiGraphicsExtractor, cfg.paperdoll.x, cfg.paperdoll.y, cfg.paperdoll.scale, cfg.paperdoll.yaw, cfg.paperdoll.headLimit, player, tickDelta);
    }
}

/*
 * Draws black cinema bars on the HUD, growing from nothing to the size that frames the screen at
 * the configured aspect ratio, driven by the progress CinemaBarsController reports; the bars fade
 * in at the same time.
 */
package com.peldafen.framed.client.hud;

import com.peldafen.framed.client.cinema.CinemaBarsController;
import com.peldafen.framed.client.config.FramedConfig;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class CinemaBarsHudLayer implements HudElement {
    @Override
    public void extractRenderState(GuiGraphicsExtractor context, DeltaTracker deltaTracker) {
        FramedConfig.CinemaBars cfg = FramedConfig.get().cinemaBars;
        if (!cfg.enabled) return;

        float p = CinemaBarsController.getProgress(deltaTracker.getGameTimeDeltaPartialTick(true));
        if (p <= 0.001f) return;

        int w = context.guiWidth();
        int h = context.guiHeight();

        // The ratio is floored at 0.1 so the divisions stay finite. At 854×480 with ratio 2.39,
        // innerH is about 357 and fits, giving letterbox bars of round(61.35) = 61 pixels each.
        float ratio = Math.max(0.1f, cfg.aspectRatio);
        float innerH = w / ratio;
        float innerW = h * ratio;

        // Eased progress drives both bar size and opacity; easeOutCubic(0.5) = 0.875, so the bars
        // are mostly in by mid-transition.
        float t = easeOutCubic(clamp01(p));
        int alpha = (int)(t * 255.0f);
        int color = (alpha << 24); // black with varying alpha

        if (innerH <= h) {
            // Letterbox
            int barFinal = Math.max(0, Math.round((h - innerH) / 2f));
            int barNow = Math.round(lerp(0f, barFinal, t));
            if (barNow > 0) {
                context.fill(0, 0, w, barNow, color);
                context.fill(0, h - barNow, w, h, color);
            }
        } else {
            // Pillar-box
            int barFinal = Math.max(0, Math.round((w - innerW) / 2f));
            int barNow = Math.round(lerp(0f, barFinal, t));
            if (barNow > 0) {
                context.fill(0, 0, barNow, h, color);
                context.fill(w - barNow, 0, w, h, color);
            }
        }
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private static float easeOutCubic(float x) {
        float a = 1f - x;
        return 1f - a*a*a;
    }

    private static float clamp01(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    private static float smoothstep(float x) {
        return x * x * (3f - 2f * x);
    }
}

package com.peldafen.framed.client.cinema;

import com.peldafen.framed.client.config.FramedConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

/**
 * Owns the state machine for the cinema bars feature.
 *
 * Called each client tick with:
 *  - keyDown: current key state (for hold-to-show)
 *  - keyPressedEdge: key was just pressed this tick (for toggle mode)
 *
 * This class only manages a [0..1] animation factor.
 * Rendering code decides how to draw bars based on the factor.
 */
public final class CinemaBarsController {
    // Runtime state (not persisted)
    private static boolean toggledOn = false;   // used in toggle mode and by the UI test toggle
    private static boolean targetOn = false;    // desired visibility
    private static float prevProgress = 0f;     // previous tick progress
    private static float progress = 0f;         // current tick progress [0..1]

    public static void clientTick(Minecraft client, boolean keyDown, boolean keyPressedEdge) {
        FramedConfig.CinemaBars cfg = FramedConfig.get().cinemaBars;

        // When disabled the target is forced off, but step still runs so bars already shown close
        // smoothly instead of vanishing.
        if (!cfg.enabled) {
            // Force hidden when disabled, but keep animating so it can finish closing.
            setTarget(false);
            step(cfg);
            return;
        }

        // Decide target based on mode
        if (cfg.toggleMode) {
            // Only the press edge flips the state; using keyDown here would flip it every tick
            // while the key is held.
            if (keyPressedEdge) toggledOn = !toggledOn;
            setTarget(toggledOn);
        } else {
            setTarget(keyDown);
        }

        step(cfg);
    }

    /** Manual toggle for config UI button "Test Toggle". */
    public static void toggleFromUi() {
        // Shares toggledOn with toggle mode, so a UI test toggle also changes what the next key
        // press toggles from.
        toggledOn = !toggledOn;
        setTarget(toggledOn);
    }

    private static void setTarget(boolean on) {
        targetOn = on;
    }

    private static void step(FramedConfig.CinemaBars cfg) {
        // prevProgress must be saved before progress changes so getProgress can interpolate
        // between the last two ticks.
        prevProgress = progress;

        // Convert seconds to "tick steps" at 20 tps.
        float ticks = Math.max(1f, cfg.animSeconds * 20f);
        float step = 1f / ticks;

        float target = targetOn ? 1f : 0f;
        // Each tick moves progress by at most 1/(animSeconds*20), so the default 10 s takes 200
        // ticks to go from 0 to 1; values under 0.05 s clamp to one tick.
        progress = moveTowards(progress, target, step);
    }

    private static float moveTowards(float current, float target, float maxDelta) {
        if (current < target) return Math.min(current + maxDelta, target);
        if (current > target) return Math.max(current - maxDelta, target);
        return current;
    }

    /** Smooth progress value for rendering (per-frame). */
    public static float getProgress(float tickDelta) {
        // Interpolating by tickDelta gives a per-frame value between the two tick samples; the
        // clamp guards against deltas outside 0..1.
        float p = Mth.lerp(tickDelta, prevProgress, progress);
        p = Mth.clamp(p, 0f, 1f);
        return easeInOutCubic(p);
    }

    // Simple, smooth easing curve.
    private static float easeInOutCubic(float t) {
        // At t = 0.5 both branches give 0.5, so the curve is continuous; 0 maps to 0 and 1 maps to
        // 1.
        return t < 0.5f ? 4f * t * t * t : 1f - (float)Math.pow(-2f * t + 2f, 3) / 2f;
    }
}

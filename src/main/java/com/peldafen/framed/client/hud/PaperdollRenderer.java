/*
 * Renders a living entity as a small fixed-pose figure inside a GUI box. Both public entry points
 * derive the box from position and scale and turn the body to 180 degrees plus an offset. They
 * also compute the head's yaw relative to the body, clamped to a limit and eased toward its target
 * through the shared SMOOTH_HEAD map. drawEntityFixed then captures a fresh render state from the
 * entity's own renderer, overrides its pose, scale, light, shadow and outline, and passes it to
 * the GUI entity draw.
 */
package com.peldafen.framed.client.hud;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class PaperdollRenderer {

    /**
     * Holds the last eased head angle per entity; weak keys let an entry go once its entity is no
     * longer otherwise referenced.
     */
    private static final Map<LivingEntity, Float> SMOOTH_HEAD = new WeakHashMap<>();

    public static void drawPlayer(
            GuiGraphicsExtractor context,
            int x, int y,
            float scale,
            float yawOffsetDeg,
            float headLimitDeg,
            LivingEntity entity,
            float tickDelta
    ) {
        double guiScale = Minecraft.getInstance().getWindow().getGuiScale();

        // Dividing by the GUI scale turns these values into GUI units, so x = 200 at scale 2
        // becomes 100.
        x = (int) (x / guiScale);
        y = (int) (y / guiScale);
        scale = (float) (scale / guiScale);

        // Half-width of the square box, at least 5; the box spans size on each side of (x, y).
        int size = Math.max(5, Math.round(scale));
        int x1 = x - size;
        int y1 = y - size;
        int x2 = x + size;
        int y2 = y + size;

        float bodyYaw = 180.0f + yawOffsetDeg;
        float headYaw = getHeadYaw(entity, tickDelta);
        float baseYaw = getYaw(entity, tickDelta);
        // Wraps into [-180, 180), so a head at 350 and a body at 10 give -20 rather than 340.
        float targetRelHead = Mth.wrapDegrees(headYaw - baseYaw);
        targetRelHead = Mth.clamp(targetRelHead, -headLimitDeg, headLimitDeg);

        // On first sight the default is the target, so the head does not swing in from zero; each
        // call then moves a quarter of the way, so 0 toward 40 gives 10.
        float prev = SMOOTH_HEAD.getOrDefault(entity, targetRelHead);
        float relHead = smoothAngle(prev, targetRelHead, 0.25f);
        relHead = Mth.clamp(relHead, -headLimitDeg, headLimitDeg);
        SMOOTH_HEAD.put(entity, relHead);

        drawEntityFixed(context, x1, y1, x2, y2, size, 0.0f, bodyYaw, relHead, 0.0f, entity, tickDelta);
    }

    public static void drawPlayerRaw(
            GuiGraphicsExtractor context,
            int x, int y,
            float scale,
            float yawOffsetDeg,
            float headLimitDeg,
            LivingEntity entity,
            float tickDelta
    ) {
        // Same as drawPlayer, but x, y and scale are taken as already in GUI units.
        int size = Math.max(5, Math.round(scale));
        int x1 = x - size;
        int y1 = y - size;
        int x2 = x + size;
        int y2 = y + size;

        float bodyYaw = 180.0f + yawOffsetDeg;

        float headYaw = getHeadYaw(entity, tickDelta);
        float baseYaw = getYaw(entity, tickDelta);
        float targetRelHead = Mth.wrapDegrees(headYaw - baseYaw);
        targetRelHead = Mth.clamp(targetRelHead, -headLimitDeg, headLimitDeg);

        float prev = SMOOTH_HEAD.getOrDefault(entity, targetRelHead);
        float relHead = smoothAngle(prev, targetRelHead, 0.25f);
        relHead = Mth.clamp(relHead, -headLimitDeg, headLimitDeg);
        SMOOTH_HEAD.put(entity, relHead);

        drawEntityFixed(context, x1, y1, x2, y2, size, 0.0f, bodyYaw, relHead, 0.0f, entity, tickDelta);
    }

    private static float smoothAngle(float fromDeg, float toDeg, float alpha) {
        // Takes the shortest way round, so easing from 170 toward -170 moves to 175, across 180,
        // not back through 0.
        float delta = Mth.wrapDegrees(toDeg - fromDeg);
        return fromDeg + delta * alpha;
    }

    private static void drawEntityFixed(
            GuiGraphicsExtractor context,
            int x1, int y1, int x2, int y2,
            int size,
            float scaleOffset,
            float bodyYawDeg,
            float relativeHeadYawDeg,
            float pitchDeg,
            LivingEntity entity,
            float tickDelta
    ) {
        Quaternionf q = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf qPitch = new Quaternionf();
        q.mul(qPitch);

        EntityRenderState state = captureRenderState(entity, tickDelta);
        if (state instanceof LivingEntityRenderState living) {
            living.bodyRot = bodyYawDeg;
            living.yRot = relativeHeadYawDeg;
            living.xRot = 0.0F;
            // Dividing the box by the entity's scale and resetting scale to 1 draws every entity
            // at its unscaled size within the box.
            living.boundingBoxWidth /= living.scale;
            living.boundingBoxHeight /= living.scale;
            living.scale = 1.0f;
        }

        // The offset passed to the draw is half the normalised box height plus scaleOffset, which
        // both callers pass as 0.
        Vector3f offset = new Vector3f(0.0F, state.boundingBoxHeight / 2.0F + scaleOffset, 0.0F);
        context.entity(state, size, offset, q, qPitch, x1, y1, x2, y2);
    }

    private static EntityRenderState captureRenderState(LivingEntity entity, float tickDelta) {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer renderer = dispatcher.getRenderer(entity);
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, tickDelta);
        // A fixed light value replaces the one taken from the entity, and shadows and the outline
        // are cleared for the flat GUI draw.
        state.lightCoords = 15728880;
        state.shadowPieces.clear();
        state.outlineColor = 0;
        return state;
    }

    private static float getYaw(LivingEntity e, float tickDelta) {
        // Body yaw, falling back to the plain body yaw if the partial-tick overload throws.
        try { return e.getPreciseBodyRotation(tickDelta); } catch (Throwable t) { return e.yBodyRot; }
    }

    private static float getHeadYaw(LivingEntity e, float tickDelta) {
        return e.getYHeadRot();
    }
}

// Stand-in for Minecraft's LivingEntity: only its head yaw, body yaw and box.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class LivingEntity {
    /** Body yaw now and at the previous tick, and head yaw, in degrees; the stand-in client sets them. */
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    private final float width;
    private final float height;

    protected LivingEntity(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getPreciseBodyRotation(float partialTick) {
        return Mth.lerp(partialTick, yBodyRotO, yBodyRot);
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    public float getBbWidth() {
        return width;
    }

    public float getBbHeight() {
        return height;
    }

    /**
     * Fixed at 1, unlike Minecraft's, which follows the scale attribute.
     */
    public float getScale() {
        return 1.0f;
    }
}

// Stand-in for Minecraft's EntityRenderer, for living entities: fills a render state from the
// entity; there is no model and no world light (light 0).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderer {
    public EntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    public void extractRenderState(LivingEntity entity, EntityRenderState state, float partialTick) {
        LivingEntityRenderState living = (LivingEntityRenderState) state;
        living.bodyRot = entity.getPreciseBodyRotation(partialTick);
        living.yRot = Mth.wrapDegrees(entity.getYHeadRot() - living.bodyRot);
        living.scale = entity.getScale();
        living.boundingBoxWidth = entity.getBbWidth();
        // Pitch (xRot) stays 0 here, unlike Minecraft's renderer, which copies the entity's.
        living.boundingBoxHeight = entity.getBbHeight();
    }
}

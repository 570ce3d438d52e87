// Stand-in for Minecraft's EntityRenderDispatcher: one renderer serves every living entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.LivingEntity;

public class EntityRenderDispatcher {
    private final EntityRenderer livingRenderer = new EntityRenderer();

    public EntityRenderer getRenderer(LivingEntity entity) {
        return livingRenderer;
    }
}

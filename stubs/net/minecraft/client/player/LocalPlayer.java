// Stand-in for Minecraft's LocalPlayer: the player of this client, 0.6 by 1.8 blocks.
package net.minecraft.client.player;

import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public LocalPlayer() {
        super(0.6f, 1.8f);
    }
}

// Stand-in for Fabric API's KeyMappingHelper: registering adds the mapping to the game's key mappings.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {}

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        KeyMapping.ALL.add(keyMapping);
        return keyMapping;
    }
}

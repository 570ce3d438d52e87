// Stand-in for Fabric API's VanillaHudElements: only the ids the mod attaches after.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    private VanillaHudElements() {}

    public static final Identifier MISC_OVERLAYS = Identifier.fromNamespaceAndPath("minecraft", "misc_overlays");
    public static final Identifier SUBTITLES = Identifier.fromNamespaceAndPath("minecraft", "subtitles");
}

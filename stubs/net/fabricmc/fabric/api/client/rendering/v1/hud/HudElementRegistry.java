// Stand-in for Fabric API's HudElementRegistry: the HUD layers in draw order, starting with the two
// vanilla layers the mod attaches after (they draw nothing here).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private HudElementRegistry() {}

    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.MISC_OVERLAYS, VanillaHudElements.SUBTITLES));
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((context, tickCounter) -> {}, (context, tickCounter) -> {}));

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        int index = IDS.indexOf(after);
        if (index < 0) throw new IllegalArgumentException("No HUD element " + after);
        IDS.add(index + 1, id);
        ELEMENTS.add(index + 1, element);
    }

    /** The layers in draw order, for the stand-in client. */
    public static List<HudElement> elements() {
        return ELEMENTS;
    }
}

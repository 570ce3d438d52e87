/*
 * Adds two HUD layers to the vanilla HUD element order, each under its own identifier in the
 * framed namespace.
 */
package com.peldafen.framed.client.init;

import com.peldafen.framed.client.hud.CinemaBarsHudLayer;
import com.peldafen.framed.client.hud.PaperdollHudLayer;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.resources.Identifier;

public final class FramedClientHud {

private FramedClientHud() {}

public static final Identifier PAPERDOLL_HUD_ID = Identifier.fromNamespaceAndPath("framed", "framed-paperdoll");
public static final Identifier CINEMA_BARS_HUD_ID = Identifier.fromNamespaceAndPath("framed", "cinema-bars");

public static void init() {
    // Attached after the misc overlays element, so the paperdoll layer draws after that vanilla
    // layer.
    HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS, PAPERDOLL_HUD_ID, new PaperdollHudLayer());
    // Attached after subtitles, so the cinema bars draw after the subtitle layer.
    HudElementRegistry.attachElementAfter(VanillaHudElements.SUBTITLES, CINEMA_BARS_HUD_ID, new CinemaBarsHudLayer());
}
}

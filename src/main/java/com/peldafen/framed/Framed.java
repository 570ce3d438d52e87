/*
 * Common mod entry point; holds the mod id constant and does no setup work when initialized.
 */
package com.peldafen.framed;

import net.fabricmc.api.ModInitializer;

public class Framed implements ModInitializer {

    public static final String MOD_ID = "framed";

    @Override
    public void onInitialize() {
    }
}

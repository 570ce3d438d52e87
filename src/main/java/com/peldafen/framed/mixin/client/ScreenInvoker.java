/*
 * Mixin invoker that exposes Screen's protected addRenderableWidget, so code outside the class can
 * cast a Screen to this interface and add widgets.
 */
package com.peldafen.framed.mixin.client;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Screen.class)
public interface ScreenInvoker {

/**
 * The type bound requires a widget that is a listener, renderable and narratable, as the Screen
 * method does.
 */
@Invoker("addRenderableWidget")
<T extends GuiEventListener & Renderable & NarratableEntry> T paperdoll$addRenderableWidget(T widget);
}

// Stand-in for Minecraft's NarrationElementOutput: where narration would go (narration is not modelled).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}

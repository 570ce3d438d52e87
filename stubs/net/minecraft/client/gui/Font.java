// Stand-in for Minecraft's Font: handed to draw calls; the stand-in draws no glyphs.
package net.minecraft.client.gui;

public class Font {}

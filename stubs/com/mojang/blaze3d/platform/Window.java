// Stand-in for Blaze3D's Window: a fixed size and GUI scale, with no real window.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public double getGuiScale() {
        return guiScale;
    }

    public int getGuiScaledWidth() {
        // Rounds down, where Minecraft's Window rounds up.
        return width / guiScale;
    }

    public int getGuiScaledHeight() {
        return height / guiScale;
    }
}

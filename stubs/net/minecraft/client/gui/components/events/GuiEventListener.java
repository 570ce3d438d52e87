// Stand-in for Minecraft's GuiEventListener: mouse clicks, typed characters and keys; each returns
// whether it was used.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.MouseButtonEvent;

public interface GuiEventListener {
    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    default boolean charTyped(char character) {
        return false;
    }

    /** key is a GLFW key code. */
    default boolean keyPressed(int key) {
        return false;
    }
}

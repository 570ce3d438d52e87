// Stand-in for Minecraft's EditBox: a one-line text field; the cursor stays at the end. A click
// focuses it, and every change of its value, typed or set, calls the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setValue(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return true;
    }

    @Override
    public boolean charTyped(char character) {
        setValue(value + character);
        return true;
    }

    @Override
    public boolean keyPressed(int key) {
        // Only Backspace is handled here, deleting the last character; the game's EditBox also
        // handles arrow keys, Delete, Home, End and selection.
        if (key != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float partialTick) {
        context.fill(getX(), getY(), getX() + width, getY() + height, 0xffa0a0a0);
        context.fill(getX() + 1, getY() + 1, getX() + width - 1, getY() + height - 1, 0xff000000);
        context.text(font, value, getX() + 4, getY() + (height - 8) / 2, 0xffe0e0e0, true);
    }
}

// Stand-in for Minecraft's Screen: its widgets, drawn in the order added; a click goes to the
// widget under it, which becomes the focus that typed characters and keys go to. It implements the
// mod's ScreenInvoker itself, as the loader's mixin weaving does at load.
package net.minecraft.client.gui.screens;

import com.peldafen.framed.mixin.client.ScreenInvoker;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, ScreenInvoker {
    protected final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Called by Minecraft.setScreen: sizes the screen and builds its widgets afresh. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.focused = null;
        clearWidgets();
        init();
    }

    protected void init() {}

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    @Override
    public <T extends GuiEventListener & Renderable & NarratableEntry> T paperdoll$addRenderableWidget(T widget) {
        return addRenderableWidget(widget);
    }

    protected void clearWidgets() {
        children.clear();
        renderables.clear();
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }

    /**
     * Only the reference changes here; in the game, moving focus also clears the focused flag of
     * the old child and sets it on the new one.
     */
    public void setFocused(GuiEventListener focused) {
        this.focused = focused;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) renderable.extractRenderState(context, mouseX, mouseY, partialTick);
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : children) {
            if (child.isMouseOver(event.x(), event.y()) && child.mouseClicked(event, doubleClick)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    public boolean charTyped(char character) {
        return focused != null && focused.charTyped(character);
    }

    /**
     * Keys go straight to the focused widget here, whereas the game's Screen first handles Escape,
     * which closes it, and Tab, which moves focus.
     */
    public boolean keyPressed(int key) {
        return focused != null && focused.keyPressed(key);
    }
}

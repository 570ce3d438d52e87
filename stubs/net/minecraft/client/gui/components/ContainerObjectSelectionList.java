// Stand-in for Minecraft's ContainerObjectSelectionList: rows one itemHeight apart that scroll; only
// rows wholly inside the list are drawn and clicked. A click goes to the widget under it in its row,
// which then takes typed characters and keys.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private GuiEventListener focused;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.itemHeight = itemHeight;
    }

    protected void addEntry(E entry) {
        children.add(entry);
    }

    public int getRowLeft() {
        return getX() + width / 2 - getRowWidth() / 2;
    }

    public int getRowWidth() {
        return 220;
    }

    protected int scrollBarX() {
        return getRowLeft() + getRowWidth() + 6;
    }

    /** Scrolls by whole rows, down for a positive count, kept within the list's content. */
    public void scrollRows(int rows) {
        scrollAmount = Math.max(0, Math.min(scrollAmount + rows * itemHeight, maxScrollAmount()));
    }

    private int maxScrollAmount() {
        return Math.max(0, children.size() * itemHeight - height);
    }

    private int rowTop(int index) {
        return getY() + index * itemHeight - (int) scrollAmount;
    }

    private boolean rowShown(int index) {
        return rowTop(index) >= getY() && rowTop(index) + itemHeight <= getY() + height;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < children.size(); i++) {
            if (!rowShown(i)) continue;
            Entry<E> entry = children.get(i);
            entry.x = getRowLeft();
            entry.y = rowTop(i);
            entry.width = getRowWidth();
            boolean hovered = mouseX >= entry.x && mouseY >= entry.y && mouseX < entry.x + entry.width && mouseY < entry.y + itemHeight;
            entry.extractContent(context, mouseX, mouseY, hovered, partialTick);
        }
        int max = maxScrollAmount();
        if (max > 0) {
            int thumb = Math.max(16, height * height / (children.size() * itemHeight));
            int thumbTop = getY() + (int) (scrollAmount * (height - thumb) / max);
            // Minecraft draws the scroller from sprites; this stub fills only a grey thumb.
            context.fill(scrollBarX(), thumbTop, scrollBarX() + 6, thumbTop + thumb, 0xff808080);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (int i = 0; i < children.size(); i++) {
            if (!rowShown(i)) continue;
            for (GuiEventListener child : children.get(i).children()) {
                if (child.isMouseOver(event.x(), event.y()) && child.mouseClicked(event, doubleClick)) {
                    focused = child;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean charTyped(char character) {
        return focused != null && focused.charTyped(character);
    }

    @Override
    public boolean keyPressed(int key) {
        return focused != null && focused.keyPressed(key);
    }

    /** One row; the list sets where it stands before drawing it. */
    public abstract static class Entry<E extends Entry<E>> {
        private int x;
        private int y;
        private int width;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public abstract void extractContent(GuiGraphicsExtractor context, int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract List<? extends NarratableEntry> narratables();

        public abstract List<? extends GuiEventListener> children();
    }
}

/*
 * Builds the mod's settings screen: a centred panel with a scrolling list of editable rows on the
 * left and a live player preview on the right. init works out the panel geometry from the screen
 * size, creates the list, and fills it in buildEntries. Each row is bound to one config field
 * through a getter and setter lambda, and every accepted edit writes the field and saves the file
 * at once. Reset All copies defaults into the shared config in place, then rebuilds every widget
 * so the rows show the new values. Done and Escape both return to the screen that opened this one.
 */
package com.peldafen.framed.client.gui;

import com.peldafen.framed.client.cinema.CinemaBarsController;
import com.peldafen.framed.client.config.FramedConfig;
import com.peldafen.framed.client.gui.button.NeonButton;
import com.peldafen.framed.client.hud.PaperdollRenderer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/**
 * Config UI:
 * - Paperdoll: enabled, position (X/Y), scale, yaw, head limit
 * - Cinema Bars: enabled, toggle mode, aspect ratio, animation seconds, test toggle
 * with a paperdoll preview on the right.
 */
public final class FramedConfigScreen extends Screen {

    /**
     * The screen to go back to; both Done and onClose hand control back to it.
     */
    private final Screen parent;

    /**
     * Colours are ARGB ints with alpha in the top byte, for example 0xf2 makes the panel nearly
     * opaque while 0x22 makes the accent fade faint.
     */
    private static final int COL_BG_DARK     = 0xf20d0d11;
    private static final int COL_BG_OVERLAY  = 0xaa050505;
    private static final int COL_ACCENT      = 0xff00e5ff;
    private static final int COL_ACCENT_DIM  = 0x5500e5ff;
    private static final int COL_ACCENT_FADE = 0x2200e5ff;
    private static final int COL_EDGE        = 0x33ffffff;
    private static final int COL_DIVIDER     = 0x44ffffff;
    private static final int COL_SECTION     = 0xff00e5ff;
    private static final int COL_LABEL       = 0xffcccccc;
    private static final int COL_PREVIEW_BG  = 0x20000000;
    private static final int COL_BAR         = 0xcc000000;

    /**
     * Layout sizes in GUI pixels; LEFT_W is the width of the settings list and ITEM_H is the fixed
     * height of every list row.
     */
    private static final int PADDING    = 14;
    private static final int COL_GAP    = 18;
    private static final int HEADER_H   = 28;
    private static final int FOOTER_H   = 26;
    private static final int LEFT_W     = 270;
    private static final int ITEM_H     = 22;

    /**
     * Panel and column positions are computed in init and reused by the render methods, so those
     * methods rely on init having run.
     */
    private int panelX;
    private int panelY;
    private int panelW;
    private int panelH;
    private int leftX;
    private int rightX;
    private int contentY;

    /**
     * Recreated on every init, so entries never outlive one build of the screen.
     */
    private ConfigList list;

    public FramedConfigScreen(Screen parent) {
        super(Component.literal("Framed"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        FramedConfig cfg = FramedConfig.get();

        // The panel is capped at 540 by 300 but keeps 12 px of margin on each side; on a 400 px
        // wide screen panelW = min(540, 376) = 376 and panelX = (400 - 376) / 2 = 12.
        panelW = Math.min(540, this.width - 24);
        panelH = Math.min(300, this.height - 24);
        panelX = (this.width - panelW) / 2;
        panelY = (this.height - panelH) / 2;

        leftX   = panelX + PADDING;
        // The preview column starts after the list width plus the gap, 288 px to the right of
        // leftX.
        rightX  = leftX + LEFT_W + COL_GAP;
        contentY = panelY + PADDING + HEADER_H;

        // The list fills the panel minus header, footer and two paddings; at full size that is 300
        // - 14 - 28 - 14 - 26 = 218 px.
        int listH = panelH - PADDING - HEADER_H - PADDING - FOOTER_H;
        list = new ConfigList(this.minecraft, LEFT_W, listH, contentY, ITEM_H);
        list.setX(leftX);
        addRenderableWidget(list);

        buildEntries(cfg);

        // Both footer buttons are 20 px tall and sit PADDING above the panel's bottom edge.
        int bottomY = panelY + panelH - PADDING - 20;
        // Reset All copies a default-valued instance into the shared config so held references
        // stay valid, saves it, then rebuilds so every field shows the reset value.
        addRenderableWidget(new NeonButton(leftX, bottomY, 110, 20,
                Component.literal("Reset All"),
                () -> { cfg.copyFrom(new FramedConfig()); cfg.save(); rebuild(); }));

        // Right-aligned to the list column: leftX + 270 - 110, so the button's right edge lines up
        // with the list's right edge.
        addRenderableWidget(new NeonButton(leftX + LEFT_W - 110, bottomY, 110, 20,
                Component.literal("Done"),
                () -> Minecraft.getInstance().setScreen(parent)));

        // Gives the list initial focus so keyboard navigation starts inside the settings rows.
        setFocused(list);
    }

    /**
     * Clears the old widgets first, because init adds a fresh list and buttons; skipping the clear
     * would stack duplicate widgets on top of each other.
     */
    private void rebuild() {
        this.clearWidgets();
        this.init();
    }

    /**
     * Rows appear in the order they are added here. Setters that check a minimum ignore
     * out-of-range input, which leaves both the config value and the file unchanged while the
     * typed text stays in the field.
     */
    private void buildEntries(FramedConfig cfg) {
        list.addSection("PAPERDOLL");
        list.addToggle("Enabled",
                () -> cfg.paperdoll.enabled,
                v -> { cfg.paperdoll.enabled = v; cfg.save(); });
        list.addSpacer(6);

        list.addSection("Position");
        list.addIntField("X",
                () -> cfg.paperdoll.x,
                v -> { cfg.paperdoll.x = v; cfg.save(); });
        list.addIntField("Y",
                () -> cfg.paperdoll.y,
                v -> { cfg.paperdoll.y = v; cfg.save(); });

        list.addSpacer(6);
        list.addSection("Appearance");
        // Scale is accepted only when it is positive, so typing 0 or a negative number keeps the
        // previous scale.
        list.addFloatField("Scale",
                () -> cfg.paperdoll.scale,
                v -> { if (v > 0f) { cfg.paperdoll.scale = v; cfg.save(); } });
        list.addFloatField("Yaw",
                () -> cfg.paperdoll.yaw,
                v -> { cfg.paperdoll.yaw = v; cfg.save(); });
        // Head Limit accepts zero but rejects negative values.
        list.addFloatField("Head Limit",
                () -> cfg.paperdoll.headLimit,
                v -> { if (v >= 0f) { cfg.paperdoll.headLimit = v; cfg.save(); } });

        list.addSpacer(14);
        list.addSection("CINEMA BARS");
        list.addToggle("Enabled",
                () -> cfg.cinemaBars.enabled,
                v -> { cfg.cinemaBars.enabled = v; cfg.save(); });
        list.addToggle("Toggle Mode",
                () -> cfg.cinemaBars.toggleMode,
                v -> { cfg.cinemaBars.toggleMode = v; cfg.save(); });
        // Aspect ratios below 0.1 are ignored.
        list.addFloatField("Aspect Ratio",
                () -> cfg.cinemaBars.aspectRatio,
                v -> { if (v >= 0.1f) { cfg.cinemaBars.aspectRatio = v; cfg.save(); } });
        // Values below 0.01 s are ignored, which keeps the animation length above zero.
        list.addFloatField("Anim (s)",
                () -> cfg.cinemaBars.animSeconds,
                v -> { if (v >= 0.01f) { cfg.cinemaBars.animSeconds = v; cfg.save(); } });
        // Flips the cinema bars' runtime toggle state directly; nothing is written to the config
        // file.
        list.addButton("Test Toggle", CinemaBarsController::toggleFromUi);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
        // Dims the whole world or parent screen behind the panel before anything else is drawn.
        ctx.fill(0, 0, this.width, this.height, COL_BG_OVERLAY);

        renderPanel(ctx, panelX, panelY, panelW, panelH);

        ctx.text(this.font, "FRAMED // CONFIG", panelX + 12, panelY + 10, COL_ACCENT, false);
        ctx.text(this.font, "PREVIEW", rightX, contentY, 0xbbddeeff, false);

        // The panel is drawn before super so the list and buttons show on top of it; the preview
        // is drawn last so it sits above everything.
        super.extractRenderState(ctx, mouseX, mouseY, delta);

        renderPreview(ctx, delta);
    }

    private void renderPanel(GuiGraphicsExtractor ctx, int x, int y, int w, int h) {
        ctx.fill(x, y, x + w, y + h, COL_BG_DARK);
        ctx.fill(x, y, x + w, y + 2, COL_ACCENT_DIM);
        ctx.fill(x, y + h - 1, x + w, y + h, COL_ACCENT_FADE);
        ctx.fill(x, y, x + 1, y + h, COL_EDGE);
        ctx.fill(x + w - 1, y, x + w, y + h, COL_EDGE);
        ctx.fill(x + 1, y + HEADER_H, x + w - 1, y + HEADER_H + 1, COL_DIVIDER);
    }

    /**
     * Draws a bordered preview box, and the paperdoll inside it when that feature is enabled; it
     * returns early when there is no local player to draw.
     */
    private void renderPreview(GuiGraphicsExtractor ctx, float delta) {
        LocalPlayer player = Minecraft.getInstance().player;
        FramedConfig cfg = FramedConfig.get();
        if (player == null) return;

        // The box runs from just left of the preview column to the panel's right padding, and from
        // below the PREVIEW label to the top of the footer.
        int px1 = rightX - 4;
        int py1 = contentY + 14;
        int px2 = panelX + panelW - PADDING;
        int py2 = panelY + panelH - PADDING - FOOTER_H;

        ctx.fill(px1, py1, px2, py2, COL_PREVIEW_BG);
        ctx.fill(px1, py1, px2, py1 + 1, COL_EDGE);
        ctx.fill(px1, py2 - 1, px2, py2, COL_EDGE);
        ctx.fill(px1, py1, px1 + 1, py2, COL_EDGE);
        ctx.fill(px2 - 1, py1, px2, py2, COL_EDGE);

        int w = px2 - px1;
        int h = py2 - py1;

        if (cfg.paperdoll.enabled) {
            // Size and anchor follow the box height, not the configured scale or position; only
            // yaw and head limit come from the config. For a box 200 px tall, the scale is 70 and
            // the anchor sits 130 px below the top.
            float previewScale = h * 0.35f;
            PaperdollRenderer.drawPlayerRaw(ctx,
                    px1 + w / 2, py1 + (int)(h * 0.65f),
                    previewScale, cfg.paperdoll.yaw, cfg.paperdoll.headLimit,
                    player, delta);
        }
    }

    /**
     * Escape returns to the parent screen, the same as Done.
     */
    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * Returns null for blank text, a lone minus sign, or anything Integer.parseInt rejects,
     * including values too large for an int such as 99999999999; null makes the field responder
     * skip the setter.
     */
    private static Integer parseInt(String s) {
        if (s == null || s.isBlank() || s.equals("-")) return null;
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    /**
     * Also accepts a comma as the decimal separator, so "1,5" becomes 1.5, and rejects partial
     * input such as "." or "-." while the user is still typing.
     */
    private static Float parseFloat(String s) {
        if (s == null || s.isBlank() || s.equals("-") || s.equals(".") || s.equals("-.")) return null;
        try { return Float.parseFloat(s.trim().replace(',', '.')); } catch (NumberFormatException e) { return null; }
    }

    // -------------------------------------------------------------------------
    // Entry list
    // -------------------------------------------------------------------------

    @FunctionalInterface private interface BoolGetter  { boolean get(); }
    @FunctionalInterface private interface BoolSetter  { void set(boolean v); }
    @FunctionalInterface private interface IntGetter   { int get(); }
    @FunctionalInterface private interface IntSetter   { void set(int v); }
    @FunctionalInterface private interface FloatGetter { float get(); }
    @FunctionalInterface private interface FloatSetter { void set(float v); }

    /**
     * An inner class so its entries can use the screen's font and constants; every row gets the
     * same height, ITEM_H.
     */
    private final class ConfigList extends ContainerObjectSelectionList<ConfigList.Entry> {

        ConfigList(Minecraft client, int width, int height, int top, int itemHeight) {
            super(client, width, height, top, itemHeight);
        }

        @Override
        public int getRowLeft() {
            return this.getX();
        }

        @Override
        public int getRowWidth() {
            // With LEFT_W at 270 each row is 200 px wide, which leaves room on the right for the
            // scroll bar.
            return this.width - 70;
        }

        @Override
        protected int scrollBarX() {
            // Puts the scroll bar 6 px inside the list's right edge.
            return this.getX() + this.getWidth() - 6;
        }

        /**
         * These add methods only append entries, so the order of calls in buildEntries decides the
         * order of rows.
         */
        void addSection(String title) {
            this.addEntry(new SectionEntry(title));
        }

        void addSpacer(int height) {
            this.addEntry(new SpacerEntry(height));
        }

        void addToggle(String label, BoolGetter getter, BoolSetter setter) {
            this.addEntry(new ToggleEntry(label, getter, setter));
        }

        void addButton(String label, Runnable action) {
            this.addEntry(new ButtonEntry(label, action));
        }

        void addIntField(String label, IntGetter getter, IntSetter setter) {
            this.addEntry(new IntFieldEntry(label, getter, setter));
        }

        void addFloatField(String label, FloatGetter getter, FloatSetter setter) {
            this.addEntry(new FloatFieldEntry(label, getter, setter));
        }

        // -----------------------------------------------------------------------
        // Base entry — provides extractContent, delegating to renderRow hook
        // -----------------------------------------------------------------------

        abstract class Entry extends ContainerObjectSelectionList.Entry<ConfigList.Entry> {

            /**
             * Every entry type draws itself through renderRow, so subclasses override that method
             * instead.
             */
            @Override
            public void extractContent(GuiGraphicsExtractor ctx, int mouseX, int mouseY, boolean hovered, float delta) {
                renderRow(ctx, mouseX, mouseY, hovered, delta);
            }

            /** Implement this instead of extractContent. */
            protected abstract void renderRow(GuiGraphicsExtractor ctx, int mouseX, int mouseY,
                                              boolean hovered, float delta);
        }

        // -----------------------------------------------------------------------
        // SectionEntry
        // -----------------------------------------------------------------------

        final class SectionEntry extends ConfigList.Entry {
            private final String text;

            SectionEntry(String text) { this.text = text; }

            /**
             * Section headers have no narratable parts and no children, so they take no input.
             */
            @Override public List<? extends NarratableEntry> narratables() { return List.of(); }
            @Override public List<? extends GuiEventListener> children()   { return List.of(); }

            @Override
            protected void renderRow(GuiGraphicsExtractor ctx, int mx, int my, boolean hov, float dt) {
                // A 2 px accent bar running from 4 px below the row top to 8 px above the row
                // bottom, with the title drawn to its right.
                ctx.fill(getX() + 2, getY() + 4, getX() + 4, getY() + ITEM_H - 8, COL_ACCENT);
                ctx.text(FramedConfigScreen.this.font, text, getX() + 8, getY() + 5, COL_SECTION, false);
            }
        }

        // -----------------------------------------------------------------------
        // SpacerEntry
        // -----------------------------------------------------------------------

        final class SpacerEntry extends ConfigList.Entry {
            private final int h;

            SpacerEntry(int h) { this.h = h; }

            @Override public List<? extends NarratableEntry> narratables() { return List.of(); }
            @Override public List<? extends GuiEventListener> children()   { return List.of(); }

            @Override
            protected void renderRow(GuiGraphicsExtractor ctx, int mx, int my, boolean hov, float dt) {
                // Draws nothing; the gap is one empty row of ITEM_H.
            }
        }

        // -----------------------------------------------------------------------
        // ToggleEntry
        // -----------------------------------------------------------------------

        final class ToggleEntry extends ConfigList.Entry {
            private final String label;
            private final BoolGetter getter;
            private final BoolSetter setter;
            private final NeonButton button;

            /**
             * The getter is read once here only to choose the first label; clicks read it again so
             * the button always flips the stored value.
             */
            ToggleEntry(String label, BoolGetter getter, BoolSetter setter) {
                this.label  = label;
                this.getter = getter;
                this.setter = setter;

                boolean initial = getter.get();
                this.button = new NeonButton(0, 0, 60, 18, stateText(initial), () -> {
                    // Reads the current value at click time rather than a cached flag, so the
                    // button stays correct even if another path changed the field.
                    boolean next = !this.getter.get();
                    this.setter.set(next);
                    // Qualified with ToggleEntry.this because the lambda is created before the
                    // button field is assigned; by the time a click arrives, the field is set.
                    ToggleEntry.this.button.setMessage(stateText(next));
                });
            }

            private Component stateText(boolean v) {
                return Component.literal(v ? "ON" : "OFF");
            }

            @Override
            public List<? extends NarratableEntry> narratables() { return List.of(button); }

            @Override
            public List<? extends GuiEventListener> children() { return List.of(button); }

            @Override
            protected void renderRow(GuiGraphicsExtractor ctx, int mx, int my, boolean hov, float dt) {
                int btnW = 60;
                ctx.text(FramedConfigScreen.this.font, label, getX() + 8, getY() + 5, COL_LABEL, false);
                button.setX(getX() + getWidth() - btnW - 2);
                button.setY(getY() + 1);
                button.extractRenderState(ctx, mx, my, dt);
            }
        }

        // -----------------------------------------------------------------------
        // ButtonEntry
        // -----------------------------------------------------------------------

        final class ButtonEntry extends ConfigList.Entry {
            private final NeonButton button;

            ButtonEntry(String label, Runnable action) {
                // Created with zero width; renderRow stretches it to the full row width on every
                // frame.
                this.button = new NeonButton(0, 0, 0, 18, Component.literal(label), action);
            }

            @Override
            public List<? extends NarratableEntry> narratables() { return List.of(button); }

            @Override
            public List<? extends GuiEventListener> children() { return List.of(button); }

            @Override
            protected void renderRow(GuiGraphicsExtractor ctx, int mx, int my, boolean hov, float dt) {
                button.setX(getX());
                button.setY(getY() + 1);
                button.setWidth(getWidth());
                button.extractRenderState(ctx, mx, my, dt);
            }
        }

        // -----------------------------------------------------------------------
        // IntFieldEntry
        // -----------------------------------------------------------------------

        final class IntFieldEntry extends ConfigList.Entry {
            /**
             * LABEL_W is both the width of the label column and the field's starting width before
             * the first layout.
             */
            private static final int LABEL_W = 80;
            private static final int RESET_W = 20;
            private static final int GAP     = 4;

            private final String label;
            private final IntGetter getter;
            private final EditBox field;
            private final NeonButton reset;

            IntFieldEntry(String label, IntGetter getter, IntSetter setter) {
                this.label  = label;
                this.getter = getter;

                // Created at the origin; renderRow sets its real position and width.
                this.field = new EditBox(FramedConfigScreen.this.font, 0, 0, LABEL_W, 18, Component.literal(label));
                // The value is filled in before the responder is attached, so loading the initial
                // text neither calls the setter nor saves the file.
                this.field.setValue(Integer.toString(getter.get()));
                // Runs on every text change; only input that parses as an int reaches the setter,
                // which also saves.
                this.field.setResponder(s -> {
                    Integer v = parseInt(s);
                    if (v != null) setter.set(v);
                });

                // Puts the field text back to the stored value; because the responder is already
                // attached, this also writes that same value again and saves.
                this.reset = new NeonButton(0, 0, RESET_W, 18, Component.literal("↺"),
                        () -> field.setValue(Integer.toString(this.getter.get())));
            }

            @Override
            public List<? extends NarratableEntry> narratables() { return List.of(field, reset); }

            @Override
            public List<? extends GuiEventListener> children() { return List.of(field, reset); }

            @Override
            protected void renderRow(GuiGraphicsExtractor ctx, int mx, int my, boolean hov, float dt) {
                // The field takes whatever the label, reset button and gaps leave; for a 200 px
                // row that is 200 - 80 - 20 - 4 - 4 = 92, so the reset button spans x+176 to
                // x+196.
                int fieldW = getWidth() - LABEL_W - RESET_W - GAP - 4;
                ctx.text(FramedConfigScreen.this.font, label, getX() + 8, getY() + 5, COL_LABEL, false);
                field.setX(getX() + LABEL_W);
                field.setY(getY() + 1);
                field.setWidth(fieldW);
                field.extractRenderState(ctx, mx, my, dt);
                reset.setX(getX() + LABEL_W + fieldW + GAP);
                reset.setY(getY() + 1);
                reset.extractRenderState(ctx, mx, my, dt);
            }
        }

        // -----------------------------------------------------------------------
        // FloatFieldEntry
        // -----------------------------------------------------------------------

        final class FloatFieldEntry extends ConfigList.Entry {
            /**
             * Same layout sizes as the integer row, so labels and fields line up across both row
             * types.
             */
            private static final int LABEL_W = 80;
            private static final int RESET_W = 20;
            private static final int GAP     = 4;

            private final String label;
            private final FloatGetter getter;
            private final EditBox field;
            private final NeonButton reset;

            FloatFieldEntry(String label, FloatGetter getter, FloatSetter setter) {
                this.label  = label;
                this.getter = getter;

                this.field = new EditBox(FramedConfigScreen.this.font, 0, 0, LABEL_W, 18, Component.literal(label));
                // Float.toString shows whole values with a trailing .0, so 30.0f appears as
                // "30.0". As in the integer row, the responder is attached after the initial text
                // is set.
                this.field.setValue(Float.toString(getter.get()));
                this.field.setResponder(s -> {
                    // Goes through parseFloat, so comma decimals are accepted and partial input is
                    // skipped until the text parses.
                    Float v = parseFloat(s);
                    if (v != null) setter.set(v);
                });

                // Restores the field text to the stored value, which also re-applies and saves
                // that same value.
                this.reset = new NeonButton(0, 0, RESET_W, 18, Component.literal("↺"),
                        () -> field.setValue(Float.toString(this.getter.get())));
            }

            @Override
            public List<? extends NarratableEntry> narratables() { return List.of(field, reset); }

            @Override
            public List<? extends GuiEventListener> children() { return List.of(field, reset); }

            @Override
            protected void renderRow(GuiGraphicsExtractor ctx, int mx, int my, boolean hov, float dt) {
                // Same arithmetic as the integer row: 92 px of field for a 200 px row.
                int fieldW = getWidth() - LABEL_W - RESET_W - GAP - 4;
                ctx.text(FramedConfigScreen.this.font, label, getX() + 8, getY() + 5, COL_LABEL, false);
                field.setX(getX() + LABEL_W);
                field.setY(getY() + 1);
                field.setWidth(fieldW);
                field.extractRenderState(ctx, mx, my, dt);
                reset.setX(getX() + LABEL_W + fieldW + GAP);
                reset.setY(getY() + 1);
                reset.extractRenderState(ctx, mx, my, dt);
            }
        }
    }
}

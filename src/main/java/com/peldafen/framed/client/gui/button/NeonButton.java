/*
 * Draws a clickable GUI button from one 20×20 texture, stretched to any size by nine-slice
 * scaling, then shaded when inactive or hovered, with the label centred on top. A click runs the
 * supplied callback while the widget is active and visible. The render method hands the button
 * rectangle to drawNineSlice, which splits it into corners, edges and a middle and gives each
 * piece to drawRegion for one textured blit.
 */
package com.peldafen.framed.client.gui.button;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class NeonButton extends AbstractWidget {
    /**
     * The texture is TEX by TEX pixels, and BORDER pixels on each side form the corners and edges
     * that keep their size when the button is stretched.
     */
    private static final int TEX = 20;
    private static final int BORDER = 4;

    private final Runnable onPress;
    private final Identifier skin;

    public NeonButton(int x, int y, int width, int height, Component message, Runnable onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.skin = Identifier.fromNamespaceAndPath("framed", "textures/gui/button_white.png");
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Returning true consumes the click; an inactive or hidden button returns false so the
        // event is left unclaimed.
        if (this.active && this.visible) {
            onPress.run();
            return true;
        }
        return false;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        final int x = getX();
        final int y = getY();
        final int w = this.width;
        final int h = this.height;

        final int minW = 8;
        final int minH = 8;
        // The drawing size is at least 8 by 8, twice BORDER, so the middle sizes in drawNineSlice
        // never go below zero; the shading below still uses the real w and h.
        final int dw = Math.max(w, minW);
        final int dh = Math.max(h, minH);

        drawNineSlice(context, skin, x, y, dw, dh, TEX, TEX, BORDER);

        if (!active) {
            context.fill(x, y, x + w, y + h, 0x88000000);
        } else if (isHovered()) {
            context.fill(x, y, x + w, y + h, 0x22000000);
        }

        var mc = Minecraft.getInstance();
        // Offsets by half of an 8-pixel text height; for h = 20 the label top sits at y + 6.
        int labelCenterY = y + (h - 8) / 2;
        context.centeredText(mc.font, getMessage(), x + w / 2, labelCenterY, 0xFFFFFFFF);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        this.defaultButtonNarrationText(output);
    }

    private static void drawNineSlice(GuiGraphicsExtractor ctx,
                                      Identifier tex,
                                      int x, int y, int w, int h,
                                      int texW, int texH,
                                      int b) {
        int leftW   = b;
        int rightW  = b;
        int topH    = b;
        int botH    = b;
        // This is the stretched part of the button; for a 100 by 20 button with b = 4, midW = 92
        // and midH = 12, so the texture's 12 by 12 middle fills a 92 by 12 area.
        int midW    = Math.max(0, w - leftW - rightW);
        int midH    = Math.max(0, h - topH - botH);

        drawRegion(ctx, tex, x, y, leftW, topH,
                0f, 0f, leftW, topH, texW, texH);

        drawRegion(ctx, tex, x + w - rightW, y, rightW, topH,
                texW - rightW, 0f, rightW, topH, texW, texH);

        drawRegion(ctx, tex, x, y + h - botH, leftW, botH,
                0f, texH - botH, leftW, botH, texW, texH);

        drawRegion(ctx, tex, x + w - rightW, y + h - botH, rightW, botH,
                texW - rightW, texH - botH, rightW, botH, texW, texH);

        // Edges and the centre stretch the texture's middle strip (texW - 2b wide or texH - 2b
        // high) over midW or midH, while the corners above are copied at 1:1.
        drawRegion(ctx, tex, x + leftW, y, midW, topH,
                leftW, 0f, texW - leftW - rightW, topH, texW, texH);

        drawRegion(ctx, tex, x + leftW, y + h - botH, midW, botH,
                leftW, texH - botH, texW - leftW - rightW, botH, texW, texH);

        drawRegion(ctx, tex, x, y + topH, leftW, midH,
                0f, topH, leftW, texH - topH - botH, texW, texH);

        drawRegion(ctx, tex, x + w - rightW, y + topH, rightW, midH,
                texW - rightW, topH, rightW, texH - topH - botH, texW, texH);

        drawRegion(ctx, tex, x + leftW, y + topH, midW, midH,
                leftW, topH, texW - leftW - rightW, texH - topH - botH, texW, texH);
    }

    private static void drawRegion(GuiGraphicsExtractor ctx,
                                   Identifier tex,
                                   int x, int y, int w, int h,
                                   float u, float v,
                                   int regionW, int regionH,
                                   int texW, int texH) {
        // Skips empty pieces, such as the edges when the button is exactly twice the border in
        // size.
        if (w <= 0 || h <= 0 || regionW <= 0 || regionH <= 0) return;
        ctx.blit(RenderPipelines.GUI_TEXTURED, tex, x, y, u, v, w, h, regionW, regionH, texW, texH);
    }
}

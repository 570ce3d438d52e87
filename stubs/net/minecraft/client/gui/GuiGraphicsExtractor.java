// Stand-in for Minecraft's GuiGraphicsExtractor: nothing is drawn; each draw call prints one line,
// its name and its arguments in order.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.io.PrintStream;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final PrintStream out;

    public GuiGraphicsExtractor(int width, int height, PrintStream out) {
        this.width = width;
        this.height = height;
        this.out = out;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        print("fill", x1, y1, x2, y2, hex(color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        print("text", quote(text), x, y, hex(color), shadow);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        print("centeredText", quote(text.getString()), x, y, hex(color));
    }

    /**
     * Minecraft draws an absent texture with its placeholder pattern; this stub draws nothing and
     * appends missing to the line when assets/<namespace>/<path> is not on its class path.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.namespace() + "/" + texture.path();
        boolean found = GuiGraphicsExtractor.class.getClassLoader().getResource(file) != null;
        print("blit", texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight,
                found ? null : "missing");
    }

    public void entity(EntityRenderState state, int size, Vector3f offset, Quaternionf rotation, Quaternionf pitch,
                       int x1, int y1, int x2, int y2) {
        LivingEntityRenderState living = (LivingEntityRenderState) state;
        print("entity", "bodyRot=" + living.bodyRot, "yRot=" + living.yRot, "xRot=" + living.xRot,
                "scale=" + living.scale, "box=" + state.boundingBoxWidth + "x" + state.boundingBoxHeight,
                "light=" + state.lightCoords, size, "(" + offset.x + "," + offset.y + "," + offset.z + ")",
                quaternion(rotation), quaternion(pitch), x1, y1, x2, y2);
    }

    private static String quaternion(Quaternionf q) {
        return "(" + q.x + "," + q.y + "," + q.z + "," + q.w + ")";
    }

    private static String hex(int color) {
        return String.format("%08x", color);
    }

    private static String quote(String text) {
        return "\"" + text + "\"";
    }

    /** Null arguments are left out. */
    private void print(String call, Object... args) {
        StringBuilder line = new StringBuilder(call);
        for (Object arg : args) {
            if (arg != null) line.append(' ').append(arg);
        }
        out.println(line);
    }
}

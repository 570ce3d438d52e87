// Stand-in for Minecraft's EntityRenderState: only the fields the mod reads or sets.
package net.minecraft.client.renderer.entity.state;

import java.util.ArrayList;
import java.util.List;

public class EntityRenderState {
    public int lightCoords;
    public final List<Object> shadowPieces = new ArrayList<>();
    public int outlineColor;
    public float boundingBoxWidth;
    public float boundingBoxHeight;
}

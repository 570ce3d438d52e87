// Stand-in for Minecraft's KeyMapping: a named key with its held state and a count of unread presses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    /** The game's key mappings; Fabric API's KeyMappingHelper adds to it. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final int key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int key, Category category) {
        this.key = key;
    }

    /** A key goes down (counted as one click) or comes up, for each mapping bound to it. */
    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key != key) continue;
            // Counts the press too; Minecraft counts it in click, not set.
            if (down) mapping.clickCount++;
            mapping.down = down;
        }
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {}
}

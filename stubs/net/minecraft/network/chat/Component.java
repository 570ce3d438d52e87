// Stand-in for Minecraft's Component: a literal text or a translation key (no languages are loaded,
// so its string is the key); two are equal when their content is.
package net.minecraft.network.chat;

public record Component(String text, boolean translatable) {
    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return text;
    }
}

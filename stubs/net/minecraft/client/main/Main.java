// Stand-in for the Minecraft client's main class. It plays the game's and Fabric Loader's part and
// no more: it starts the mods found through fabric.mod.json, then reads typed commands from standard
// input, one a line, until "quit" or the end of input. See README.md for the commands.
package net.minecraft.client.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.gui.screens.PauseScreen;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final PrintStream NOWHERE = new PrintStream(OutputStream.nullOutputStream());
    private static int mouseX = -1;
    private static int mouseY = -1;

    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) FabricLoader.getInstance().gameDir = Path.of(args[i + 1]);
        }
        Minecraft client = new Minecraft();
        startMods(client);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "" -> {}
                case "tick" -> {
                    for (int n = arg.isEmpty() ? 1 : Integer.parseInt(arg); n > 0; n--) {
                        // A tick only copies the body yaw into its previous value and fires
                        // END_CLIENT_TICK, far less than the game's tick; so look 0 90, tick, look
                        // 0 180 and then frame 0.5 give a body yaw of 135.
                        client.player.yBodyRotO = client.player.yBodyRot;
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                }
                case "hold", "release" -> KeyMapping.set(Character.toUpperCase(arg.charAt(0)), words[0].equals("hold"));
                case "look" -> {
                    String[] angles = arg.split("\\s+");
                    client.player.yHeadRot = Float.parseFloat(angles[0]);
                    client.player.yBodyRot = Float.parseFloat(angles[1]);
                }
                case "esc" -> {
                    // With a screen open, Escape here calls onClose directly, while the game sends
                    // the key to the screen's keyPressed, so a screen's own Escape handling is
                    // bypassed.
                    if (client.screen == null) client.setScreen(new PauseScreen());
                    else client.screen.onClose();
                }
                case "click" -> {
                    String[] point = arg.split("\\s+");
                    mouseX = Integer.parseInt(point[0]);
                    mouseY = Integer.parseInt(point[1]);
                    if (client.screen == null) break;
                    // The real game draws every frame, so widgets stand where the last frame put them.
                    drawScreen(client, context(client, NOWHERE), 1f);
                    client.screen.mouseClicked(new MouseButtonEvent(mouseX, mouseY, 0), false);
                }
                case "scroll" -> {
                    if (client.screen == null) break;
                    for (GuiEventListener child : client.screen.children()) {
                        if (child instanceof ContainerObjectSelectionList<?> list) {
                            list.scrollRows(Integer.parseInt(arg));
                        }
                    }
                }
                case "type" -> {
                    for (char c : arg.toCharArray()) if (client.screen != null) client.screen.charTyped(c);
                }
                case "erase" -> {
                    for (int n = Integer.parseInt(arg); n > 0 && client.screen != null; n--) client.screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE);
                }
                case "frame" -> {
                    float partialTick = arg.isEmpty() ? 1f : Float.parseFloat(arg);
                    GuiGraphicsExtractor context = context(client, System.out);
                    DeltaTracker deltaTracker = runsNormally -> partialTick;
                    for (HudElement element : HudElementRegistry.elements()) element.extractRenderState(context, deltaTracker);
                    drawScreen(client, context, partialTick);
                }
                case "quit" -> {
                    return;
                }
                default -> System.out.println("unknown command: " + words[0]);
            }
        }
    }

    private static GuiGraphicsExtractor context(Minecraft client, PrintStream out) {
        return new GuiGraphicsExtractor(client.getWindow().getGuiScaledWidth(), client.getWindow().getGuiScaledHeight(), out);
    }

    private static void drawScreen(Minecraft client, GuiGraphicsExtractor context, float partialTick) {
        if (client.screen != null) client.screen.extractRenderState(context, mouseX, mouseY, partialTick);
    }

    /** Fabric Loader's part: every main entrypoint of every mod, then every client one, then CLIENT_STARTED. */
    private static void startMods(Minecraft client) throws Exception {
        List<String> mains = new ArrayList<>();
        List<String> clients = new ArrayList<>();
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (InputStream stream = url.openStream()) {
                JsonObject entrypoints = JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null) continue;
                addAll(mains, entrypoints.getAsJsonArray("main"));
                addAll(clients, entrypoints.getAsJsonArray("client"));
            }
        }
        for (String name : mains) ((ModInitializer) create(loader, name)).onInitialize();
        for (String name : clients) ((ClientModInitializer) create(loader, name)).onInitializeClient();
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
    }

    private static void addAll(List<String> names, JsonArray array) {
        if (array == null) return;
        // Each entrypoint must be a plain string naming a class with a no-argument constructor;
        // Fabric Loader also accepts objects with an adapter and a value, and field or method
        // references, which fail here.
        for (JsonElement element : array) names.add(element.getAsString());
    }

    private static Object create(ClassLoader loader, String name) throws Exception {
        return Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
    }
}

package com.peldafen.framed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the stand-in game client, as the README does, in its own JVM and game directory. */
final class GameClient implements AutoCloseable {
    private final Process process;
    private final PrintWriter commands;
    private final BufferedReader output;

    GameClient(Path gameDir) throws IOException {
        // Same JDK and classpath as the tests, so the client loads the same classes.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // Errors join standard output, so a test expecting empty output also fails on any printed
        // stack trace.
        process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()).redirectErrorStream(true).start();
        // Autoflush sends each command at once.
        commands = new PrintWriter(process.getOutputStream(), true, StandardCharsets.UTF_8);
        output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Runs the commands in a new client and returns all it printed. */
    static String run(Path gameDir, String... lines) throws IOException {
        try (GameClient client = new GameClient(gameDir)) {
            client.send(lines);
            return client.finish();
        }
    }

    /** Writes config/framed.json in the game directory before a start. */
    static void writeConfig(Path gameDir, String json) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/framed.json"), json);
    }

    void send(String... lines) {
        for (String line : lines) commands.println(line);
    }

    /** Quits and returns the rest of what the client printed. */
    String finish() throws IOException {
        // Reads to end of stream, so it returns only once the client exits; a client that ignores
        // quit hangs here.
        send("quit");
        StringBuilder text = new StringBuilder();
        for (String line; (line = output.readLine()) != null; ) text.append(line).append('\n');
        return text.toString();
    }

    @Override
    public void close() {
        // Matters only when finish throws; after a normal finish the process has already ended.
        process.destroy();
    }
}

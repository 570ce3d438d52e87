package com.peldafen.framed;

import static com.peldafen.framed.GameClient.run;
import static com.peldafen.framed.GameClient.writeConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudJobsTest {
    @TempDir
    Path game;

    private static long count(String output, String line) {
        return output.lines().filter(line::equals).count();
    }

    private static long fills(String output) {
        return output.lines().filter(l -> l.startsWith("fill ")).count();
    }

    /**
     * Gives "none" when no paperdoll was drawn, so an assertion shows that text.
     */
    private static String entity(String output) {
        return output.lines().filter(l -> l.startsWith("entity ")).findFirst().orElse("none");
    }

    @Test
    void startWritesDefaultsThenUsesEditedFileAndIgnoresCorruptOne() throws Exception {
        String first = run(game, "frame");
        // Both sides are parsed, so key order and spacing in the saved file do not matter.
        assertEquals(JsonParser.parseString("{paperdoll: {enabled: true, x: 24, y: 24, scale: 30.0, yaw: 0.0, headLimit: 75.0},"
                        + " cinemaBars: {enabled: true, toggleMode: false, aspectRatio: 2.35, animSeconds: 10.0}}"),
                JsonParser.parseString(Files.readString(game.resolve("config/framed.json"))));
        // Defaults halved at GUI scale 2: x 12, y 12, size 15, so the box is 12 - 15 = -3 to 12 +
        // 15 = 27.
        assertTrue(entity(first).endsWith(" 15 (0.0,0.9,0.0) (0.0,0.0,1.0,0.0) (0.0,0.0,0.0,1.0) -3 -3 27 27"), first);

        // x, y and scale are window pixels, halved at GUI scale 2; the body turns 180 degrees plus the yaw.
        writeConfig(game, "{\"paperdoll\": {\"x\": 200, \"y\": 100, \"scale\": 40, \"yaw\": 30}}");
        String edited = entity(run(game, "frame"));
        assertTrue(edited.startsWith("entity bodyRot=210.0 yRot=0.0 xRot=0.0 scale=1.0 box=0.6x1.8 light=15728880 20 "), edited);
        // 200, 100 and 40 halve to 100, 50 and 20, giving 100 ± 20 = 80 to 120 and 50 ± 20 = 30 to
        // 70.
        assertTrue(edited.endsWith(" 80 30 120 70"), edited);

        writeConfig(game, "{\"paperdoll\": {\"x\": 200,");
        // A file cut off mid-object does not parse, so the defaults box -3 -3 27 27 comes back.
        assertTrue(entity(run(game, "frame")).endsWith(" -3 -3 27 27"));
    }

    @Test
    void holdModeBarsGrowOverAnimSecondsWhileHeldAndLeaveAfterRelease() throws Exception {
        // 10 s is 200 ticks: 100 ticks give 0.875 of 29 px, 25 px at alpha df; 200 ticks give 29
        // px at ff; 200 ticks after release give no bars.
        String out = run(game, "hold B", "tick 100", "frame", "tick 100", "frame", "release B", "tick 200", "frame");
        assertEquals(1, count(out, "fill 0 0 427 25 df000000"), out);
        assertEquals(1, count(out, "fill 0 215 427 240 df000000"), out);
        assertEquals(1, count(out, "fill 0 0 427 29 ff000000"), out);
        assertEquals(1, count(out, "fill 0 211 427 240 ff000000"), out);
        // Two bars in each of the first two frames and none in the last.
        assertEquals(4, fills(out), out);
    }

    @Test
    void toggleModeSwitchesOnEachPressAndNotWhileHeld() throws Exception {
        // 0.05 s is one tick, so each frame shows the bars fully in or fully out.
        writeConfig(game, "{\"cinemaBars\": {\"toggleMode\": true, \"animSeconds\": 0.05}}");
        String out = run(game, "hold B", "tick 3", "frame", "tick 3", "frame", "release B", "tick 3", "frame",
                "hold B", "tick 3", "frame");
        // The first press turns the bars on, holding and releasing leave them on, and the second
        // press turns them off.
        assertEquals(3, count(out, "fill 0 0 427 29 ff000000"), out);
        assertEquals(6, fills(out), out);
    }

    @Test
    void narrowRatioGivesSideBarsAndDisabledFeaturesDrawNothing() throws Exception {
        writeConfig(game, "{\"cinemaBars\": {\"aspectRatio\": 1.33, \"animSeconds\": 0.05}}");
        String out = run(game, "hold B", "tick", "frame");
        // 240 × 1.33 = 319.2 px of picture fits in 427, leaving (427 - 319.2) / 2 = 53.9, drawn as
        // 54 at each side; 373 = 427 - 54.
        assertEquals(1, count(out, "fill 0 0 54 240 ff000000"), out);
        assertEquals(1, count(out, "fill 373 0 427 240 ff000000"), out);
        assertEquals(2, fills(out), out);

        writeConfig(game, "{\"paperdoll\": {\"enabled\": false}, \"cinemaBars\": {\"enabled\": false, \"animSeconds\": 0.05}}");
        assertEquals("", run(game, "hold B", "tick", "frame"));
    }

    @Test
    void barProgressStepsEachTickInterpolatesByPartialTickAndEases() throws Exception {
        writeConfig(game, "{\"cinemaBars\": {\"animSeconds\": 0.5}}");
        // 0.5 s is 10 ticks, so 5 ticks reach 0.5: eased in-out to 0.5, then out to 0.875 of 29 px.
        String half = run(game, "hold B", "tick 5", "frame 1");
        // 0.875 × 29 = 25.4 gives 25 px; 0.875 × 255 = 223.1 gives alpha df.
        assertEquals(1, count(half, "fill 0 0 427 25 df000000"), half);
        // Partial tick 0 shows the previous tick's 0.4: eased to 0.256, then to 0.588.
        String before = run(game, "hold B", "tick 5", "frame 0");
        // 0.588 × 29 = 17.05 gives 17 px; 0.588 × 255 = 149.9 gives 95 (149), so both are cut
        // down.
        assertEquals(1, count(before, "fill 0 0 427 17 95000000"), before);
    }

    @Test
    void paperdollHeadTurnIsRelativeWrappedClampedAndEasedAQuarterEachFrame() throws Exception {
        // The head turns with the view, relative to the body: 100 - 10 = 90, clamped to the
        // 75 degree limit; the first frame starts at the target.
        // 350 - 10 wraps to -20; each frame then closes a quarter of the gap: 51.25, 33.4375.
        String out = run(game, "look 100 10", "frame", "look 350 10", "frame", "frame");
        // One entity line per frame and no fills, since B is never pressed.
        assertEquals(3, out.lines().count(), out);
        assertTrue(out.contains("entity bodyRot=180.0 yRot=75.0 "), out);
        // 75 + (-20 - 75) / 4 = 51.25, then 51.25 + (-20 - 51.25) / 4 = 33.4375.
        assertTrue(out.contains("entity bodyRot=180.0 yRot=51.25 "), out);
        assertTrue(out.contains("entity bodyRot=180.0 yRot=33.4375 "), out);
        assertFalse(out.contains("fill"), out);
    }
}

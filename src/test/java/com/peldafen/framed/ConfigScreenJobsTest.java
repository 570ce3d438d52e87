package com.peldafen.framed;

import static com.peldafen.framed.GameClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Screen positions are GUI pixels of the 427x240 GUI; rows of the config list are 22 px apart. */
class ConfigScreenJobsTest {
    /**
     * Hits the F button, whose 20 px box starts at (319, 68), so 325 75 falls inside it.
     */
    private static final String OPEN_CONFIG = "click 325 75";
    private static final String DONE = "click 240 200";

    @TempDir
    Path game;

    /**
     * Parses the whole file each call and returns one top-level section; it throws if the run
     * saved no file.
     */
    private JsonObject saved(String section) throws Exception {
        return JsonParser.parseString(Files.readString(game.resolve("config/framed.json"))).getAsJsonObject().getAsJsonObject(section);
    }

    @Test
    void fButtonRightOfBackToGameOpensConfigAndDoneAndEscReturnToPauseMenu() throws Exception {
        // The first esc opens the pause menu; esc on the config screen goes back to the pause
        // menu, and the last esc closes it, so six screen lines appear.
        String out = run(game, "esc", "frame", OPEN_CONFIG, DONE, "frame", OPEN_CONFIG, "esc", "esc");
        assertEquals(List.of("screen PauseScreen", "screen FramedConfigScreen", "screen PauseScreen",
                "screen FramedConfigScreen", "screen PauseScreen", "screen none"),
                out.lines().filter(l -> l.startsWith("screen ")).toList());
        // Back to Game spans x 111 to 315 at y 68; the F button stands 4 px to its right.
        assertEquals(2, out.lines().filter(l -> l.equals("centeredText \"F\" 329 74 ffffffff")).count(), out);
        // 319 = 315 + 4, and a 20 px button centres its "F" at 319 + 10 = 329 and 68 + (20 - 8) /
        // 2 = 74.
        assertTrue(out.contains("blit framed:textures/gui/button_white.png 319 68 0.0 0.0 4 4 4 4 20 20\n"), out);
    }

    @Test
    void configScreenDrawsHeaderSectionsFooterAndPreviewWithFoundTexture() throws Exception {
        // The frame after scroll 12 draws the lower rows such as CINEMA BARS and Test Toggle,
        // which the first frame does not reach.
        String out = run(game, "esc", OPEN_CONFIG, "frame", "scroll 12", "frame");
        for (String text : List.of("text \"FRAMED // CONFIG\"", "text \"PAPERDOLL\"", "text \"Enabled\"", "text \"X\"",
                "centeredText \"Reset All\"", "centeredText \"Done\"", "text \"CINEMA BARS\"", "text \"Anim (s)\"",
                "centeredText \"Test Toggle\"")) {
            assertTrue(out.contains(text), text);
        }
        // The preview: 42 px around (355, 146), from the preview box of 91x120.
        assertTrue(out.contains(" 313 104 397 188\n"), out);
        assertTrue(out.contains("blit framed:textures/gui/button_white.png"), out);
        // No blit is marked missing, so every texture the screen uses resolves on the class path.
        assertFalse(out.contains("missing"), out);
    }

    @Test
    void togglesFlipAndSaveAndTestToggleShowsBarsInToggleMode() throws Exception {
        // 190 85 flips paperdoll Enabled; after scroll 12, 190 108 flips toggleMode and 126 175
        // presses Test Toggle; tick 200 gives the bars time to grow once both screens are closed.
        String out = run(game, "esc", OPEN_CONFIG, "click 190 85", "frame", "scroll 12", "click 190 108",
                "click 126 175", "esc", "esc", "tick 200", "frame");
        assertTrue(out.contains("centeredText \"OFF\" 194 82 ffffffff"), out);
        assertFalse(saved("paperdoll").get("enabled").getAsBoolean());
        assertTrue(saved("cinemaBars").get("toggleMode").getAsBoolean());
        // Full bars at 2.35: 427 / 2.35 = 181.7 px shown, and (240 - 181.7) / 2 = 29.1, so 29 px
        // at each edge.
        assertTrue(out.endsWith("fill 0 0 427 29 ff000000\nfill 0 211 427 240 ff000000\n"), out);
    }

    @Test
    void fieldsSaveEachValidNumberAsTypedKeepWithinBoundsAndResetToSaved() throws Exception {
        // Erasing saves each shorter valid value on the way, as typing does.
        String out = run(game, "esc", OPEN_CONFIG,
                "click 150 150", "erase 2", "type -", "type 5abc", "click 210 150", "frame",
                "scroll 6", "click 150 108", "erase 4", "type 0", "erase 1", "type 1,5",
                "click 150 152", "erase 4", "type -1",
                "scroll 6", "click 150 130", "erase 4", "type 0.05",
                "click 150 152", "erase 4", "type 0.001");
        // "-" alone is not saved and the letters of "5abc" are dropped, leaving "-5".
        assertTrue(out.contains("text \"-5\" 110 148 ffe0e0e0 true"), out);
        JsonObject paperdoll = saved("paperdoll");
        assertEquals(-5, paperdoll.get("x").getAsInt());
        assertEquals(1.5f, paperdoll.get("scale").getAsFloat());
        // "75.0" erased saves 75. then 75 then 7; "-1" is out of bounds, so 7 stays.
        assertEquals(7f, paperdoll.get("headLimit").getAsFloat());
        // 2.35 erased ends at 2; 0.05 and its prefixes are all rejected, so 2 stays.
        assertEquals(2f, saved("cinemaBars").get("aspectRatio").getAsFloat());
        // 10.0 erased ends at 1; 0.001 is rejected, so 1 stays.
        assertEquals(1f, saved("cinemaBars").get("animSeconds").getAsFloat());
    }

    @Test
    void resetAllRestoresAndSavesTheDefaultsAndRebuildsTheRows() throws Exception {
        // Typing 9 makes the X field 249 before Reset All at 80 200 puts back 24.
        String out = run(game, "esc", OPEN_CONFIG, "click 150 150", "type 9", "click 80 200", "frame");
        assertTrue(out.contains("text \"24\" 110 148 ffe0e0e0 true"), out);
        assertEquals(24, saved("paperdoll").get("x").getAsInt());
    }
}

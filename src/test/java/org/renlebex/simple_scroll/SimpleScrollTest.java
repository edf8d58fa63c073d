/*
 * Runs the client stub end to end in a fresh temporary game directory, feeding it commands as text
 * lines and checking what it prints and what the static Config fields hold afterwards. Main.run
 * loads the mod, creates or repairs its TOML file, then handles one command per line. Each tooltip
 * frame ends with a blank line, so splitting the output on two newlines gives one frame per
 * element, and the first element also holds the startup line.
 */
package org.renlebex.simple_scroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.renlebex.simple_scroll.config.Config;

class SimpleScrollTest {
    // 25 lore lines under the item id make a 26-line tooltip.
    private static final String LORE = " 1|2|3|4|5|6|7|8|9|10|11|12|13|14|15|16|17|18|19|20|21|22|23|24|25\n";

    @TempDir
    Path gameDir;

    private String play(BufferedReader in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.run(gameDir, in, new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private String play(String commands) throws Exception {
        return play(new BufferedReader(new StringReader(commands)));
    }

    private Path configFile() {
        return gameDir.resolve("config/simple_scroll-common.toml");
    }

    private static String fields() {
        return List.of(Config.scrollLinesCount, Config.arrowBottomColor, Config.arrowBottomStyle, Config.arrowTopColor, Config.arrowTopStyle,
                Config.linesCounterColor, Config.linesCounterStyle, Config.useWheelColor, Config.useWheelStyle).toString();
    }

    @Test
    void firstStartWritesTheFileAndPutsDefaultsBackForInvalidValues() throws Exception {
        // The folder must exist for writeString; with the file in place, startup reads these
        // values instead of creating the file.
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), "linesToEnableScroll = -5\narrowsTopColor = \"PINK\"\nuseWheelColor = \"GREEN\"\n");
        assertTrue(play("").startsWith("loaded simple_scroll, config " + configFile()));
        String file = Files.readString(configFile());
        // -5 is out of range and PINK names no formatting, so both revert to 10 and YELLOW; GREEN
        // stays, and the six missing entries are added.
        assertEquals(9, file.lines().filter(line -> line.contains(" = ")).count());
        assertTrue(file.matches("(?s)#Specifies the minimum number of lines required to enable scrolling.\nlinesToEnableScroll = 10\n.*"
                + "arrowsTopColor = \"YELLOW\".*useWheelColor = \"GREEN\".*"));
        assertEquals("[10, YELLOW, NULL, YELLOW, NULL, DARK_GRAY, NULL, GREEN, NULL]", fields());
    }

    @Test
    void editedValuesReachTheFieldsAndTooltipsOnReload() throws Exception {
        // The file is edited while the client runs, before each command it reads.
        String printed = play(new BufferedReader(new StringReader("reload\nhover edited a|b|c|d")) {
            @Override
            public String readLine() throws IOException {
                // The first call edits the file written at startup, so the reload that follows
                // sees 3, RED and BOLD; later calls find nothing left to replace.
                Files.writeString(configFile(), Files.readString(configFile()).replace("Scroll = 10", "Scroll = 3")
                        .replace("TopColor = \"YELLOW", "TopColor = \"RED").replace("TopStyle = \"NULL", "TopStyle = \"BOLD"));
                return super.readLine();
            }
        });
        assertEquals("[3, YELLOW, NULL, RED, BOLD, DARK_GRAY, NULL, AQUA, NULL]", fields());
        assertTrue(printed.endsWith("edited\na\nb\n▼ ... ▼ [RED, BOLD]\n[Lines 1 - 3 from 5] [DARK_GRAY]\n\n"));
    }

    @Test
    void longTooltipIsWindowedAndShortOneLeftAlone() throws Exception {
        assertTrue(play("hover tall" + LORE + "hover short a|b").endsWith("[Use Mouse Wheel to Scroll] [AQUA]\ntall\n1\n2\n3\n4\n5\n6\n7\n8\n9\n"
                + "▼ ... ▼ [YELLOW]\n[Lines 1 - 10 from 26] [DARK_GRAY]\n\nshort\na\nb\n\n"));
    }

    @Test
    void wheelMovesTheWindowWithinRangeWhileATooltipIsShown() throws Exception {
        String printed = play("hover wheeled" + LORE + "scroll 1\nscroll -1\nscroll -1\n" + "scroll -1\n".repeat(20) + "leave\nscroll 1");
        // No "screen scrolled" opens this frame, so the wheel event was cancelled while the
        // tooltip showed.
        assertEquals("▲ ... ▲ [YELLOW]\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n▼ ... ▼ [YELLOW]\n[Lines 3 - 12 from 26] [DARK_GRAY]", printed.split("\n\n")[3]);
        assertTrue(printed.endsWith("▲ ... ▲ [YELLOW]\n16\n17\n18\n19\n20\n21\n22\n23\n24\n25\n[Lines 17 - 26 from 26] [DARK_GRAY]\n\nscreen scrolled\n"));
    }

    @Test
    void positionIsKeptForTheSameItemOnly() throws Exception {
        // An equal stack keeps start 2, and a different item id resets the start to 1.
        String[] frames = play("hover kept" + LORE + "scroll -1\nhover kept" + LORE + "hover other" + LORE).split("\n\n");
        assertTrue(frames[2].endsWith("[Lines 2 - 11 from 26] [DARK_GRAY]"));
        assertTrue(frames[3].endsWith("[Lines 1 - 10 from 26] [DARK_GRAY]"));
    }
}

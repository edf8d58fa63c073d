/*
 * Declares the mod's common configuration entries on one builder: a line threshold plus a color
 * and a style for each of the four tooltip additions. It then builds the spec that the mod
 * constructor registers. On each config event it copies every entry into public static fields,
 * which the tooltip handler reads on every tooltip. Those fields hold 0 or null until the first
 * event fires.
 */
package org.renlebex.simple_scroll.config;

import net.minecraft.ChatFormatting;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.renlebex.simple_scroll.SimpleScroll;
import org.renlebex.simple_scroll.enums.Styles;

@EventBusSubscriber(modid = SimpleScroll.MOD_ID)
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Appended to each color entry's comment so the written config file lists the accepted
     * ChatFormatting names.
     */
    static final String colorsList = "Colors list: BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE";

    /**
     * Bounded to 0 and above, default 10; the tooltip scrolls only when its line count exceeds
     * this, so 0 makes every non-empty tooltip scrollable.
     */
    private static final ModConfigSpec.IntValue LINES_TO_ENABLE_SCROLL = BUILDER.comment("Specifies the minimum number of lines required to enable scrolling.")
            .defineInRange("linesToEnableScroll", 10, 0, Integer.MAX_VALUE);

    /**
     * Colors the "▲ ... ▲" line that the tooltip handler puts above the window once scrollIndex is
     * past 0.
     */
    private static final ModConfigSpec.EnumValue<ChatFormatting> ARROWS_BOTTOM_COLOR = BUILDER.comment("[▲ ... ▲] color." + "\n" + colorsList + "\n" + "Write ChatFormatting.SELECTED_COLOR")
            .defineEnum("arrowsBottomColor", ChatFormatting.YELLOW);
    /**
     * The tooltip code applies only the color when the chosen constant's getSelectedStyle()
     * returns null, and adds the style otherwise.
     */
    private static final ModConfigSpec.EnumValue<Styles> ARROWS_BOTTOM_STYLE = BUILDER.comment("[▲ ... ▲] style." + "\n" + "Style list: OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, NULL" + "\n" + "Write Styles.SELECTED_STYLE")
            .defineEnum("arrowsBottomStyle", Styles.NULL);

    /**
     * Colors the counter line that always ends a scrollable tooltip.
     */
    private static final ModConfigSpec.EnumValue<ChatFormatting> LINES_COUNTER_COLOR = BUILDER.comment("[10 Lines - 8 from 25] color." + "\n" + colorsList + "\n" + "Write ChatFormatting.SELECTED_COLOR")
            .defineEnum("lines_counter_color", ChatFormatting.DARK_GRAY);
    private static final ModConfigSpec.EnumValue<Styles> LINES_COUNTER_STYLE = BUILDER.comment("[10 Lines - 8 from 25] style." + "\n" + "Style list: OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, NULL" + "\n" + "Write Styles.SELECTED_STYLE")
            .defineEnum("lines_counter_style", Styles.NULL);

    /**
     * Colors the hint line shown in place of the upper arrows while the window is at the first
     * line.
     */
    private static final ModConfigSpec.EnumValue<ChatFormatting> USE_WHEEL_COLOR = BUILDER.comment("[Use Mouse Wheel to Scroll] color." + "\n" + colorsList + "\n" + "Write ChatFormatting.SELECTED_COLOR")
            .defineEnum("useWheelColor", ChatFormatting.AQUA);
    private static final ModConfigSpec.EnumValue<Styles> USE_WHEEL_STYLE = BUILDER.comment("[Use Mouse Wheel to Scroll] style." + "\n" + "Style list: OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, NULL" + "\n" + "Write Styles.SELECTED_STYLE")
            .defineEnum("useWheelStyle", Styles.NULL);

    /**
     * Colors the "▼ ... ▼" line added below the window while lines remain hidden beneath it.
     */
    private static final ModConfigSpec.EnumValue<ChatFormatting> ARROWS_TOP_COLOR = BUILDER.comment("[▼ ... ▼] color." + "\n" + colorsList + "\n" + "Write ChatFormatting.SELECTED_COLOR")
            .defineEnum("arrowsTopColor", ChatFormatting.YELLOW);
    private static final ModConfigSpec.EnumValue<Styles> ARROWS_TOP_STYLE = BUILDER.comment("[▼ ... ▼] style." + "\n" + "Style list: OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, NULL" + "\n" + "Write Styles.SELECTED_STYLE")
            .defineEnum("arrowsTopStyle", Styles.NULL);

    /**
     * Built after every define above; an entry declared after this line would not be part of the
     * registered spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Plain copies written only by onLoad, so a change to the config takes effect on the next
     * tooltip event after a load or reload.
     */
    public static int scrollLinesCount;
    public static ChatFormatting arrowBottomColor;
    public static Styles arrowBottomStyle;
    public static ChatFormatting arrowTopColor;
    public static Styles arrowTopStyle;

    public static ChatFormatting linesCounterColor;
    public static Styles linesCounterStyle;

    public static ChatFormatting useWheelColor;
    public static Styles useWheelStyle;

    /**
     * ModConfigEvent covers both load and reload; the handler does not check which config fired
     * and re-reads every entry each time.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        scrollLinesCount = LINES_TO_ENABLE_SCROLL.get();
        arrowBottomColor = ARROWS_BOTTOM_COLOR.get();
        arrowBottomStyle = ARROWS_BOTTOM_STYLE.get();

        linesCounterColor = LINES_COUNTER_COLOR.get();
        linesCounterStyle = LINES_COUNTER_STYLE.get();

        useWheelColor = USE_WHEEL_COLOR.get();
        useWheelStyle = USE_WHEEL_STYLE.get();

        arrowTopColor = ARROWS_TOP_COLOR.get();
        arrowTopStyle = ARROWS_TOP_STYLE.get();
    }
}

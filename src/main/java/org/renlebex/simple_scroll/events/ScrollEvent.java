/*
 * Makes long item tooltips scrollable on the client. When a tooltip has more lines than the
 * configured count, it is rebuilt in place as a fixed-size window. The window is framed by a hint
 * or arrow line above, an arrow line below, and a line counter. Static state links the three
 * handlers: each screen render clears the hover flag, and the tooltip event sets it and clamps
 * scrollIndex. Mouse-wheel events that arrive while the flag is set move scrollIndex and are
 * cancelled.
 */
package org.renlebex.simple_scroll.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.renlebex.simple_scroll.config.Config;

@EventBusSubscriber(Dist.CLIENT)
public class ScrollEvent {
    /**
     * Index of the first original line shown; the wheel handler changes it without bounds and the
     * tooltip handler clamps it.
     */
    public static int scrollIndex = 0;
    private static boolean isHoveringScrollableTooltip = false;
    /**
     * Holds a copy so a later stack with a different item or different components resets scrolling
     * to the top.
     */
    private static ItemStack lastHoveredItem = ItemStack.EMPTY;
    /**
     * Recomputed on every tooltip event; 0 whenever the tooltip fits without scrolling.
     */
    public static int maxScrollAmount = 0;

    /**
     * Runs at highest priority; a positive delta (wheel up) lowers the index to reveal earlier
     * lines, and a zero delta leaves it but still cancels.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseScroll(ScreenEvent.MouseScrolled.Pre event) {
        if (isHoveringScrollableTooltip) {
            double scrollDelta = event.getScrollDeltaY();
            if (scrollDelta > 0) {
                scrollIndex--;
            } else if (scrollDelta < 0) {
                scrollIndex++;
            }
            // Cancelling keeps the screen itself from acting on this wheel movement while a
            // scrollable tooltip is shown.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenRenderPre(ScreenEvent.Render.Pre event) {
        // Cleared each frame so that if no scrollable tooltip is built during it, wheel input
        // reaches the screen normally.
        isHoveringScrollableTooltip = false;
    }

    /**
     * Lowest priority so lines added by other listeners are already in the list before it is
     * windowed.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void addScrollTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        List<Component> tooltip = event.getToolTip();

        if (!ItemStack.isSameItemSameComponents(stack, lastHoveredItem)) {
            scrollIndex = 0;
            lastHoveredItem = stack.copy();
        }

        // Reset before the size check so a tooltip that fits leaves wheel input alone.
        isHoveringScrollableTooltip = false;
        maxScrollAmount = 0;

        int maxVisibleLines = Config.scrollLinesCount;

        if (tooltip.size() > maxVisibleLines) {
            // Rebuild the tooltip as a window of maxVisibleLines lines starting at scrollIndex
            List<Component> originalTooltip = new ArrayList<>(tooltip);
            tooltip.clear();

            // Always at least 1 here; with 25 lines and a limit of 10, maxScroll is 15.
            int maxScroll = originalTooltip.size() - maxVisibleLines;
            isHoveringScrollableTooltip = true;
            maxScrollAmount = maxScroll;

            // Clamping writes back, so extra wheel ticks past either end do not accumulate and
            // reversing direction responds at once.
            scrollIndex = Math.clamp(scrollIndex, 0, maxScroll);

            if (scrollIndex > 0) {
                if (Config.arrowBottomStyle.getSelectedStyle() == null) {
                    tooltip.add(Component.literal("▲ ... ▲").withStyle(Config.arrowBottomColor));
                } else {
                    tooltip.add(Component.literal("▲ ... ▲").withStyle(Config.arrowBottomColor, Config.arrowBottomStyle.getSelectedStyle()));
                }
            } else {
                if (Config.useWheelStyle.getSelectedStyle() == null) {
                    tooltip.add(Component.translatable("simple_scroll.hold_alt").withStyle(Config.useWheelColor));
                } else {
                    tooltip.add(Component.translatable("simple_scroll.hold_alt").withStyle(Config.useWheelColor, Config.useWheelStyle.getSelectedStyle()));
                }
            }

            for (int i = scrollIndex; i < scrollIndex + maxVisibleLines && i < originalTooltip.size(); i++) {
                tooltip.add(originalTooltip.get(i));
            }

            // At scrollIndex 15 of maxScroll 15 the lower arrows are omitted because no lines
            // remain below.
            if (scrollIndex < maxScroll) {
                if (Config.arrowTopStyle.getSelectedStyle() == null) {
                    tooltip.add(Component.literal("▼ ... ▼").withStyle(Config.arrowTopColor));
                } else {
                    tooltip.add(Component.literal("▼ ... ▼").withStyle(Config.arrowTopColor, Config.arrowTopStyle.getSelectedStyle()));
                }
            }

            // Arguments are the first shown line (1-based), the last shown line, and the total;
            // for scrollIndex 8, limit 10 and 25 lines they are 9, 18 and 25.
            if (Config.linesCounterStyle.getSelectedStyle() == null) {
                tooltip.add(Component.translatable("simple_scroll.lines_counter", scrollIndex + 1, Math.min(scrollIndex + Config.scrollLinesCount, originalTooltip.size()), originalTooltip.size()).withStyle(Config.linesCounterColor));
            } else {
                tooltip.add(Component.translatable("simple_scroll.lines_counter", scrollIndex + 1, Math.min(scrollIndex + Config.scrollLinesCount, originalTooltip.size()), originalTooltip.size()).withStyle(Config.linesCounterColor, Config.linesCounterStyle.getSelectedStyle()));
            }
        }
    }
}

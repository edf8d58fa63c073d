// Stands in for NeoForge's screen events.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge's, these events hold no screen or mouse position.
 */
public abstract class ScreenEvent extends Event {
    public static class MouseScrolled {
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final double scrollDeltaY;

            public Pre(double scrollDeltaY) {
                this.scrollDeltaY = scrollDeltaY;
            }

            public double getScrollDeltaY() {
                return scrollDeltaY;
            }
        }
    }

    public static class Render {
        public static class Pre extends ScreenEvent {
        }
    }
}

package org.renlebex.simple_scroll.enums;

import net.minecraft.ChatFormatting;

public enum Styles {
    OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, NULL;

    // Null for NULL, so the text gets its colour alone.
    public ChatFormatting getSelectedStyle() {
        return this == NULL ? null : ChatFormatting.valueOf(name());
    }
}

// Stands in for Minecraft's text component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String text, Object[] args, List<ChatFormatting> formatting) {
    // The English lang entries, loaded by the host.
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component literal(String text) {
        return new Component(text, null, new ArrayList<>());
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, new ArrayList<>());
    }

    public Component withStyle(ChatFormatting... formats) {
        // Formats pile up in a list, where Minecraft's style lets a later colour replace an
        // earlier one.
        formatting.addAll(List.of(formats));
        return this;
    }

    public String getString() {
        return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args);
    }
}

// Stands in for NeoForge's config spec, kept in a TOML file by night-config.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    // Creates the file when missing; a missing or invalid entry is written back with its default.
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.load(config);
            }
            config.save();
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(), path, defaultValue, raw -> raw instanceof Integer number && number >= min && number <= max ? number : null);
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String path, T defaultValue) {
            // Needs the exact constant name, where NeoForge's default enum reading ignores case.
            return define(new EnumValue<>(), path, defaultValue, raw -> List.of(defaultValue.getDeclaringClass().getEnumConstants()).stream()
                    .filter(constant -> constant.name().equals(raw)).findFirst().orElse(null));
        }

        private <T, V extends ConfigValue<T>> V define(V value, String path, T defaultValue, Function<Object, T> reader) {
            value.path = path;
            value.comment = comment;
            value.defaultValue = defaultValue;
            value.reader = reader;
            spec.values.add(value);
            comment = null;
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        String path;
        String comment;
        T defaultValue;
        Function<Object, T> reader;
        private T value;

        /**
         * Null before the first load, where NeoForge's value throws.
         */
        public T get() {
            return value;
        }

        private void load(CommentedConfig config) {
            value = reader.apply(config.get(path));
            if (value == null) {
                value = defaultValue;
                config.set(path, value instanceof Enum<?> constant ? constant.name() : value);
            }
            config.setComment(path, comment);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
    }
}

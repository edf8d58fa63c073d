// Stands in for FML's mod container.
package net.neoforged.fml;

import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(Map<ModConfig.Type, ModConfigSpec> configs) {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Only stores the spec in this stub; FML also binds it to a named config file.
        configs.put(type, spec);
    }
}

/*
 * Mod entry point; its constructor registers the common configuration spec, whose entries the
 * config load handler then copies into static fields that the tooltip code reads.
 */
package org.renlebex.simple_scroll;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.renlebex.simple_scroll.config.Config;
import org.slf4j.Logger;

@Mod(SimpleScroll.MOD_ID)
public class SimpleScroll {
    public static final String MOD_ID = "simple_scroll";
    private static final Logger LOGGER = LogUtils.getLogger();

    public SimpleScroll(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}

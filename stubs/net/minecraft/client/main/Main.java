// Stands in for the game client and its mod loader; reads a command a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.Gson;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class Main {
    // One bus serves as both the mod bus and the game bus.
    private final IEventBus bus = BusBuilder.builder().build();
    private final Map<Path, ModConfigSpec> configs = new HashMap<>();
    private PrintStream out;
    private ItemStack hovered;

    /**
     * Launch arguments are ignored here, where the game's main reads them for paths and settings.
     */
    public static void main(String[] args) throws Exception {
        run(Path.of("run"), new BufferedReader(new InputStreamReader(System.in)), new PrintStream(System.out, true, StandardCharsets.UTF_8));
    }

    public static void run(Path gameDir, BufferedReader in, PrintStream out) throws Exception {
        Main client = new Main();
        client.out = out;
        client.loadMods(gameDir.resolve("config"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            client.command(line.trim().split(" ", 3));
        }
    }

    private void loadMods(Path configDir) throws Exception {
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
            for (URL modsToml : Main.class.getClassLoader().resources("META-INF/neoforge.mods.toml").toList()) {
                for (Config mod : TomlFormat.instance().createParser().parse(modsToml).<List<Config>>get("mods")) {
                    String modId = mod.get("modId");
                    ModContainer container = new ModContainer(new HashMap<>());
                    for (Class<?> modClass : scan.getClassesWithAnnotation(Mod.class).loadClasses()) {
                        if (modClass.getAnnotation(Mod.class).value().equals(modId)) {
                            // Only a constructor taking exactly the bus and the container is
                            // found, where FML also accepts other parameter lists.
                            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);
                        }
                    }
                    container.configs().forEach((type, spec) -> {
                        Path file = configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml");
                        configs.put(file, spec);
                        out.println("loaded " + modId + ", config " + file);
                    });
                    try (InputStream lang = Main.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                        if (lang != null) {
                            Component.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class));
                        }
                    }
                }
            }
            for (Class<?> subscriber : scan.getClassesWithAnnotation(EventBusSubscriber.class).loadClasses()) {
                if (List.of(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
                    bus.register(subscriber);
                }
            }
        }
        Files.createDirectories(configDir);
        loadConfigs(new ModConfigEvent.Loading());
    }

    private void loadConfigs(ModConfigEvent event) {
        // All specs load before one event goes to the shared bus, where FML sends each mod its own
        // event per config.
        configs.forEach((file, spec) -> spec.load(file));
        bus.post(event);
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "reload" -> loadConfigs(new ModConfigEvent.Reloading());
            case "hover" -> frame(new ItemStack(words[1], words.length > 2 ? List.of(words[2].split("\\|")) : List.of()));
            case "scroll" -> {
                if (!bus.post(new ScreenEvent.MouseScrolled.Pre(Double.parseDouble(words[1]))).isCanceled()) {
                    out.println("screen scrolled");
                }
                frame(hovered);
            }
            case "leave" -> frame(null);
            default -> out.println("usage: reload | hover ITEM LINE|LINE|... | scroll DELTA | leave");
        }
    }

    private void frame(ItemStack stack) {
        hovered = stack;
        bus.post(new ScreenEvent.Render.Pre());
        if (stack != null) {
            List<Component> tooltip = new ArrayList<>(List.of(Component.literal(stack.item())));
            stack.lore().forEach(line -> tooltip.add(Component.literal(line)));
            for (Component line : bus.post(new ItemTooltipEvent(stack, tooltip)).getToolTip()) {
                out.println(line.formatting().isEmpty() ? line.getString() : line.getString() + " " + line.formatting());
            }
            out.println();
        }
    }
}

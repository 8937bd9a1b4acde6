// Stand-in for Forge's loading context, which the host makes for each mod.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public record FMLJavaModLoadingContext(String modId, Path configFolder) {
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(configFolder.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}

package com.vellezo.basement;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Basement — once enough in-game days have passed in the Overworld, the world copies a
 * slightly corrupted version of the floor around the player into a space carved out
 * below it.
 */
@Mod(Basement.MODID)
public class Basement {

    public static final String MODID = "basement";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Basement(FMLJavaModLoadingContext context) {
        // The handler is registered as one instance, so its tick counter and generated set belong
        // to this object for as long as it is registered.
        MinecraftForge.EVENT_BUS.register(new BasementEvents());
        context.registerConfig(ModConfig.Type.COMMON, BasementConfig.SPEC);
    }
}

// Stand-in for Minecraft's level, of which only the Overworld's dimension key is used.
package net.minecraft.world.level;

public class Level {
    public static final String f_46428_ = "minecraft:overworld";
}

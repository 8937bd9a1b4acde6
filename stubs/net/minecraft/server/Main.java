// Stand-in for the dedicated server's start: runs one mod on a flat Overworld, prints what changed.
package net.minecraft.server;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.TickEvent.ServerTickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    /**
     * Unlike Minecraft's entry point, this takes a mod class as its first argument, fills a 33 by
     * 33 column to y 63, and steps day time between START and END for six days. It then prints the
     * packets and each changed layer.
     */
    public static void main(String[] args) throws Exception {
        Class<?> modClass = Class.forName(args[0]);
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(
            new FMLJavaModLoadingContext(modClass.getAnnotation(Mod.class).value(), Path.of("config")));

        ServerLevel level = new ServerLevel(Level.f_46428_);
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-16, -64, -16), new BlockPos(16, 63, 16))) {
            level.m_7731_(pos, built(pos.m_123342_()).m_49966_(), 3);
        }
        ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 64, 0), "Player");
        MinecraftServer server = new MinecraftServer(new PlayerList(List.of(player)));
        for (int tick = 0; tick < 6 * 24000; tick++) {
            MinecraftForge.EVENT_BUS.post(new ServerTickEvent(Phase.START, server));
            level.dayTime++;
            MinecraftForge.EVENT_BUS.post(new ServerTickEvent(Phase.END, server));
        }

        player.f_8906_.sent.forEach(System.out::println);
        Map<Block, String> names = new HashMap<>();
        for (Field field : Blocks.class.getFields()) {
            names.put((Block) field.get(null), field.getName());
        }
        for (int y = -64; y < 320; y++) {
            Map<String, Integer> counts = new TreeMap<>();
            for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-16, y, -16), new BlockPos(16, y, 16))) {
                counts.merge(names.get(level.m_8055_(pos).m_60734_()), 1, Integer::sum);
            }
            if (!counts.equals(Map.of(names.get(built(y)), 33 * 33))) {
                System.out.println("y=" + y + " " + counts);
            }
        }
    }

    private static Block built(int y) {
        return y == -64 ? Blocks.f_50752_ : y < 63 ? Blocks.f_50069_ : y == 63 ? Blocks.f_50705_
            : Blocks.f_50016_;
    }
}

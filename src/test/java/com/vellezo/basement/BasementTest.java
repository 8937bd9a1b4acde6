/*
 * Runs the Basement mod against the stubbed game and checks its config file, its tick handler and
 * the basements it carves. BasementConfig's values are static and shared by all tests, so each
 * test ends by reloading defaults. Helpers lay a 17 by 17 floor, stand a player on it after five
 * days, and post a given number of tick events through a fresh server. Counting the packets on
 * each player's connection tells whether a basement appeared.
 */
package com.vellezo.basement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.TickEvent.ServerTickEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BasementTest {
    @TempDir
    Path dir;

    @AfterEach
    void restoreDefaults() {
        // The subfolder holds no file, so every value falls back to its default, undoing the
        // chance set and the file loaded in earlier tests.
        load(dir.resolve("defaults"));
    }

    @Test
    void theLoadedModWritesItsSettingsAndCarvesABasement() throws Exception {
        // The constructor must also register the tick handler, since the ticks below go only
        // through the global bus.
        new Basement(new FMLJavaModLoadingContext(Basement.MODID, dir));
        assertEquals(5, Files.readAllLines(dir.resolve("basement-common.toml")).stream()
            .filter(line -> line.matches("\\w+ = .+")).count());
        BasementConfig.corruptionChance.set(0.0);
        ServerPlayer player = player(Level.f_46428_, 63);
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Neither covered ground nor one higher block is the floor.
        for (int y = 40; y < 63; y++) {
            floor(level, y, Blocks.f_50010_);
        }
        level.m_7731_(new BlockPos(0, 66, 0), Blocks.f_50010_.m_49966_(), 3);
        BlockPos bedrock = new BlockPos(0, 47, 0);
        level.m_7731_(bedrock, Blocks.f_50752_.m_49966_(), 3);
        // Level time stays at day five; the 6000th END tick is where the third test sees the first
        // check.
        tick(MinecraftForge.EVENT_BUS::post, Phase.END, 6000, player);

        // Traced: (6,46,-6) is a corner and expects f_50033_, (0,47,0) keeps its bedrock, and
        // (0,48,0) must be air.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-7, 44, -7), new BlockPos(7, 48, 7))) {
            int y = pos.m_123342_();
            boolean corner = Math.abs(pos.m_123341_()) == 6 && Math.abs(pos.m_123343_()) == 6 && y == 46;
            Block expected = pos.equals(bedrock) ? Blocks.f_50752_ : y == 44 ? Blocks.f_50069_
                : y == 45 ? Blocks.f_50705_ : corner ? Blocks.f_50033_ : Blocks.f_50016_;
            assertEquals(expected, level.m_8055_(pos).m_60734_(), pos.toString());
        }
        assertEquals("[ClientboundSetTitleTextPacket[text=Component[getString=, style=null]], "
            + "ClientboundSetSubtitleTextPacket[text=Component[getString=Something is beneath your feet., "
            + "style=DARK_RED]], ClientboundSetTitlesAnimationPacket[fadeIn=10, stay=60, fadeOut=30]]",
            player.f_8906_.sent.toString());
    }

    @Test
    void theFileSteersTheModAndAValueOutOfRangeGetsItsDefault() throws Exception {
        Files.writeString(dir.resolve("basement-common.toml"),
            "daysBeforeAppears = 2\ncheckIntervalTicks = 600\ncorruptionChance = 1.0\nscanRadius = 50\n");
        load(dir);
        // 50 is out of range, so the default of 7 is kept.
        assertEquals(7, BasementConfig.scanRadius.get());
        ServerPlayer player = player(Level.f_46428_, 63);
        ServerLevel level = (ServerLevel) player.m_9236_();
        // The floor at y 63 now differs at x 1 and 2; the check below reads the same x at y 45.
        level.m_7731_(new BlockPos(1, 63, 0), Blocks.f_50470_.m_49966_(), 3);
        level.m_7731_(new BlockPos(2, 63, 0), Blocks.f_50033_.m_49966_(), 3);
        BasementEvents events = new BasementEvents();
        // 47999 is one tick short of two days of 24000 ticks, so the check at tick 600 sends
        // nothing; 48000 reaches day two.
        level.dayTime = 2 * 24000 - 1;
        tick(events::onServerTick, Phase.END, 600, player);
        assertEquals(List.of(0), sent(player));
        level.dayTime = 2 * 24000;
        tick(events::onServerTick, Phase.END, 600, player);
        // Chance 1.0 swaps each mapped block once and leaves the others.
        assertEquals(List.of(Blocks.f_50044_, Blocks.f_50652_, Blocks.f_50033_),
            List.of(0, 1, 2).stream().map(x -> level.m_8055_(new BlockPos(x, 45, 0)).m_60734_()).toList());
    }

    @Test
    void aPlayerGetsOneBasementAtAnEndTickCheckWhereOneFits() {
        // -42 is the lowest floor that still gets a basement; -43 gets none.
        ServerPlayer lowest = player(Level.f_46428_, -42);
        ServerPlayer tooDeep = player(Level.f_46428_, -43);
        ServerPlayer elsewhere = player("the_nether", 63);
        // No floor in reach of the scan until one is laid before the second check.
        ServerLevel deep = (ServerLevel) tooDeep.m_9236_();
        // Shares the deep level, so the floor laid at y 62 later ends up right below this player.
        ServerPlayer noFloor = new ServerPlayer(deep, new BlockPos(0, 63, 0), "Flying");
        ServerPlayer[] players = {lowest, tooDeep, elsewhere, noFloor};
        BasementEvents events = new BasementEvents();
        // START ticks never advance toward a check.
        tick(events::onServerTick, Phase.START, 6000, players);
        tick(events::onServerTick, Phase.END, 5999, players);
        assertEquals(List.of(0, 0, 0, 0), sent(players));
        tick(events::onServerTick, Phase.END, 1, players);
        assertEquals(List.of(3, 0, 0, 0), sent(players));
        floor(deep, 62, Blocks.f_50705_);
        // The next check reaches the new floor, and lowest gets no second basement.
        tick(events::onServerTick, Phase.END, 6000, players);
        assertEquals(List.of(3, 0, 0, 3), sent(players));
        // A restart makes a new handler.
        tick(new BasementEvents()::onServerTick, Phase.END, 6000, players);
        assertEquals(List.of(3, 0, 0, 3), sent(players));
    }

    private static void load(Path folder) {
        new FMLJavaModLoadingContext(Basement.MODID, folder)
            .registerConfig(ModConfig.Type.COMMON, BasementConfig.SPEC);
    }

    /** A player after five days, standing on a floor at floorY. */
    private static ServerPlayer player(String dimension, int floorY) {
        ServerLevel level = new ServerLevel(dimension);
        level.dayTime = 5 * 24000;
        floor(level, floorY, Blocks.f_50705_);
        return new ServerPlayer(level, new BlockPos(0, floorY + 1, 0), "Player");
    }

    private static void floor(ServerLevel level, int y, Block block) {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-8, y, -8), new BlockPos(8, y, 8))) {
            level.m_7731_(pos, block.m_49966_(), 3);
        }
    }

    private static void tick(Consumer<ServerTickEvent> bus, Phase phase, int ticks, ServerPlayer... players) {
        // Each call makes a fresh server over the given players; level time never moves here.
        MinecraftServer server = new MinecraftServer(new PlayerList(List.of(players)));
        for (int i = 0; i < ticks; i++) {
            bus.accept(new ServerTickEvent(phase, server));
        }
    }

    private static List<Integer> sent(ServerPlayer... players) {
        return List.of(players).stream().map(player -> player.f_8906_.sent.size()).toList();
    }
}

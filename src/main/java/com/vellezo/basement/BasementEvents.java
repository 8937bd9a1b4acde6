/*
 * On server ticks, at each configured interval, it picks online players in the Overworld level who
 * are not yet marked and whose level time has passed the configured day count. For each one, it
 * finds the most common floor height nearby and clears a five-layer slab below it. It copies that
 * floor layer into the slab with random swaps from a fixed table, lays a fill layer underneath and
 * adds props. It then marks the player, both in memory and in persistent data, and sends a title.
 * The random source and the marked set are shared across all players and ticks.
 */
package com.vellezo.basement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BasementEvents {

    private int tickCounter = 0;
    private final Random random = new Random();

    /**
     * Players who already have a basement generated — never regenerate.
     * We track by UUID so it survives player logouts.
     */
    private final Set<UUID> generated = new HashSet<>();

    /**
     * Blocks we copy into the basement and how they become corrupted.
     * Normal block → horror variant.
     */
    private static final Map<Block, Block> CORRUPTION_MAP = new HashMap<>();

    static {
        // A block is swapped at most once, so a value that is also a key, as f_50652_ is, is never
        // swapped a second time.
        CORRUPTION_MAP.put(Blocks.f_50705_,  Blocks.f_50044_);
        CORRUPTION_MAP.put(Blocks.f_50741_,  Blocks.f_50045_);
        CORRUPTION_MAP.put(Blocks.f_50742_,  Blocks.f_50046_);
        CORRUPTION_MAP.put(Blocks.f_50652_,  Blocks.f_50079_);
        CORRUPTION_MAP.put(Blocks.f_50222_,  Blocks.f_50224_);
        CORRUPTION_MAP.put(Blocks.f_50470_,  Blocks.f_50652_);
        CORRUPTION_MAP.put(Blocks.f_50493_,  Blocks.f_152549_);
        CORRUPTION_MAP.put(Blocks.f_50440_,  Blocks.f_50195_);
        CORRUPTION_MAP.put(Blocks.f_49992_,  Blocks.f_50135_);
        CORRUPTION_MAP.put(Blocks.f_49994_,  Blocks.f_50136_);
        CORRUPTION_MAP.put(Blocks.f_50069_,  Blocks.f_152550_);
        CORRUPTION_MAP.put(Blocks.f_49999_,  Blocks.f_50010_);
        CORRUPTION_MAP.put(Blocks.f_50081_,  Blocks.f_50139_);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        tickCounter++;
        // Only END-phase ticks are counted, and checks fire when the count is a multiple of the
        // interval. With the default 6000, that is counts 6000, 12000 and so on.
        if (tickCounter % BasementConfig.checkIntervalTicks.get() != 0) return;

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            ServerLevel level = (ServerLevel) player.m_9236_();

            // Only generate in the Overworld
            if (!level.m_46472_().equals(Level.f_46428_)) continue;

            UUID uuid = player.m_20148_();
            // The set exists only in this object's memory. The boolean flag under the mod id stays
            // with the player, so either one marks them as done.
            if (generated.contains(uuid) || player.getPersistentData().m_128471_(Basement.MODID)) continue;

            // Check how many in-game days have passed
            long daysPassed = level.m_46468_() / 24000L;
            // This is integer division: a reading of 119999 gives 4 and 120000 gives 5, so with
            // the default of 5 a player qualifies from 120000 on.
            if (daysPassed < BasementConfig.daysBeforeAppears.get()) continue;

            tryGenerateBasement(level, player);
        }
    }

    private void tryGenerateBasement(ServerLevel level, ServerPlayer player) {
        int radius = BasementConfig.scanRadius.get();
        BlockPos center = player.m_20183_();

        // Find the most common solid Y level (the "floor" of their base)
        Map<Integer, Integer> yCount = new HashMap<>();
        // The scanned box is (2r+1) by 9 by (2r+1). The default radius of 7 gives 15 × 9 × 15 =
        // 2025 positions.
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-radius, -4, -radius),
                center.m_7918_( radius,  4,  radius))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_280296_()) {
                // Check it's an air block above — i.e., it's a floor
                if (level.m_8055_(pos.m_7494_()).m_60795_()) {
                    yCount.merge(pos.m_123342_(), 1, Integer::sum);
                }
            }
        }

        if (yCount.isEmpty()) return; // No recognisable floor

        // Find the most common Y
        int floorY = yCount.entrySet().stream()
            .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed())
            .map(Map.Entry::getKey)
            .findFirst()
            .orElse(center.m_123342_());

        // The tally is sorted by count, largest first, and the first key is taken; ties go to
        // whichever entry the map yields first. The fallback is never reached, because the map is
        // non-empty here. For example, a floor at 64 with the default depth of 18 puts the copy at
        // 46.
        int basementY = floorY - BasementConfig.depthBelow.get();
        if (basementY < -60) return; // Too deep

        double corruptChance = BasementConfig.corruptionChance.get();

        // — Step 1: Carve out the basement space, leaving bedrock intact —
        for (BlockPos pos : BlockPos.m_121940_(
                new BlockPos(center.m_123341_() - radius, basementY - 1, center.m_123343_() - radius),
                new BlockPos(center.m_123341_() + radius, basementY + 3, center.m_123343_() + radius))) {

            // This clears the slab from basementY-1 to basementY+3, leaving empty positions and
            // the one excluded block type as they are.
            BlockState current = level.m_8055_(pos);
            if (!current.m_60795_() && !current.m_60734_().equals(Blocks.f_50752_)) {
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }

        // — Step 2: Copy the floor layer with corruption applied —
        for (BlockPos srcPos : BlockPos.m_121940_(
                new BlockPos(center.m_123341_() - radius, floorY,   center.m_123343_() - radius),
                new BlockPos(center.m_123341_() + radius, floorY,   center.m_123343_() + radius))) {

            BlockState srcState = level.m_8055_(srcPos);
            // Empty source positions are skipped, so their destination stays as the clearing left
            // it, with three cleared layers above the copy.
            if (srcState.m_60795_()) continue;

            BlockPos destPos = new BlockPos(srcPos.m_123341_(), basementY, srcPos.m_123343_());

            BlockState placed = maybeCorrupt(srcState, corruptChance);
            level.m_7731_(destPos, placed, 3);
        }

        // — Step 3: Fill the empty layer underneath the basement —
        for (BlockPos pos : BlockPos.m_121940_(
                new BlockPos(center.m_123341_() - radius, basementY - 1, center.m_123343_() - radius),
                new BlockPos(center.m_123341_() + radius, basementY - 1, center.m_123343_() + radius))) {
            // This must run after the clearing, which empties this layer too. As a result, nearly
            // the whole layer gets the fill block, apart from positions holding the excluded type.
            if (level.m_8055_(pos).m_60795_()) {
                level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
            }
        }

        // — Step 4: Scatter a few horror props —
        placeHorrorProps(level, center, basementY, radius);

        // The player is marked only after a full run. The early returns, for no floor or too deep,
        // leave them unmarked, so they are tried again at the next check.
        generated.add(player.m_20148_());
        player.getPersistentData().m_128379_(Basement.MODID, true);

        // Notify the player cryptically — no details, no follow-up explanation
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
            Component.m_237119_()));
        player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
            Component.m_237113_("Something is beneath your feet.").m_130940_(ChatFormatting.DARK_RED)));
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(
            10, 60, 30));

        Basement.LOGGER.debug("Basement: generated under {} at y={}", player.m_7755_().getString(), basementY);
    }

    /**
     * The roll happens before the lookup, so blocks missing from the table keep their state even
     * on a hit, which makes the real swap rate lower than the chance. A swapped block takes the
     * target's default state.
     */
    private BlockState maybeCorrupt(BlockState original, double chance) {
        if (random.nextDouble() < chance) {
            Block converted = CORRUPTION_MAP.get(original.m_60734_());
            if (converted != null) return converted.m_49966_();
        }
        return original;
    }

    private void placeHorrorProps(ServerLevel level, BlockPos center, int y, int radius) {
        // Swap a few random floor blocks that have open space above
        for (int i = 0; i < 4; i++) {
            // Offsets run from -radius to radius inclusive, and picks can repeat, so fewer than
            // four blocks may change. The picks sit on the fill layer and change only where the
            // copy above left a gap.
            int rx = random.nextInt(radius * 2 + 1) - radius;
            int rz = random.nextInt(radius * 2 + 1) - radius;
            BlockPos pos = new BlockPos(center.m_123341_() + rx, y - 1, center.m_123343_() + rz);
            if (level.m_8055_(pos).m_280296_()) {
                BlockPos above = pos.m_7494_();
                if (level.m_8055_(above).m_60795_()) {
                    level.m_7731_(pos, Blocks.f_50135_.m_49966_(), 3);
                }
            }
        }
        // Props in the four inner corners of the basement
        int[] corners = {-radius + 1, radius - 1};
        // Offsets of ±(radius−1), ±6 at the default radius, sit one step in from the edge, on the
        // first cleared layer above the copy.
        for (int cx : corners) {
            for (int cz : corners) {
                BlockPos cornerPos = new BlockPos(center.m_123341_() + cx, y + 1, center.m_123343_() + cz);
                if (level.m_8055_(cornerPos).m_60795_()) {
                    level.m_7731_(cornerPos, Blocks.f_50033_.m_49966_(), 3);
                }
            }
        }
        // One light at the centre if there's room and something to stand on
        BlockPos torchPos = new BlockPos(center.m_123341_(), y, center.m_123343_());
        // The centre is on the copy layer itself, so it is used only where the copy left it empty
        // and the fill below passes the state test.
        if (level.m_8055_(torchPos).m_60795_() &&
                level.m_8055_(torchPos.m_7495_()).m_280296_()) {
            level.m_7731_(torchPos, Blocks.f_50139_.m_49966_(), 3);
        }
    }
}

// Stand-in for Minecraft's player on the server.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;

public class ServerPlayer {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private final UUID uuid = UUID.randomUUID();
    private final ServerLevel level;
    private final BlockPos pos;
    private final Component name;
    private final CompoundTag persistentData = new CompoundTag();

    /**
     * Level and position are fixed at construction, whereas Minecraft's player moves and can
     * change level.
     */
    public ServerPlayer(ServerLevel level, BlockPos pos, String name) {
        this.level = level;
        this.pos = pos;
        this.name = Component.m_237113_(name);
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public Component m_7755_() {
        return name;
    }

    /** Forge's data, saved with the player. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }
}

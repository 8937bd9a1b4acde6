// Stand-in for Minecraft's level on the server: a map of placed blocks, all else air.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public long dayTime;
    private final String dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public ServerLevel(String dimension) {
        this.dimension = dimension;
    }

    public String m_46472_() {
        return dimension;
    }

    public long m_46468_() {
        return dayTime;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * The flags argument is ignored here, whereas Minecraft's level acts on it.
     */
    public void m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
    }
}

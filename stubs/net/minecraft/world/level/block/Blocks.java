// Stand-in for Minecraft's blocks that the mod names: f_50016_ is air, f_50752_ bedrock.
package net.minecraft.world.level.block;

/**
 * Each is a bare block, distinct only by identity, whereas Minecraft's blocks carry properties and
 * states.
 */
public class Blocks {
    public static final Block f_50016_ = new Block(), f_50752_ = new Block();
    public static final Block f_50705_ = new Block(), f_50044_ = new Block(), f_50741_ = new Block();
    public static final Block f_50045_ = new Block(), f_50742_ = new Block(), f_50046_ = new Block();
    public static final Block f_50652_ = new Block(), f_50079_ = new Block(), f_50222_ = new Block();
    public static final Block f_50224_ = new Block(), f_50470_ = new Block(), f_50493_ = new Block();
    public static final Block f_152549_ = new Block(), f_50440_ = new Block(), f_50195_ = new Block();
    public static final Block f_49992_ = new Block(), f_50135_ = new Block(), f_49994_ = new Block();
    public static final Block f_50136_ = new Block(), f_50069_ = new Block(), f_152550_ = new Block();
    public static final Block f_49999_ = new Block(), f_50010_ = new Block(), f_50081_ = new Block();
    public static final Block f_50139_ = new Block(), f_50033_ = new Block();
}

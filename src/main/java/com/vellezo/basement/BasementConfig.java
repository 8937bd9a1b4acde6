/*
 * Declares one Forge common config spec whose five values each carry a default and an allowed
 * range, all built once in the static initializer. The event handler reads each value with get()
 * at the moment it needs it, so edits to the config apply on the next check without keeping
 * copies.
 */
package com.vellezo.basement;

import net.minecraftforge.common.ForgeConfigSpec;

public class BasementConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue daysBeforeAppears;
    public static final ForgeConfigSpec.IntValue scanRadius;
    public static final ForgeConfigSpec.IntValue depthBelow;
    public static final ForgeConfigSpec.DoubleValue corruptionChance;
    public static final ForgeConfigSpec.IntValue checkIntervalTicks;

    static {
        BUILDER.comment("Basement - Configuration");

        daysBeforeAppears = BUILDER
            .comment("In-game days that must pass before the basement can appear.")
            .defineInRange("daysBeforeAppears", 5, 1, 100);

        scanRadius = BUILDER
            .comment("Horizontal radius around the player to scan for their 'base' blocks.")
            .defineInRange("scanRadius", 7, 3, 20);

        depthBelow = BUILDER
            .comment("How many blocks below the scanned floor the basement is generated.")
            .defineInRange("depthBelow", 18, 8, 40);

        corruptionChance = BUILDER
            .comment("Chance (0.0–1.0) each copied block is replaced with a horror variant.")
            .defineInRange("corruptionChance", 0.18, 0.0, 1.0);

        checkIntervalTicks = BUILDER
            .comment("Ticks between checks for whether a basement should be generated. 6000 = 5 minutes.")
            .defineInRange("checkIntervalTicks", 6000, 600, 72000);

        // The build must come after every define, since only values defined on the builder before
        // this call are part of the spec.
        SPEC = BUILDER.build();
    }
}

package com.dorletia.dailyrandomchunk;

/**
 * The mod's own blocks. The challenge places vanilla blocks only, so there are none to register
 * yet.
 */
public final class ModBlocks {
    /**
     * Holds only static members, so no instance is ever made.
     */
    private ModBlocks() {
    }

    /** Called once from the initializer; logs that the (empty) set of blocks is registered. */
    public static void register() {
        // This only logs. No block is created, so the order relative to other registrations does
        // not matter.
        DailyRandomChunkExpansion100Days.LOGGER.info("Registered the blocks of {} (vanilla blocks only).",
                DailyRandomChunkExpansion100Days.MOD_ID);
    }
}

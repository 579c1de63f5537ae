/*
 * Fabric starts this class as the mod's main entry point, and at startup it only writes one info
 * line to the luckyblock logger.
 */
package dev.valrenia.luckyblock;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LuckyBlockMod implements ModInitializer {
    public static final String MOD_ID = "luckyblock";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Lucky Block initialized");
    }
}

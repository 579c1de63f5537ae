/*
 * Starts the mod as the loader would. The first main entry point in fabric.mod.json must be
 * LuckyBlockMod, the access widener must be on the classpath, and onInitialize must not throw.
 */
package dev.valrenia.luckyblock;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import example.LuckyBlockExample;
import net.fabricmc.api.ModInitializer;
import org.junit.jupiter.api.Test;

class LuckyBlockModTest {
    @Test
    void startsFromFabricModJson() throws Exception {
        ModInitializer mod = LuckyBlockExample.loadMod();
        assertInstanceOf(LuckyBlockMod.class, mod);
        assertNotNull(LuckyBlockMod.class.getResource("/luckyblock.accesswidener"));
        mod.onInitialize();
    }
}

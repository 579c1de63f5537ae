package net.fabricmc.api;

/** Stand-in for Fabric's ModInitializer: the loader calls onInitialize on each mod's main entry point. */
public interface ModInitializer {
    void onInitialize();
}

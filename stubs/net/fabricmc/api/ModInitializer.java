// Stand-in for Fabric Loader's ModInitializer: the mod's main entrypoint.
package net.fabricmc.api;

/** Implemented by a class named under entrypoints.main in fabric.mod.json. */
public interface ModInitializer {
    void onInitialize();
}

// Stand-in for Minecraft 1.20.1 (not the game): told when resources are reloaded.
package net.minecraft.server.packs.resources;

@FunctionalInterface
public interface ResourceManagerReloadListener {
    void m_6213_(ResourceManager resourceManager);
}

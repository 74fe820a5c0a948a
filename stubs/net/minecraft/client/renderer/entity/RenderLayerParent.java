// Stand-in for Minecraft 1.20.1 (not the game): a renderer that holds layers, and its model.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T, M> {
    M m_7200_();
}

// Stand-in for Minecraft 1.20.1 (not the game): takes each vertex a model part draws.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z);
}

// Stand-in for Minecraft 1.20.1 (not the game): float maths.
package net.minecraft.util;

public class Mth {
    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }
}

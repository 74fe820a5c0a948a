// Stand-in for Minecraft 1.20.1 (not the game): the GLFW key codes the mod binds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_B = 66;
    public static final int KEY_V = 86;
}

/*
 * Tests on this base share ForgeHost's static player, pose state and vertex list, so anything
 * resetPlayer does not undo carries into the next test.
 */
package com.quasalix;

import com.quasalix.client.animation.HandAnimator;
import com.quasalix.example.ForgeHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

// Loads the mod once, as the example host does, and puts the local player back after each test.
abstract class LoadedMod {

    @BeforeAll
    static void loadMod() throws Exception {
        if (ForgeHost.player == null) ForgeHost.load();
    }

    @AfterEach
    void resetPlayer() {
        ForgeHost.player.mainHandItem = ItemStack.EMPTY;
        ForgeHost.player.offhandItem = ItemStack.EMPTY;
        ForgeHost.player.invisible = false;
    }

    static void settleOn(String pose) {
        HandAnimator.setTargetPose(pose);
        // Seven ticks: at 0.15 progress per tick, six reach only 0.9, and the seventh completes
        // the blend.
        for (int i = 0; i < 7; i++) ForgeHost.tick();
    }

    static List<Vector3f> frame(Runnable draw) {
        ForgeHost.VERTICES.clear();
        draw.run();
        // Copied because the next frame clears the shared list.
        return new ArrayList<>(ForgeHost.VERTICES);
    }
}

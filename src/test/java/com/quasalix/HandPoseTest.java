/*
 * Exercises pose switching: the V and B keys step forward and back through HandPoseManager's list
 * with wrap-around, HandAnimator blends toward each new target over ticks, and pose changes land
 * in the per-player map through HandPosePacket.
 */
package com.quasalix;

import com.quasalix.client.animation.HandAnimator;
import com.quasalix.client.animation.HandPose;
import com.quasalix.client.animation.HandPoseManager;
import com.quasalix.example.ForgeHost;
import com.quasalix.network.HandPosePacket;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class HandPoseTest extends LoadedMod {

    @Test
    void keysCycleThroughThePosesAtTheEndOfATickAndWrap() {
        List<String> names = HandPoseManager.getAllPoses().stream().map(HandPose::getName).toList();
        int n = names.size();
        int at = names.indexOf(HandPoseManager.getCurrentPoseName());

        KeyMapping.click(InputConstants.KEY_V);
        // A START-phase tick alone leaves the pose unchanged; only ForgeHost.tick() acts on the
        // click.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals(names.get(at), HandPoseManager.getCurrentPoseName());
        ForgeHost.tick();
        assertEquals(names.get((at + 1) % n), HandPoseManager.getCurrentPoseName());

        // E.g. six poses starting at index 0, now at 1: V gives 2, 3, 4, 5, 0, 1, then B gives 0,
        // 5, 4, 3, 2, 1, 0.
        for (int i = 2; i <= n + 1; i++) assertEquals(names.get((at + i) % n), ForgeHost.press(InputConstants.KEY_V));
        for (int i = n; i >= 0; i--) assertEquals(names.get((at + i) % n), ForgeHost.press(InputConstants.KEY_B));
    }

    @Test
    void handBlendsBySmoothStepAndANewTargetStartsFromTheBlend() {
        settleOn("open");
        HandAnimator.setTargetPose("fist");
        ForgeHost.tick();
        // Smoothstep of one tick's 0.15: 0.0225 × 2.7 = 0.06075, so index1 moves from open's 0
        // toward fist's -90, to about -5.47.
        float step = 0.15f * 0.15f * (3 - 2 * 0.15f);
        float index1 = -90 * step;
        assertEquals(index1, HandAnimator.getInterpolatedPose().getRotation("index1")[0], 1e-4);

        HandAnimator.setTargetPose("point");  // point leaves index1 straight
        ForgeHost.tick();
        // The new blend starts from -5.47, not from open: -5.47 × (1 − 0.06075) ≈ -5.14 toward
        // point's 0.
        assertEquals(index1 * (1 - step), HandAnimator.getInterpolatedPose().getRotation("index1")[0], 1e-4);
        for (int i = 0; i < 6; i++) ForgeHost.tick();
        // 1 + 6 ticks give 0.15 × 7 > 1, which ends the blend on the stored point pose itself.
        assertSame(HandPoseManager.getPose("point"), HandAnimator.getInterpolatedPose());
    }

    @Test
    void poseChangesGoThroughTheServerToEveryClient() {
        String reached = ForgeHost.press(InputConstants.KEY_V);
        assertEquals(reached, HandAnimator.getPlayerPose(ForgeHost.player.m_20148_()));

        UUID other = UUID.randomUUID();
        assertEquals("open", HandAnimator.getPlayerPose(other));
        HandPosePacket.handle(new HandPosePacket("peace"), () -> new NetworkEvent.Context(new ServerPlayer(other)));
        assertEquals("peace", HandAnimator.getPlayerPose(other));
    }
}

/*
 * Drives the local hand pose from two key mappings on each client tick. Each tick's end phase
 * first advances the running blend in HandAnimator. A press of either key then moves
 * HandPoseManager's shared cursor forward or back, starts a blend toward that pose, and sends the
 * new pose name to the server.
 */
package com.quasalix.client;

import com.quasalix.client.animation.HandAnimator;
import com.quasalix.client.animation.HandPoseManager;
import com.quasalix.network.HandPosePacket;
import com.quasalix.network.NetworkHandler;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "quasalix", value = Dist.CLIENT)
public class KeyBindings {
    public static final KeyMapping NEXT_POSE = new KeyMapping(
        "key.quasalix.next_pose",
        InputConstants.KEY_V,
        "key.categories.quasalix"
    );

    public static final KeyMapping PREV_POSE = new KeyMapping(
        "key.quasalix.prev_pose",
        InputConstants.KEY_B,
        "key.categories.quasalix"
    );

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases, so returning on START makes the blend
        // advance once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;

        HandAnimator.tick();

        if (NEXT_POSE.m_90859_()) {
            String nextPose = HandPoseManager.getNextPoseName();
            HandAnimator.setTargetPose(nextPose);
            NetworkHandler.sendToServer(new HandPosePacket(nextPose));
        }

        // Both checks run each tick, so if both keys fire together the cursor moves forward then
        // back, two packets are sent, and the target ends on the original pose.
        if (PREV_POSE.m_90859_()) {
            String prevPose = HandPoseManager.getPrevPoseName();
            HandAnimator.setTargetPose(prevPose);
            NetworkHandler.sendToServer(new HandPosePacket(prevPose));
        }
    }
}

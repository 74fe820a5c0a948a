/*
 * Keeps one local blend from a start pose toward a target pose. tick() raises progress by SPEED up
 * to 1. getInterpolatedPose() eases progress with smoothStep and lerps the three rotation values
 * of each listed bone. A separate map records pose names per player UUID and defaults to "open".
 */
package com.quasalix.client.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HandAnimator {
    /**
     * Only these ten bones are blended, so a pose built by buildInterpolated carries no other
     * bones.
     */
    private static final String[] BONE_NAMES = {
        "thumb1", "thumb2",
        "index1", "index2",
        "middle1", "middle2",
        "ring1", "ring2",
        "pinky1", "pinky2"
    };

    private static HandPose currentPose = HandPoseManager.getPose("open");
    private static HandPose targetPose = HandPoseManager.getPose("open");
    /**
     * Progress runs from 0 to 1, where 1 means the blend is done. Starting from 0 with SPEED 0.15,
     * it takes 7 ticks, because the seventh step clamps 1.05 down to 1.
     */
    private static float progress = 1.0f;
    private static final float SPEED = 0.15f;

    private static final Map<UUID, String> playerPoses = new HashMap<>();

    public static void setTargetPose(String poseName) {
        HandPose newPose = HandPoseManager.getPose(poseName);
        // Picking the current target again does nothing. Otherwise the blend up to now is captured
        // as the new start before the target and progress change, so a mid-blend switch continues
        // from where the hand is rather than jumping.
        if (!newPose.getName().equals(targetPose.getName())) {
            currentPose = buildInterpolated();
            targetPose = newPose;
            progress = 0.0f;
        }
    }

    public static void tick() {
        if (progress < 1.0f) {
            progress = Math.min(1.0f, progress + SPEED);
        }
    }

    public static HandPose getInterpolatedPose() {
        if (progress >= 1.0f) return targetPose;
        return buildInterpolated();
    }

    private static HandPose buildInterpolated() {
        Map<String, float[]> interpolated = new HashMap<>();
        float t = smoothStep(progress);

        for (String bone : BONE_NAMES) {
            float[] from = currentPose.getRotation(bone);
            float[] to = targetPose.getRotation(bone);
            interpolated.put(bone, new float[]{
                lerp(from[0], to[0], t),
                lerp(from[1], to[1], t),
                lerp(from[2], to[2], t)
            });
        }

        return new HandPose("interpolated", interpolated);
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Eases the start and end of the blend: 0.15 maps to about 0.061, 0.5 stays 0.5, and 1 stays
     * 1.
     */
    private static float smoothStep(float t) {
        return t * t * (3.0f - 2.0f * t);
    }

    public static void setPlayerPose(UUID playerId, String poseName) {
        playerPoses.put(playerId, poseName);
    }

    public static String getPlayerPose(UUID playerId) {
        return playerPoses.getOrDefault(playerId, "open");
    }
}

/*
 * Holds a named pose as a map from bone name to three rotation values. The constructor copies the
 * given map, so later changes to that map don't reach the pose.
 */
package com.quasalix.client.animation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HandPose {
    private final String name;
    private final Map<String, float[]> boneRotations;

    public HandPose(String name, Map<String, float[]> boneRotations) {
        this.name = name;
        this.boneRotations = new HashMap<>(boneRotations);
    }

    public String getName() {
        return name;
    }

    public float[] getRotation(String boneName) {
        // A bone missing from the map reads as a fresh zero triple, which is why an empty map
        // gives a fully zeroed hand.
        return boneRotations.getOrDefault(boneName, new float[]{0, 0, 0});
    }

    public Map<String, float[]> getAllRotations() {
        return Collections.unmodifiableMap(boneRotations);
    }
}

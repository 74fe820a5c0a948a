/*
 * Keeps a registry of hand poses by name in insertion order, with a list mirror for cycling by
 * index. The built-in poses are registered in static init. A reload re-registers them and then
 * appends poses parsed from JSON resources. getPose falls back to the first pose for unknown
 * names. The static cursor currentIndex is shared by next, prev and current lookups.
 */
package com.quasalix.client.animation;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HandPoseManager {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Rebuilt from POSE_MAP.values() after every insertion, so list order always matches map
     * order.
     */
    private static final List<HandPose> POSES = new ArrayList<>();
    private static final Map<String, HandPose> POSE_MAP = new LinkedHashMap<>();
    /**
     * Starts at 0, which is "open" after default registration. registerDefaultPoses does not reset
     * it.
     */
    private static int currentIndex = 0;

    /**
     * Not put into POSE_MAP, so getPose("holding") falls back to the first pose and cycling never
     * reaches it.
     */
    public static final HandPose HOLDING_POSE;
    static {
        Map<String, float[]> hold = new HashMap<>();
        hold.put("thumb1",  new float[]{-30, -15, -20});
        hold.put("thumb2",  new float[]{-35,   0,   0});
        hold.put("index1",  new float[]{-68,  -5,   0});
        hold.put("index2",  new float[]{-62,   0,   0});
        hold.put("middle1", new float[]{-75,   0,   0});
        hold.put("middle2", new float[]{-70,   0,   0});
        hold.put("ring1",   new float[]{-75,   0,   0});
        hold.put("ring2",   new float[]{-70,   0,   0});
        hold.put("pinky1",  new float[]{-70,   5,   0});
        hold.put("pinky2",  new float[]{-65,   0,   0});
        HOLDING_POSE = new HandPose("holding", hold);
    }

    public static HandPose getHoldingPose() {
        return HOLDING_POSE;
    }

    static {
        // Static blocks run in textual order, so HOLDING_POSE exists before the defaults are
        // registered. Both run when the class first initializes, for example through
        // HandAnimator's field initializers calling getPose.
        registerDefaultPoses();
    }

    public static void registerDefaultPoses() {
        // Clearing both maps makes each reload start from the six built-in poses and drops JSON
        // poses from earlier reloads.
        POSE_MAP.clear();
        POSES.clear();

        // Registered first, so it sits at index 0 and is getPose's fallback. Every bone reads as
        // zero rotation.
        addPose(new HandPose("open", new HashMap<>()));

        Map<String, float[]> fist = new HashMap<>();
        fist.put("thumb1", new float[]{0, 0, -60});
        fist.put("thumb2", new float[]{0, 0, -60});
        fist.put("index1", new float[]{-90, 0, 0});
        fist.put("index2", new float[]{-90, 0, 0});
        fist.put("middle1", new float[]{-90, 0, 0});
        fist.put("middle2", new float[]{-90, 0, 0});
        fist.put("ring1", new float[]{-90, 0, 0});
        fist.put("ring2", new float[]{-90, 0, 0});
        fist.put("pinky1", new float[]{-90, 0, 0});
        fist.put("pinky2", new float[]{-90, 0, 0});
        addPose(new HandPose("fist", fist));

        Map<String, float[]> point = new HashMap<>();
        point.put("thumb1", new float[]{0, 0, -60});
        point.put("thumb2", new float[]{0, 0, -60});
        point.put("middle1", new float[]{-90, 0, 0});
        point.put("middle2", new float[]{-90, 0, 0});
        point.put("ring1", new float[]{-90, 0, 0});
        point.put("ring2", new float[]{-90, 0, 0});
        point.put("pinky1", new float[]{-90, 0, 0});
        point.put("pinky2", new float[]{-90, 0, 0});
        addPose(new HandPose("point", point));

        Map<String, float[]> peace = new HashMap<>();
        peace.put("thumb1", new float[]{0, 0, -60});
        peace.put("thumb2", new float[]{0, 0, -60});
        peace.put("ring1", new float[]{-90, 0, 0});
        peace.put("ring2", new float[]{-90, 0, 0});
        peace.put("pinky1", new float[]{-90, 0, 0});
        peace.put("pinky2", new float[]{-90, 0, 0});
        addPose(new HandPose("peace", peace));

        // 無限拳
        Map<String, float[]> mugen = new HashMap<>();
        mugen.put("index1",  new float[]{30, 0, 0});
        mugen.put("index2",  new float[]{-60, 0, 0});
        mugen.put("middle1", new float[]{-30, 0, 0});
        mugen.put("middle2", new float[]{-60, 0, 0});
        mugen.put("ring1",   new float[]{-90, 0, 0});
        mugen.put("ring2",   new float[]{-90, 0, 0});
        mugen.put("pinky1",  new float[]{-90, 0, 0});
        mugen.put("pinky2",  new float[]{-90, 0, 0});
        mugen.put("thumb1",  new float[]{0, -40, 0});
        mugen.put("thumb2",  new float[]{0, -20, 0});
        addPose(new HandPose("mugen", mugen));

        // 両面宿儺
        Map<String, float[]> sukuna = new HashMap<>();
        sukuna.put("index1",  new float[]{-20, 0, 0});
        sukuna.put("index2",  new float[]{-40, 0, 0});
        sukuna.put("middle1", new float[]{-20, 0, 0});
        sukuna.put("middle2", new float[]{-40, 0, 0});
        sukuna.put("ring1",   new float[]{-90, 0, 0});
        sukuna.put("ring2",   new float[]{-90, 0, 0});
        sukuna.put("pinky1",  new float[]{-90, 0, 0});
        sukuna.put("pinky2",  new float[]{-90, 0, 0});
        sukuna.put("thumb1",  new float[]{0, 0, 30});
        sukuna.put("thumb2",  new float[]{0, 0, 20});
        addPose(new HandPose("sukuna", sukuna));
    }

    private static void addPose(HandPose pose) {
        // A repeated name replaces the stored pose but keeps its original LinkedHashMap position.
        // For example, a JSON pose named "fist" overrides the default at index 1 without changing
        // the list size.
        POSE_MAP.put(pose.getName(), pose);
        POSES.clear();
        POSES.addAll(POSE_MAP.values());
    }

    public static void reloadFromResourceManager(ResourceManager resourceManager) {
        // Defaults go in first, so JSON poses follow them in cycle order or override them by name.
        registerDefaultPoses();
        try {
            // Lists entries under "animations" and keeps only locations whose m_135827_() equals
            // "quasalix" and whose m_135815_() ends in ".json". A failure here hits the outer
            // catch, leaving just the defaults.
            Map<ResourceLocation, Resource> resources = resourceManager.m_214159_(
                "animations",
                loc -> loc.m_135827_().equals("quasalix") && loc.m_135815_().endsWith(".json")
            );
            for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
                // The reader is closed for each file. Any error, such as bad JSON, a non-object
                // value or a short rotation array, is logged and ends that file, but poses it
                // already added stay registered.
                try (InputStreamReader reader = new InputStreamReader(entry.getValue().m_215507_(), StandardCharsets.UTF_8)) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    // Expected shape: a root "animations" object whose entries each hold a "bones"
                    // object of bones with a "rotation" array. Entries without "bones" are
                    // skipped, and bones without "rotation" read as zero.
                    if (root.has("animations")) {
                        JsonObject animations = root.getAsJsonObject("animations");
                        for (String animName : animations.keySet()) {
                            JsonObject animObj = animations.getAsJsonObject(animName);
                            if (animObj.has("bones")) {
                                JsonObject bonesObj = animObj.getAsJsonObject("bones");
                                Map<String, float[]> rotations = new HashMap<>();
                                for (String boneName : bonesObj.keySet()) {
                                    JsonObject boneData = bonesObj.getAsJsonObject(boneName);
                                    if (boneData.has("rotation")) {
                                        JsonArray rotArr = boneData.getAsJsonArray("rotation");
                                        rotations.put(boneName, new float[]{
                                            rotArr.get(0).getAsFloat(),
                                            rotArr.get(1).getAsFloat(),
                                            rotArr.get(2).getAsFloat()
                                        });
                                    }
                                }
                                HandPose pose = new HandPose(animName, rotations);
                                addPose(pose);
                                LOGGER.info("Loaded hand animation pose: {}", animName);
                            }
                        }
                    }
                } catch (Exception e) {
                    LOGGER.error("Failed to load animation JSON: " + entry.getKey(), e);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Failed to list animation resources", e);
        }
    }

    public static HandPose getPose(String name) {
        // An unknown or null-free miss returns the first pose; the empty-map "open" is built only
        // when the list is empty.
        HandPose pose = POSE_MAP.get(name);
        if (pose != null) return pose;
        if (!POSES.isEmpty()) return POSES.get(0);
        return new HandPose("open", Collections.emptyMap());
    }

    public static String getNextPoseName() {
        if (POSES.isEmpty()) return "open";
        // With 6 poses at index 5, (5 + 1) % 6 = 0, so it wraps back to "open".
        currentIndex = (currentIndex + 1) % POSES.size();
        return POSES.get(currentIndex).getName();
    }

    public static String getPrevPoseName() {
        if (POSES.isEmpty()) return "open";
        // Adding the size first keeps the operand non-negative, since Java's % keeps the
        // dividend's sign. At index 0 with 6 poses, (0 - 1 + 6) % 6 = 5, the last pose.
        currentIndex = (currentIndex - 1 + POSES.size()) % POSES.size();
        return POSES.get(currentIndex).getName();
    }

    public static String getCurrentPoseName() {
        if (POSES.isEmpty()) return "open";
        return POSES.get(currentIndex).getName();
    }

    public static List<HandPose> getAllPoses() {
        // Returns a read-only view over the live list, so it reflects later additions and reloads.
        return Collections.unmodifiableList(POSES);
    }
}

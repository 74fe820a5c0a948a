/*
 * Builds and drives a small jointed hand. createLayerDefinition lays out a palm box with five
 * two-segment fingers, hanging each second segment from the end of its first, and flips the
 * sideways offsets when leftHand is true. The constructor takes the baked tree and keeps a field
 * for each named part, so its names must match the ones given in the definition. applyPose copies
 * rotations in degrees from a HandPose onto the ten finger segments as radians, and render draws
 * the whole tree from root with whatever rotations were set last.
 */
package com.quasalix.client.model;

import com.quasalix.client.animation.HandPose;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class FingerModel {

    private final ModelPart root;
    /**
     * applyPose never sets this part's rotation, so the palm keeps the pose given in
     * createLayerDefinition.
     */
    private final ModelPart hand;
    private final ModelPart thumb1, thumb2;
    private final ModelPart index1, index2;
    private final ModelPart middle1, middle2;
    private final ModelPart ring1, ring2;
    private final ModelPart pinky1, pinky2;

    /**
     * Expects root to be built from the definition below. Each lookup uses a name given there, and
     * each second segment is fetched from its first segment rather than from hand.
     */
    public FingerModel(ModelPart root) {
        this.root = root;
        this.hand = root.m_171324_("hand");
        this.thumb1 = hand.m_171324_("thumb1");
        this.thumb2 = thumb1.m_171324_("thumb2");
        this.index1 = hand.m_171324_("index1");
        this.index2 = index1.m_171324_("index2");
        this.middle1 = hand.m_171324_("middle1");
        this.middle2 = middle1.m_171324_("middle2");
        this.ring1 = hand.m_171324_("ring1");
        this.ring2 = ring1.m_171324_("ring2");
        this.pinky1 = hand.m_171324_("pinky1");
        this.pinky2 = pinky1.m_171324_("pinky2");
    }

    /**
     * leftHand picks the sign dir, which is applied to every x offset and to two of thumb1's
     * angles. With dir -1 for the right hand, index1 sits at x 0.8; the left hand puts it at -0.8.
     */
    public static LayerDefinition createLayerDefinition(boolean leftHand) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Mirrors the finger offsets for the left hand
        float dir = leftHand ? 1 : -1;

        // The palm is 1.0 tall from y 0, and all four finger roots start at y 1.0, its far edge.
        // Every part samples the same texture spot, 44,30.
        PartDefinition hand = root.m_171599_("hand",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-1.3f, 0.0f, -0.6f, 2.6f, 1.0f, 1.2f),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f));

        // Only thumb1 uses the six-value pose. Its first value places it at the palm's side, and
        // its last two values flip with dir along with that x offset.
        PartDefinition thumb1 = hand.m_171599_("thumb1",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.3f, 0.0f, -0.25f, 0.6f, 0.9f, 0.5f),
                PartPose.m_171423_(-1.2f * dir, 0.15f, -0.15f, 0.15f, 0.25f * dir, -0.35f * dir));

        // Each second segment is placed at a y equal to its parent's box height (0.9 here). The
        // joint therefore sits at the end of the first segment, and its rotation bends from there.
        thumb1.m_171599_("thumb2",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.25f, 0.0f, -0.2f, 0.5f, 0.9f, 0.4f),
                PartPose.m_171419_(0.0f, 0.9f, 0.0f));

        PartDefinition index1 = hand.m_171599_("index1",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.28f, 0.0f, -0.25f, 0.56f, 1.0f, 0.5f),
                PartPose.m_171419_(-0.8f * dir, 1.0f, 0.0f));

        index1.m_171599_("index2",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.24f, 0.0f, -0.2f, 0.48f, 1.0f, 0.4f),
                PartPose.m_171419_(0.0f, 1.0f, 0.0f));

        PartDefinition middle1 = hand.m_171599_("middle1",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.28f, 0.0f, -0.25f, 0.56f, 1.1f, 0.5f),
                PartPose.m_171419_(-0.25f * dir, 1.0f, 0.0f));

        middle1.m_171599_("middle2",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.24f, 0.0f, -0.2f, 0.48f, 1.1f, 0.4f),
                PartPose.m_171419_(0.0f, 1.1f, 0.0f));

        PartDefinition ring1 = hand.m_171599_("ring1",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.28f, 0.0f, -0.25f, 0.56f, 1.0f, 0.5f),
                PartPose.m_171419_(0.3f * dir, 1.0f, 0.0f));

        ring1.m_171599_("ring2",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.24f, 0.0f, -0.2f, 0.48f, 1.0f, 0.4f),
                PartPose.m_171419_(0.0f, 1.0f, 0.0f));

        // The pinky is shorter and thinner (0.8, then 0.7) and sits farthest out, at 0.85 in x.
        // Before dir is applied, ring sits at 0.3, middle at -0.25 and index at -0.8.
        PartDefinition pinky1 = hand.m_171599_("pinky1",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.24f, 0.0f, -0.2f, 0.48f, 0.8f, 0.4f),
                PartPose.m_171419_(0.85f * dir, 1.0f, 0.0f));

        pinky1.m_171599_("pinky2",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 30)
                        .m_171481_(-0.2f, 0.0f, -0.18f, 0.4f, 0.7f, 0.36f),
                PartPose.m_171419_(0.0f, 0.8f, 0.0f));

        // The 64 by 64 texture size sets how the 44,30 offsets above map onto the texture.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Each name asked of pose matches a finger field. The hand and root are not touched, so only
     * the fingers move.
     */
    public void applyPose(HandPose pose) {
        applyRot(thumb1, pose.getRotation("thumb1"));
        applyRot(thumb2, pose.getRotation("thumb2"));
        applyRot(index1, pose.getRotation("index1"));
        applyRot(index2, pose.getRotation("index2"));
        applyRot(middle1, pose.getRotation("middle1"));
        applyRot(middle2, pose.getRotation("middle2"));
        applyRot(ring1, pose.getRotation("ring1"));
        applyRot(ring2, pose.getRotation("ring2"));
        applyRot(pinky1, pose.getRotation("pinky1"));
        applyRot(pinky2, pose.getRotation("pinky2"));
    }

    /**
     * Reads deg[0], deg[1] and deg[2] as the part's three angles in degrees, so each array needs
     * at least three entries or this throws. For example, 90 becomes about 1.5708 radians. The new
     * values replace the previous rotation rather than adding to it.
     */
    private static void applyRot(ModelPart part, float[] deg) {
        part.f_104203_ = (float) Math.toRadians(deg[0]);
        part.f_104204_ = (float) Math.toRadians(deg[1]);
        part.f_104205_ = (float) Math.toRadians(deg[2]);
    }

    /**
     * Drawing from root sends the hand and every finger segment out in one call, using the
     * rotations from the latest applyPose. The four 1.0 values are passed unchanged.
     */
    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay) {
        root.m_104306_(poseStack, buffer, light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);
    }
}

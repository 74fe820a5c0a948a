// Stand-in for Minecraft 1.20.1 (not the game): a model part with cubes, a pose and children; render passes each cube's corners to the buffer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    private final PartPose pose;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
        f_104203_ = pose.xRot();
        f_104204_ = pose.yRot();
        f_104205_ = pose.zRot();
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(pose.x() / 16.0f, pose.y() / 16.0f, pose.z() / 16.0f);
        poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
    }

    /**
     * Sends only the eight corner positions of each cube and ignores light, overlay and colour,
     * unlike the game, which sends lit, textured faces and skips parts that are not visible.
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        m_104299_(poseStack);
        for (float[] cube : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f vertex = poseStack.pose().transformPosition(new Vector3f(
                        cube[0] + (corner & 1) * cube[3], cube[1] + (corner >> 1 & 1) * cube[4], cube[2] + (corner >> 2) * cube[5]).div(16.0f));
                buffer.vertex(vertex.x, vertex.y, vertex.z);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}

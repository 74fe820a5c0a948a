// Stand-in for Minecraft 1.20.1 (not the game): the player model's two arms, one cube each.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class PlayerModel<T> {
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;

    /**
     * Builds only the two arms, one cube each; the game's model also has head, body, legs and
     * overlay parts.
     */
    public PlayerModel(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        float width = slim ? 3.0f : 4.0f;
        mesh.m_171576_().m_171599_("right_arm", CubeListBuilder.m_171558_().m_171481_(-3.0f, -2.0f, -2.0f, width, 12.0f, 4.0f),
                PartPose.m_171419_(-5.0f, 2.0f, 0.0f));
        mesh.m_171576_().m_171599_("left_arm", CubeListBuilder.m_171558_().m_171481_(-1.0f, -2.0f, -2.0f, width, 12.0f, 4.0f),
                PartPose.m_171419_(5.0f, 2.0f, 0.0f));
        ModelPart root = LayerDefinition.m_171565_(mesh, 64, 64).m_171564_();
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
    }
}

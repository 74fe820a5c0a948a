/*
 * Draws a box-shaped cuff over each arm of a player model, using the player's own skin texture.
 * The constructor bakes two separate but identical single-box models once. Each time m_6494_ runs,
 * it takes the parent model, applies its right and then left arm transform, shifts each cuff
 * sideways and renders it.
 */
package com.quasalix.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class RealisticBodyLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private final ModelPart rightCuff;
    private final ModelPart leftCuff;

    /**
     * Both meshes are the same: a 3 by 4 by 2.6 box spanning y 6 to 10, with PartPose.f_171404_
     * and texture offset 44,28 on a 64 by 64 texture. Only the instances differ.
     */
    public RealisticBodyLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
        
        MeshDefinition rightMesh = new MeshDefinition();
        PartDefinition rightRoot = rightMesh.m_171576_();
        rightRoot.m_171599_("cuff", 
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 28)
                        .m_171481_(-1.5f, 6.0f, -1.3f, 3.0f, 4.0f, 2.6f),
                PartPose.f_171404_);
        rightCuff = LayerDefinition.m_171565_(rightMesh, 64, 64).m_171564_();

        MeshDefinition leftMesh = new MeshDefinition();
        PartDefinition leftRoot = leftMesh.m_171576_();
        leftRoot.m_171599_("cuff", 
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 28)
                        .m_171481_(-1.5f, 6.0f, -1.3f, 3.0f, 4.0f, 2.6f),
                PartPose.f_171404_);
        leftCuff = LayerDefinition.m_171565_(leftMesh, 64, 64).m_171564_();
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // Nothing is drawn when player.m_20145_() is true.
        if (player.m_20145_()) return;

        // The cuffs sample the player's skin at 44,28, so what shows depends on that skin's pixels
        // there.
        ResourceLocation skinTexture = player.m_108560_();
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110446_(skinTexture));

        PlayerModel<AbstractClientPlayer> model = m_117386_();

        // Right arm cuff
        poseStack.m_85836_();
        // Applying the arm part's transform first makes the cuff follow that arm's position and
        // swing. The shift of -0.0625 (one sixteenth) that follows then moves the cuff in x within
        // the arm's frame.
        model.f_102811_.m_104299_(poseStack);
        poseStack.m_252880_(-0.0625f, 0.0f, 0.0f);
        rightCuff.m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        // Closing the bracket here stops the right arm's transform and shift from adding to the
        // left cuff's.
        poseStack.m_85849_();

        // Left arm cuff
        poseStack.m_85836_();
        model.f_102812_.m_104299_(poseStack);
        // Mirrors the right side with a shift of +0.0625 in x.
        poseStack.m_252880_(0.0625f, 0.0f, 0.0f);
        leftCuff.m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }
}

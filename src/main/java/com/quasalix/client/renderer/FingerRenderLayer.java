/*
 * Draws posed finger models onto both arms of a player model as a render layer. It picks one
 * target pose for the player. Then, for each arm, it chooses between a fixed holding pose and that
 * target pose and stacks extra offsets and turns on the arm part's transform. Last, it renders
 * HandRenderer's shared per-side FingerModel with the player's skin texture. Because those models
 * are shared, applyPose must run right before each render.
 */
package com.quasalix.client.renderer;

import com.quasalix.client.animation.HandAnimator;
import com.quasalix.client.animation.HandPose;
import com.quasalix.client.animation.HandPoseManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

public class FingerRenderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public FingerRenderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // Nothing is drawn and no pose is looked up when m_20145_ is true.
        if (player.m_20145_()) return;

        ResourceLocation skinTexture = player.m_108560_();
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110446_(skinTexture));

        // Determine target pose
        HandPose targetPose;
        // When m_7578_ is true, the interpolated pose is used directly; otherwise the m_20148_ id
        // is mapped to a pose name that HandPoseManager resolves.
        if (player.m_7578_()) {
            targetPose = HandAnimator.getInterpolatedPose();
        } else {
            String playerPoseName = HandAnimator.getPlayerPose(player.m_20148_());
            targetPose = HandPoseManager.getPose(playerPoseName);
        }

        PlayerModel<AbstractClientPlayer> model = m_117386_();

        // Determine if hands are holding items
        boolean rightHasItem = player.m_5737_() == HumanoidArm.RIGHT ? !player.m_21205_().m_41619_() : !player.m_21206_().m_41619_();
        // Each stack goes to one side: if m_5737_ is RIGHT, m_21205_ decides the right hand and
        // m_21206_ the left; if it is LEFT, the roles swap. A side counts as holding when m_41619_
        // is false.
        boolean leftHasItem = player.m_5737_() == HumanoidArm.LEFT ? !player.m_21205_().m_41619_() : !player.m_21206_().m_41619_();

        // Right hand
        poseStack.m_85836_();
        // The right-hand transforms start from the model's right arm part and sit inside an
        // m_85836_/m_85849_ pair, which must stay matched so the left block starts from the same
        // state.
        model.f_102811_.m_104299_(poseStack);
        if (rightHasItem) {
            // Holding pose
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
            poseStack.m_252880_(0.0625f, 0.125f, -0.625f);

            // Re-orient the fingers around the held item
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-90));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180));

            poseStack.m_252880_(0.0f, -0.02f, -0.01f); // slight wrapping adjustment

            HandRenderer.getRightModel().applyPose(HandPoseManager.getHoldingPose());
        } else {
            // Empty right hand: x offset -0.0625 (1/16) and a -90 turn, both sign-flipped for the
            // left hand.
            poseStack.m_252880_(-0.0625f, 0.625f, 0.0f);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-90f));
            HandRenderer.getRightModel().applyPose(targetPose);
        }
        // Render must directly follow applyPose, since HandRenderer's handlers pose the same
        // object.
        HandRenderer.getRightModel().render(poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();

        // Left hand
        poseStack.m_85836_();
        model.f_102812_.m_104299_(poseStack);
        if (leftHasItem) {
            // Holding pose
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
            poseStack.m_252880_(-0.0625f, 0.125f, -0.625f);

            poseStack.m_252781_(Axis.f_252403_.m_252977_(90));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180));

            poseStack.m_252880_(0.0f, -0.02f, -0.01f);

            HandRenderer.getLeftModel().applyPose(HandPoseManager.getHoldingPose());
        } else {
            poseStack.m_252880_(0.0625f, 0.625f, 0.0f);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(90f));
            HandRenderer.getLeftModel().applyPose(targetPose);
        }
        HandRenderer.getLeftModel().render(poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();

    }
}

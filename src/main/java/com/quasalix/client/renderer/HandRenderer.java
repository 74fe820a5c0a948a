/*
 * Owns one FingerModel per side and draws first-person fingers through two event handlers. init
 * builds the models once; the getters also trigger it, and both handlers do nothing until it has
 * run. onRenderHand replaces the whole first-person arm for an empty hand, placing it from swing
 * and equip progress before adding fingers in the animated pose. onRenderArm only adds
 * holding-pose fingers to an arm whose side holds an item.
 */
package com.quasalix.client.renderer;

import com.quasalix.client.animation.HandAnimator;
import com.quasalix.client.animation.HandPose;
import com.quasalix.client.animation.HandPoseManager;
import com.quasalix.client.model.FingerModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HandRenderer {

    private static FingerModel rightModel;
    private static FingerModel leftModel;
    /**
     * Set only at the end of init, so later calls return early and the models are built once.
     */
    private static boolean initialized = false;

    public static void init() {
        if (initialized) return;

        // createLayerDefinition(false) yields the right-hand model and true the left one.
        ModelPart rightRoot = FingerModel.createLayerDefinition(false).m_171564_();
        rightModel = new FingerModel(rightRoot);

        ModelPart leftRoot = FingerModel.createLayerDefinition(true).m_171564_();
        leftModel = new FingerModel(leftRoot);

        initialized = true;
    }

    public static FingerModel getRightModel() {
        if (!initialized) init();
        return rightModel;
    }

    public static FingerModel getLeftModel() {
        if (!initialized) init();
        return leftModel;
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // Returns without canceling, so default rendering proceeds until init or a getter has run.
        if (!initialized) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // Only replace vanilla first-person rendering for an empty hand of a visible player
        if (!event.getItemStack().m_41619_() || player.m_20145_()) {
            return;
        }

        // From here this handler owns the hand: the event is canceled and both the arm and the
        // fingers are drawn below.
        event.setCanceled(true);

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource bufferSource = event.getMultiBufferSource();
        int packedLight = event.getPackedLight();
        float swingProgress = event.getSwingProgress();
        float equipProgress = event.getEquipProgress();
        InteractionHand hand = event.getHand();

        // The main hand maps to the m_5737_ arm and the off hand to its m_20828_. side is then +1
        // for a right arm and -1 for a left one, and multiplying by it mirrors every x offset and
        // turn below.
        HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.m_5737_() : player.m_5737_().m_20828_();
        boolean isRight = arm == HumanoidArm.RIGHT;

        float side = isRight ? 1.0f : -1.0f;

        poseStack.m_85836_();

        float sqrtSwing = Mth.m_14116_(swingProgress);
        float swingPosX = -0.3f * Mth.m_14031_(sqrtSwing * (float)Math.PI);
        float swingPosY = 0.4f * Mth.m_14031_(sqrtSwing * ((float)Math.PI * 2f));
        float swingPosZ = -0.4f * Mth.m_14031_(swingProgress * (float)Math.PI);
        // For a right arm, x is swingPosX + 0.64000005 and z is swingPosZ - 0.71999997. y is
        // swingPosY - 0.6 - 0.6 * equipProgress, so equipProgress 1 drops the arm a further 0.6 to
        // swingPosY - 1.2.
        poseStack.m_252880_(side * (swingPosX + 0.64000005f), swingPosY - 0.6f + equipProgress * -0.6f, swingPosZ - 0.71999997f);

        poseStack.m_252781_(Axis.f_252436_.m_252977_(side * 45.0f));

        float swingSin = Mth.m_14031_(swingProgress * swingProgress * (float)Math.PI);
        float swingSqrt = Mth.m_14031_(sqrtSwing * (float)Math.PI);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(side * swingSqrt * 70.0f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(side * swingSin * -20.0f));

        float armPosX = -1.0f;
        float armPosY = 3.6f;
        float armPosZ = 3.5f;
        // Constant offsets and turns that carry the arm into view; the last x shift is 5.6 for a
        // right arm and -5.6 for a left one.
        poseStack.m_252880_(side * armPosX, armPosY, armPosZ);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(side * 120.0f));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(200.0f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(side * -135.0f));
        poseStack.m_252880_(side * 5.6f, 0.0f, 0.0f);

        PlayerRenderer renderer = (PlayerRenderer) mc.m_91290_().m_114382_(player);
        // The renderer's per-side arm method draws the arm first, and the fingers are then added
        // under the same transforms.
        if (isRight) {
            renderer.m_117770_(poseStack, bufferSource, packedLight, player);
        } else {
            renderer.m_117813_(poseStack, bufferSource, packedLight, player);
        }

        // Now render our fingers on top of the arm position
        PlayerModel<AbstractClientPlayer> playerModel = renderer.m_7200_();
        ModelPart armPart = isRight ? playerModel.f_102811_ : playerModel.f_102812_;

        ResourceLocation skinTexture = player.m_108560_();
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110446_(skinTexture));

        // Inner bracket for the finger transforms; the two m_85849_ calls at the end close it and
        // then the outer one opened before the swing math.
        poseStack.m_85836_();
        armPart.m_104299_(poseStack);

        // Move to the end of the arm and scale the fingers up
        float centerX = isRight ? -1.0f : 1.0f;
        // centerX / 16 gives -0.0625 for a right arm and 0.0625 for a left one, the same offset
        // the layer uses for an empty hand, followed by a uniform 1.45 scale.
        poseStack.m_252880_(centerX / 16.0f, 0.625f, 0.0f);
        poseStack.m_85841_(1.45f, 1.45f, 1.45f);

        // First-person fingers always take the interpolated pose, never the per-player pose name.
        HandPose pose = HandAnimator.getInterpolatedPose();
        FingerModel model = isRight ? rightModel : leftModel;
        model.applyPose(pose);
        model.render(poseStack, buffer, packedLight, OverlayTexture.f_118083_);

        poseStack.m_85849_();

        poseStack.m_85849_();
    }

    /**
     * Adds fingers to an arm that holds an item; unlike onRenderHand it never cancels the event,
     * so it only draws on top.
     */
    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        if (!initialized) return;

        AbstractClientPlayer player = event.getPlayer();
        if (player == null) return;

        // Only render if holding item in the rendered arm
        boolean hasItem = event.getArm() == player.m_5737_() ?
                !player.m_21205_().m_41619_() : !player.m_21206_().m_41619_();
        // Same side rule as the layer: if the rendered arm equals m_5737_, the m_21205_ stack
        // decides, otherwise m_21206_; an empty stack stops here.
        if (!hasItem) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource bufferSource = event.getMultiBufferSource();
        int packedLight = event.getPackedLight();
        HumanoidArm arm = event.getArm();
        boolean isRight = arm == HumanoidArm.RIGHT;

        PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().m_114382_(player);
        ModelPart armPart = isRight ? renderer.m_7200_().f_102811_ : renderer.m_7200_().f_102812_;

        ResourceLocation skinTexture = player.m_108560_();
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110446_(skinTexture));

        poseStack.m_85836_();
        armPart.m_104299_(poseStack);

        // Move to the end of the arm and scale the fingers up
        float centerX = isRight ? -1.0f : 1.0f;
        poseStack.m_252880_(centerX / 16.0f, 0.625f, 0.0f);
        poseStack.m_85841_(1.45f, 1.45f, 1.45f);

        // The fields are read directly because the initialized check above guarantees both exist.
        FingerModel model = isRight ? rightModel : leftModel;
        // Always the holding pose, whatever the animator's state.
        model.applyPose(HandPoseManager.getHoldingPose());
        model.render(poseStack, buffer, packedLight, OverlayTexture.f_118083_);

        poseStack.m_85849_();

    }
}

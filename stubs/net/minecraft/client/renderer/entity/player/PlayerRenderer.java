// Stand-in for Minecraft 1.20.1 (not the game): draws a player's arms in first person and its layers in third person.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final PlayerModel<AbstractClientPlayer> model;
    public final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();

    public PlayerRenderer(boolean slim) {
        model = new PlayerModel<>(slim);
    }

    @Override
    public PlayerModel<AbstractClientPlayer> m_7200_() {
        return model;
    }

    public boolean m_115326_(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) {
        return layers.add(layer);
    }

    public void m_117770_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player) {
        renderHand(poseStack, bufferSource, packedLight, player, model.f_102811_);
    }

    public void m_117813_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player) {
        renderHand(poseStack, bufferSource, packedLight, player, model.f_102812_);
    }

    /**
     * Draws only the arm part, without the game's reset of arm rotation or its sleeve render.
     */
    private void renderHand(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player, ModelPart arm) {
        arm.m_104306_(poseStack, bufferSource.m_6299_(RenderType.m_110446_(player.m_108560_())), packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    // The third-person player render: every added layer.
    public void render(AbstractClientPlayer player, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Unlike the game's render, the body model itself is never drawn, and every layer gets
        // zero for limb swing, ages and head angles.
        for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : layers) {
            layer.m_6494_(poseStack, bufferSource, packedLight, player, 0, 0, 0, 0, 0, 0);
        }
    }
}

/*
 * Checks what loading the mod leaves behind: both pose key mappings in the game's controls, the
 * finger and body layers on every player renderer, and a listener that takes over drawing the
 * empty main hand.
 */
package com.quasalix;

import com.quasalix.client.KeyBindings;
import com.quasalix.client.renderer.FingerRenderLayer;
import com.quasalix.client.renderer.RealisticBodyLayer;
import com.quasalix.example.ForgeHost;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModLoadingTest extends LoadedMod {

    @Test
    void loadingRegistersKeysLayersAndHandRenderer() {
        assertTrue(KeyMapping.REGISTERED.containsAll(List.of(KeyBindings.NEXT_POSE, KeyBindings.PREV_POSE)));
        for (PlayerRenderer renderer : Minecraft.m_91087_().m_91290_().playerRenderers.values()) {
            // An exact list in order, so each skin gets one finger layer ahead of one body layer
            // and no other layers.
            assertEquals(List.of(FingerRenderLayer.class, RealisticBodyLayer.class), renderer.layers.stream().map(Object::getClass).toList());
        }
        // True means the event was cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), ForgeHost.BUFFERS, ForgeHost.LIGHT, 0, 0, ItemStack.EMPTY)));
    }
}

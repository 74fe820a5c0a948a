/*
 * Client-only mod-bus listeners that wire the mod into the game while it loads. They register two
 * key mappings, add a finger layer and a body layer to each player renderer, hook the hand-pose
 * reload into resource reloads, and at client setup initialise the hand renderer and put it on the
 * game bus. ForgeHost posts these four events in that order.
 */
package com.quasalix.client;

import com.quasalix.client.animation.HandPoseManager;
import com.quasalix.client.renderer.FingerRenderLayer;
import com.quasalix.client.renderer.HandRenderer;
import com.quasalix.client.renderer.RealisticBodyLayer;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "quasalix", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.NEXT_POSE);
        event.register(KeyBindings.PREV_POSE);
    }

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Each skin model has its own renderer, so the layers are added to every one; a skin left
        // out would draw without them.
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            renderer.m_115326_(new FingerRenderLayer(renderer));
            renderer.m_115326_(new RealisticBodyLayer(renderer));
        }
    }

    @SubscribeEvent
    public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        // The cast gives the method reference the single-method reload-listener type, so
        // HandPoseManager reloads on every resource reload.
        event.registerReloadListener((ResourceManagerReloadListener) HandPoseManager::reloadFromResourceManager);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        HandRenderer.init();
        // Registered as a class, so only HandRenderer's static @SubscribeEvent methods receive
        // game events.
        MinecraftForge.EVENT_BUS.register(HandRenderer.class);
    }
}

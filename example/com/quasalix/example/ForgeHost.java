// The example host: does Forge's and the game's part for the mod (loads it, posts the events, clicks keys, ticks, renders), and no more.
// Usage: ForgeHost [resource-pack folder ...] [key letter ...], e.g. "path/to/pack V V B".
package com.quasalix.example;

import com.quasalix.Quasalix;
import com.quasalix.client.animation.HandAnimator;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.joml.Vector3f;

/**
 * Stands in for both the loader and the game loop for one scripted run: main calls load, then
 * reload, then press once per key argument, then renders once in each view. Every member is
 * static, so the fields below are shared by all these steps.
 */
public class ForgeHost {
    /**
     * The mod-event bus, kept apart from MinecraftForge.EVENT_BUS. load registers the Bus.MOD
     * subscribers here and posts the four loading events only on this bus.
     */
    private static final IEventBus MOD_BUS = new IEventBus();
    /**
     * Filled by RegisterClientReloadListenersEvent handlers during load; reload calls each entry
     * in turn, so reload must come after load or it reloads nothing.
     */
    private static final List<ResourceManagerReloadListener> RELOAD_LISTENERS = new ArrayList<>();
    public static final List<Vector3f> VERTICES = new ArrayList<>();
    /**
     * Ignores the render type asked for, so every vertex drawn through it, from any part or layer,
     * lands in VERTICES. main clears the list between the first-person and third-person counts.
     */
    public static final MultiBufferSource BUFFERS = type -> (x, y, z) -> VERTICES.add(new Vector3f(x, y, z));
    public static final int LIGHT = 0xF000F0;
    /**
     * Set by load and read by main for its UUID, its held item and its third-person render.
     */
    public static LocalPlayer player;

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        // load must run first: it creates player and registers the key mappings, listeners and
        // layers that reload, press and the renders below rely on.
        load();
        List<Path> packs = new ArrayList<>();
        for (String arg : args) {
            // An argument that names an existing directory counts as a resource pack; any other
            // argument counts as a key.
            if (Files.isDirectory(Path.of(arg))) packs.add(Path.of(arg));
        }
        reload(packs);
        for (String arg : args) {
            if (packs.contains(Path.of(arg))) continue;
            // Only the argument's first character counts, upper-cased and passed as its char code,
            // so "v" and "Vx" both click key 86.
            String pose = press(Character.toUpperCase(arg.charAt(0)));
            // Puts the name press returned beside what HandAnimator.getPlayerPose holds for this
            // player's UUID (m_20148_), so the two can be compared.
            System.out.println(arg + " -> " + pose + " (kept for the local player: " + HandAnimator.getPlayerPose(player.m_20148_()) + ")");
        }
        // post returns the event's cancelled state after every listener has run, which is printed
        // as whether the vanilla hand is skipped; the stack passed is the player's main-hand item
        // (m_21205_).
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), BUFFERS, LIGHT, 0, 0, player.m_21205_()));
        System.out.println("first person, empty hand: vanilla hand cancelled " + cancelled + ", " + VERTICES.size() + " vertices drawn");
        // Cleared so the third-person count holds only vertices from the render below.
        VERTICES.clear();
        // Picks the renderer for the player's skin ("default", set in load), which draws every
        // layer that AddLayers added, so this count comes only from those layers.
        Minecraft.m_91087_().m_91290_().m_114382_(player).render(player, new PoseStack(), BUFFERS, LIGHT);
        System.out.println("third person: " + VERTICES.size() + " vertices drawn");
    }

    // What FML does: construct the @Mod class, register each @Mod.EventBusSubscriber class, post the client's loading events.
    public static void load() throws Exception {
        // Must be set before the scan, because each subscriber is kept only if its value list
        // holds this side; ClientSetup lists only CLIENT.
        FMLEnvironment.dist = Dist.CLIENT;
        player = new LocalPlayer(UUID.randomUUID(), "default");
        // Stored as the game's local player before the mod is constructed or any event is posted,
        // so every handler can already reach it.
        Minecraft.m_91087_().f_91074_ = player;
        // The code source must be a directory of class files: the walk below resolves com/quasalix
        // inside it as a path.
        Path classes = Path.of(Quasalix.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes.resolve("com/quasalix"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // For example, classes/com/quasalix/client/ClientSetup.class becomes
                // com.quasalix.client.ClientSetup.
                String name = classes.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
                // Loaded with initialize false, so the scan itself runs no static initializers;
                // they run when a class is first used.
                Class<?> type = Class.forName(name, false, ForgeHost.class.getClassLoader());
                // An @Mod class needs a public no-argument constructor; Quasalix registers its
                // network messages there.
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // A class goes to the bus named in its annotation and is registered as a class, so
                // only its static @SubscribeEvent methods are added.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        // Hands over the dispatcher's own map of skin renderers, so layers added by listeners show
        // up in later renders.
        MOD_BUS.post(new EntityRenderersEvent.AddLayers(Minecraft.m_91087_().m_91290_().playerRenderers));
        // The listeners collect into RELOAD_LISTENERS here, which reload then walks.
        MOD_BUS.post(new RegisterClientReloadListenersEvent(RELOAD_LISTENERS));
        MOD_BUS.post(new FMLClientSetupEvent());
    }

    public static void reload(List<Path> packs) {
        ResourceManager resourceManager = new ResourceManager(packs);
        // Calls each listener's onResourceManagerReload (m_6213_) with a manager built from the
        // pack folders passed in.
        for (ResourceManagerReloadListener listener : RELOAD_LISTENERS) listener.m_6213_(resourceManager);
    }

    public static void tick() {
        // Only the END phase is posted; listeners that wait for START never run.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // Clicks a key, then ticks until the hand's move ends; returns the pose reached.
    public static String press(int key) {
        KeyMapping.click(key);
        // do-while ticks at least once, so a clicked mapping is consumed before the pose is
        // checked. Ticking goes on while the interpolated pose is still named "interpolated".
        do tick(); while (HandAnimator.getInterpolatedPose().getName().equals("interpolated"));
        return HandAnimator.getInterpolatedPose().getName();
    }
}

/*
 * Renders through the mod's event listeners and player renderers and checks the vertices captured
 * in ForgeHost.VERTICES. Vertex counts tell which cubes were drawn, and comparing frames across
 * poses tells which fingers follow the pose. An arm holding an item keeps its fingers in a holding
 * pose, and each player's fingers follow that player's own pose.
 */
package com.quasalix;

import com.quasalix.client.animation.HandAnimator;
import com.quasalix.example.ForgeHost;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HandRenderingTest extends LoadedMod {
    private static final ItemStack STICK = new ItemStack("stick");
    private static final int FINGERS = 11 * 8;  // the palm and ten finger joints, one cube of eight corners each

    private final AbstractClientPlayer player = ForgeHost.player;

    private static boolean renderHand(ItemStack item) {
        // post returns true when a listener cancels the event, which here means the mod drew the
        // hand in place of the vanilla one.
        return MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), ForgeHost.BUFFERS, ForgeHost.LIGHT, 0, 0, item));
    }

    private static List<Vector3f> renderArm(AbstractClientPlayer player, HumanoidArm arm) {
        return frame(() -> MinecraftForge.EVENT_BUS.post(new RenderArmEvent(new PoseStack(), ForgeHost.BUFFERS, ForgeHost.LIGHT, player, arm)));
    }

    private static List<Vector3f> thirdPerson(AbstractClientPlayer player) {
        return frame(() -> Minecraft.m_91087_().m_91290_().m_114382_(player).render(player, new PoseStack(), ForgeHost.BUFFERS, ForgeHost.LIGHT));
    }

    @Test
    void emptyHandIsReplacedByTheArmWithFingersInTheCurrentPose() {
        boolean[] cancelled = new boolean[1];
        settleOn("open");
        List<Vector3f> open = frame(() -> cancelled[0] = renderHand(ItemStack.EMPTY));
        assertTrue(cancelled[0]);
        // 96 vertices: the arm cube's 8 come first and stay the same between poses (checked
        // below), followed by the 88 finger vertices.
        assertEquals(8 + FINGERS, open.size());
        settleOn("fist");
        List<Vector3f> fist = frame(() -> renderHand(ItemStack.EMPTY));
        assertEquals(open.subList(0, 8), fist.subList(0, 8));
        assertNotEquals(open, fist);

        // Holding an item, the event is left uncancelled and nothing is drawn, so the game's own
        // hand and item show.
        assertTrue(frame(() -> cancelled[0] = renderHand(STICK)).isEmpty());
        assertFalse(cancelled[0]);
    }

    @Test
    void armHoldingAnItemGetsFingersInTheHoldingPose() {
        player.offhandItem = STICK;  // the main arm is the right one, so the off hand is the left arm
        settleOn("open");
        List<Vector3f> open = renderArm(player, HumanoidArm.LEFT);
        // Only fingers are drawn for this arm, with no arm cube.
        assertEquals(FINGERS, open.size());
        settleOn("fist");
        // Same vertices after settling on fist, so the holding hand ignores the current pose.
        assertEquals(open, renderArm(player, HumanoidArm.LEFT));
        // The right arm holds nothing, so no fingers are added to it.
        assertTrue(renderArm(player, HumanoidArm.RIGHT).isEmpty());

        ModelPart leftArm = Minecraft.m_91087_().m_91290_().m_114382_(player).m_7200_().f_102812_;
        leftArm.f_104203_ = 1.0f;  // the fingers move with the arm part
        List<Vector3f> raised = renderArm(player, HumanoidArm.LEFT);
        // Put back before asserting, because the part belongs to the shared renderer's model.
        leftArm.f_104203_ = 0.0f;
        assertNotEquals(open, raised);
    }

    @Test
    void thirdPersonFingersFollowEachPlayersPose() {
        AbstractClientPlayer other = new AbstractClientPlayer(UUID.randomUUID(), "default");
        HandAnimator.setPlayerPose(other.m_20148_(), "fist");
        settleOn("fist");
        List<Vector3f> localFist = thirdPerson(player);
        // 192 = two hands of 88 finger vertices plus two 8-vertex cuffs.
        assertEquals(2 * FINGERS + 2 * 8, localFist.size());
        // Another player set to fist is drawn the same way with no ticks in between, so third
        // person reads each player's own pose.
        assertEquals(localFist, thirdPerson(other));
        settleOn("open");
        assertNotEquals(localFist, thirdPerson(player));

        other.mainHandItem = STICK;  // the right hand
        List<Vector3f> holdingFist = thirdPerson(other);
        HandAnimator.setPlayerPose(other.m_20148_(), "open");
        List<Vector3f> holdingOpen = thirdPerson(other);
        // The right hand's fingers come first and keep the holding pose; the second block, for the
        // empty left hand, follows the pose change.
        assertEquals(holdingFist.subList(0, FINGERS), holdingOpen.subList(0, FINGERS));
        assertNotEquals(holdingFist.subList(FINGERS, 2 * FINGERS), holdingOpen.subList(FINGERS, 2 * FINGERS));
    }

    @Test
    void bothArmsGetACuffAndAnInvisiblePlayerNothing() {
        // The cuffs come after both finger blocks: the right arm's cube, then the left arm's.
        List<Vector3f> cuffs = thirdPerson(player).subList(2 * FINGERS, 2 * FINGERS + 16);
        assertTrue(cuffs.subList(0, 8).stream().allMatch(v -> v.x < 0));   // the right arm's side
        assertTrue(cuffs.subList(8, 16).stream().allMatch(v -> v.x > 0));  // the left arm's side
        player.invisible = true;
        assertTrue(thirdPerson(player).isEmpty());
    }
}

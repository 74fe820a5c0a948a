/*
 * Server-to-client message pairing a player's UUID with a pose name. HandPosePacket's handler
 * produces it, and each receiving client applies it through HandAnimator.setPlayerPose.
 */
package com.quasalix.network;

import com.quasalix.client.animation.HandAnimator;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class HandPoseSyncPacket {
    
    private final UUID playerId;
    private final String poseName;
    
    public HandPoseSyncPacket(UUID playerId, String poseName) {
        this.playerId = playerId;
        this.poseName = poseName;
    }
    
    /**
     * The UUID is written before the name, and decode reads them in that order, so reordering one
     * side alone breaks the stream.
     */
    public static void encode(HandPoseSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.m_130072_(msg.poseName, 64);
    }
    
    public static HandPoseSyncPacket decode(FriendlyByteBuf buf) {
        return new HandPoseSyncPacket(
            buf.m_130259_(),
            buf.m_130136_(64)
        );
    }
    
    public static void handle(HandPoseSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // 在客户端应用玩家的手势
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            HandAnimator.setPlayerPose(msg.playerId, msg.poseName);
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Carries a pose name from a client to the server, where the handler re-sends it with the sender's
 * UUID to every client as a HandPoseSyncPacket. encode and decode use the same 64 bound and must
 * stay symmetric.
 */
package com.quasalix.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class HandPosePacket {
    
    private final String poseName;
    
    public HandPosePacket(String poseName) {
        this.poseName = poseName;
    }
    
    public static void encode(HandPosePacket msg, FriendlyByteBuf buf) {
        buf.m_130072_(msg.poseName, 64);
    }
    
    public static HandPosePacket decode(FriendlyByteBuf buf) {
        return new HandPosePacket(buf.m_130136_(64));
    }
    
    /**
     * A packet with no sending player is dropped but still marked handled.
     */
    public static void handle(HandPosePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        if (player != null) {
            // 广播给所有客户端（包括自己）
            NetworkHandler.sendToAllClients(new HandPoseSyncPacket(player.m_20148_(), msg.poseName));
        }
        ctx.get().setPacketHandled(true);
    }
}

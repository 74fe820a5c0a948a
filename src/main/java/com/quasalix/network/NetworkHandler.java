/*
 * Owns the mod's single SimpleChannel. register builds it and binds both packet types, and
 * sendToServer and sendToAllClients then push messages through it. register must run before either
 * send method, since CHANNEL is null until then.
 */
package com.quasalix.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Client and server each accept a peer only if its version string equals this one.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;
    
    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("quasalix", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
        );
        
        // Discriminators follow registration order: 0 for HandPosePacket and 1 for
        // HandPoseSyncPacket. Both sides must register in this order.
        int id = 0;
        CHANNEL.messageBuilder(HandPosePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
            .encoder(HandPosePacket::encode)
            .decoder(HandPosePacket::decode)
            .consumerMainThread(HandPosePacket::handle)
            .add();
            
        CHANNEL.messageBuilder(HandPoseSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(HandPoseSyncPacket::encode)
            .decoder(HandPoseSyncPacket::decode)
            .consumerMainThread(HandPoseSyncPacket::handle)
            .add();
    }
    
    public static void sendToServer(HandPosePacket packet) {
        CHANNEL.sendToServer(packet);
    }
    
    public static void sendToAllClients(HandPoseSyncPacket packet) {
        // ALL reaches every connected player, including the one who sent the pose.
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }
}

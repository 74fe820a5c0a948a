// Stand-in for Forge 47 (not Forge): the context a message handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /**
     * Lacks Forge's enqueueWork and getDirection.
     */
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        // sender: the player who sent it to the server; null on the client.
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}

// Stand-in for Minecraft 1.20.1 (not the game): the player this client plays.
package net.minecraft.client.player;

import java.util.UUID;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(UUID uuid, String skin) {
        super(uuid, skin);
    }

    @Override
    public boolean m_7578_() {
        return true;
    }
}

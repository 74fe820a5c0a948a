// Stand-in for Minecraft 1.20.1 (not the game): a player as the client sees it, with its skin.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    // "default" or "slim": picks the PlayerRenderer.
    public final String skin;

    public AbstractClientPlayer(UUID uuid, String skin) {
        super(uuid);
        this.skin = skin;
    }

    public ResourceLocation m_108560_() {
        return new ResourceLocation("minecraft", "skins/" + m_20148_());
    }
}

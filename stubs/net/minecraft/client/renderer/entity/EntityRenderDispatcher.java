// Stand-in for Minecraft 1.20.1 (not the game): the player renderers, one per skin model.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

public class EntityRenderDispatcher {
    public final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>();

    public EntityRenderDispatcher() {
        playerRenderers.put("default", new PlayerRenderer(false));
        playerRenderers.put("slim", new PlayerRenderer(true));
    }

    /**
     * An unknown skin gives null here; the game falls back to the default renderer.
     */
    public PlayerRenderer m_114382_(AbstractClientPlayer player) {
        return playerRenderers.get(player.skin);
    }
}

// Stand-in for Forge 47 (not Forge): collects the client's resource reload listeners.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
    private final List<ResourceManagerReloadListener> listeners;

    public RegisterClientReloadListenersEvent(List<ResourceManagerReloadListener> listeners) {
        this.listeners = listeners;
    }

    /**
     * Forge's version takes any PreparableReloadListener, not only this narrower type.
     */
    public void registerReloadListener(ResourceManagerReloadListener reloadListener) {
        listeners.add(reloadListener);
    }
}

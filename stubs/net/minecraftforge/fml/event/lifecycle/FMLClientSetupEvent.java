// Stand-in for Forge 47 (not Forge): the client setup step of mod loading.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Has no enqueueWork, unlike Forge's event.
 */
public class FMLClientSetupEvent extends Event {
}

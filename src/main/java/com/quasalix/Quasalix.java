/*
 * Mod entry point: the loader constructs it, and construction registers the mod's network
 * messages.
 */
package com.quasalix;

import com.quasalix.network.NetworkHandler;

import net.minecraftforge.fml.common.Mod;

@Mod("quasalix")
public class Quasalix {
    public Quasalix() {
        NetworkHandler.register();
    }
}

// Stand-in for Minecraft 1.20.1 (not the game): a player's id, main arm, held items and visibility.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final UUID uuid;
    /**
     * These are plain fields here; the game reads them from synced entity data and the inventory.
     */
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    public ItemStack mainHandItem = ItemStack.EMPTY;
    public ItemStack offhandItem = ItemStack.EMPTY;
    public boolean invisible;

    public Player(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public HumanoidArm m_5737_() {
        return mainArm;
    }

    public ItemStack m_21205_() {
        return mainHandItem;
    }

    public ItemStack m_21206_() {
        return offhandItem;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public boolean m_7578_() {
        return false;
    }
}

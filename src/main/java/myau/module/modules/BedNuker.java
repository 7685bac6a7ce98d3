package myau.module.modules;

import myau.module.Module;

import net.minecraft.util.BlockPos;

public class BedNuker extends Module {
    private float breakProgress = 0.0F;
    private BlockPos targetBed = null;
    private boolean isBed = false;

    public BedNuker() {
        super("BedNuker", false);
    }

    /**
     * Ready once it has a target to break.
     */
    public boolean isReady() {
        return this.targetBed != null;
    }
}

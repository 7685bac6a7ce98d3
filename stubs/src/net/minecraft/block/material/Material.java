// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false, true);
    public static final Material field_151576_e = new Material(false, true, false);
    public static final Material field_151575_d = new Material(false, true, false);
    public static final Material field_151586_h = new Material(true, false, true);
    private final boolean liquid, solid, replaceable;

    public Material(boolean liquid, boolean solid, boolean replaceable) {
        this.liquid = liquid;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean func_76224_d() { return liquid; }
    public boolean func_76230_c() { return solid; }
    public boolean func_76222_j() { return replaceable; }
}

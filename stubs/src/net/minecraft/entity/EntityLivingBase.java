// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.entity;

public abstract class EntityLivingBase extends Entity {
    private float health = 20.0F;

    public float func_110143_aJ() { return health; }

    public void func_70606_j(float health) {
        this.health = health;
        field_70128_L = health <= 0;
    }

    /** Living update: moves by the motion, with gravity; the horizontal motion is kept, as while walking. */
    public void func_70636_d() {
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        field_70181_x = (field_70181_x - 0.08) * 0.98;
    }
}

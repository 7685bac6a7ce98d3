package myau.module.modules;

import myau.module.Module;
import myau.property.properties.ModeProperty;

public class LongJump extends Module {
    private boolean jumping = false;

    public final ModeProperty mode = new ModeProperty("mode", 0, new String[]{"Manual", "Auto"});

    public LongJump() {
        super("LongJump", false);
    }

    public boolean isAutoMode() {
        return this.mode.getValue() == 1;
    }

    public boolean isJumping() {
        return this.jumping;
    }
}

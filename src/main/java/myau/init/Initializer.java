package myau.init;

import myau.Myau;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

@Mod(modid = "myau")
public class Initializer {

    public Initializer() {
        System.out.println("Meow!");
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        new Myau();
    }
}

// Stand-in for Forge (1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}

// Stand-in for the game's launcher with Mixin: loads the game and mod classes, weaving the mixins the mod names.
package net.minecraft.launcher;

/** Starts the game's main class through the launcher's class loader. */
public class Launch {
    public static void main(String[] args) throws Exception {
        ClassLoader loader = ClassLoader.getSystemClassLoader() instanceof LaunchClassLoader
                ? ClassLoader.getSystemClassLoader() : new LaunchClassLoader(Launch.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
    }
}

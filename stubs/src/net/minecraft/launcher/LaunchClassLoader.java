// Stand-in for the game's launcher with Mixin: loads the game and mod classes, weaving the mixins the mod names.
package net.minecraft.launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

/**
 * Loads the game and mod classes itself, each through the Mixin transformer; the JDK, the launcher, Mixin and the test
 * runner come from the parent. It can be the JVM's system class loader, so that tests see woven classes.
 */
public class LaunchClassLoader extends ClassLoader {
    static LaunchClassLoader instance;
    static IMixinTransformerFactory transformerFactory;
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.w3c.", "org.xml.", "org.junit.",
            "org.opentest4j.", "org.apiguardian.", "org.apache.maven.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
            "org.apache.logging.", "org.slf4j.", "net.minecraft.launcher."};
    private IMixinTransformer transformer;
    private boolean booted;

    static {
        registerAsParallelCapable();
    }

    public LaunchClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                boot();
                byte[] bytes;
                try {
                    bytes = getClassBytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) return super.loadClass(name, resolve);
                bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** A class's bytes as found on the class path, or null. */
    public byte[] getClassBytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** Boots Mixin with the configs named by the MixinConfigs attribute of each manifest, before the first game class. */
    private void boot() {
        if (booted) return;
        booted = true;
        try {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (URL url : Collections.list(getParent().getResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (configs != null) {
                        for (String config : configs.split(",")) Mixins.addConfiguration(config.trim());
                    }
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = transformerFactory.createTransformer();
        } catch (Exception e) {
            throw new IllegalStateException("Mixin failed to start", e);
        }
    }
}

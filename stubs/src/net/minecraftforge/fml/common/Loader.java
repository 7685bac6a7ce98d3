// Stand-in for Forge (1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraftforge.fml.common;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/** FML's part: finds the @Mod class among each mod's classes, constructs it and sends it FMLInitializationEvent. */
public class Loader {
    public static final List<Object> mods = new ArrayList<>();

    public static void loadMods() throws Exception {
        ClassLoader loader = Loader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
            Manifest manifest;
            try (InputStream in = url.openStream()) {
                manifest = new Manifest(in);
            }
            // Only jars or folders whose manifest sets FMLCorePluginContainsFMLMod to true are
            // searched for @Mod classes here, whereas real FML also scans every mod jar in the
            // mods folder.
            if (!"true".equals(manifest.getMainAttributes().getValue("FMLCorePluginContainsFMLMod"))) continue;
            for (String name : classesBeside(url)) {
                ClassNode node = new ClassNode();
                try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                if (node.visibleAnnotations == null) continue;
                for (AnnotationNode annotation : node.visibleAnnotations) {
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                        mods.add(Class.forName(name, true, loader).newInstance());
                    }
                }
            }
        }
        // Only FMLInitializationEvent is sent here, while real FML also sends pre-initialization
        // and post-initialization events to @EventHandler methods around it.
        for (Object mod : mods) {
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == FMLInitializationEvent.class) {
                    method.invoke(mod, new FMLInitializationEvent());
                }
            }
        }
    }

    private static List<String> classesBeside(URL manifest) throws Exception {
        Stream<String> paths;
        if (manifest.getProtocol().equals("jar")) {
            paths = ((JarURLConnection) manifest.openConnection()).getJarFile().stream().map(e -> e.getName());
        } else {
            Path root = Paths.get(manifest.toURI()).getParent().getParent();
            paths = Files.walk(root).map(p -> root.relativize(p).toString().replace('\\', '/'));
        }
        return paths.filter(p -> p.endsWith(".class")).map(p -> p.substring(0, p.length() - 6).replace('/', '.')).collect(Collectors.toList());
    }
}

// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.renderer.texture;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

/** Binds textures, loading each PNG from assets/<domain>/<path> on the classpath once; warns when one is missing. */
public class TextureManager {
    private final Map<ResourceLocation, Integer> loaded = new HashMap<>();
    public final List<String> bound = new ArrayList<>();

    public void func_110577_a(ResourceLocation location) {
        bound.add(location.toString());
        if (loaded.containsKey(location)) return;
        int id = TextureUtil.func_110996_a();
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        try (InputStream in = TextureManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new java.io.FileNotFoundException(path);
            TextureUtil.func_110989_a(id, ImageIO.read(in), false, false);
        } catch (Exception e) {
            System.err.println("[Client thread/WARN]: Failed to load texture: " + location + " (" + e + ")");
        }
        loaded.put(location, id);
    }
}

// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/** Texture ids and uploads; keeps each uploaded image until its texture is deleted. */
public class TextureUtil {
    public static final Map<Integer, BufferedImage> uploaded = new HashMap<>();
    private static int nextId = 1;

    public static int func_110996_a() {
        return nextId++;
    }

    public static int func_110989_a(int id, BufferedImage image, boolean blur, boolean clamp) {
        uploaded.put(id, image);
        return id;
    }
}

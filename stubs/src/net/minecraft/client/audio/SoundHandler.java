// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

/** Plays sounds: keeps what was played. */
public class SoundHandler {
    public final List<String> played = new ArrayList<>();

    public void func_147682_a(ISound sound) {
        played.add(sound.func_147650_b().toString());
    }
}

// Stand-in for Forge (1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    public final float partialTicks;
    public final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ElementType type) {
        this.partialTicks = partialTicks;
        this.type = type;
    }

    /**
     * Forge has many more element types, such as HOTBAR, while only two exist here.
     */
    public enum ElementType { ALL, PLAYER_LIST }

    public static class Pre extends RenderGameOverlayEvent {
        public Pre(float partialTicks, ElementType type) {
            super(partialTicks, type);
        }
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(float partialTicks, ElementType type) {
            super(partialTicks, type);
        }
    }
}

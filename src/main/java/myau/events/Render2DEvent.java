package myau.events;

import myau.event.events.Event;

public class Render2DEvent implements Event {
   private final float partialTicks;

   public Render2DEvent(float partialTicks) {
      this.partialTicks = partialTicks;
   }

   public float getPartialTicks() {
      return this.partialTicks;
   }
}

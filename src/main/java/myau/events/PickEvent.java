package myau.events;

import myau.event.events.Event;

public class PickEvent implements Event {
   private double range;

   public PickEvent(double range) {
      this.range = range;
   }

   public double getRange() {
      return this.range;
   }

   public void setRange(double range) {
      this.range = range;
   }
}

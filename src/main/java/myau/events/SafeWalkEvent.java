package myau.events;

import myau.event.events.Event;

public class SafeWalkEvent implements Event {
   private boolean safeWalk = false;

   public boolean isSafeWalk() {
      return this.safeWalk;
   }

   public void setSafeWalk(boolean safeWalk) {
      this.safeWalk = safeWalk;
   }
}

package myau.events;

import myau.event.events.Event;
import myau.event.types.EventType;

public class UpdateEvent implements Event {
   private final EventType type;
   private float yaw;
   private float pitch;
   private int rotationPriority = Integer.MIN_VALUE;

   public UpdateEvent(EventType type, float yaw, float pitch) {
      this.type = type;
      this.yaw = yaw;
      this.pitch = pitch;
   }

   public EventType getType() {
      return this.type;
   }

   public float getYaw() {
      return this.yaw;
   }

   public float getPitch() {
      return this.pitch;
   }

   /**
    * The rotation given with the highest priority is the one kept.
    */
   public void setRotation(float yaw, float pitch, int priority) {
      if (priority > this.rotationPriority) {
         this.yaw = yaw;
         this.pitch = pitch;
         this.rotationPriority = priority;
      }
   }
}

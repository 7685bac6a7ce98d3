package myau.property.properties;

import java.util.function.BooleanSupplier;

import myau.property.Property;

public class FloatProperty extends Property<Float> {
   private final float min;
   private final float max;

   public FloatProperty(String name, float value, float min, float max) {
      this(name, value, min, max, null);
   }

   public FloatProperty(String name, float value, float min, float max, BooleanSupplier visibleChecker) {
      super(name, value, visibleChecker);
      this.min = min;
      this.max = max;
   }

   public float getMin() {
      return this.min;
   }

   public float getMax() {
      return this.max;
   }

   /**
    * Held within min..max.
    */
   @Override
   public void setValue(Float value) {
      super.setValue(Math.max(this.min, Math.min(this.max, value)));
   }
}

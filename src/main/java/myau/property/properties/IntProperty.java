package myau.property.properties;

import java.util.function.BooleanSupplier;

import myau.property.Property;

public class IntProperty extends Property<Integer> {
   private final int min;
   private final int max;

   public IntProperty(String name, int value, int min, int max) {
      this(name, value, min, max, null);
   }

   public IntProperty(String name, int value, int min, int max, BooleanSupplier visibleChecker) {
      super(name, value, visibleChecker);
      this.min = min;
      this.max = max;
   }

   public int getMin() {
      return this.min;
   }

   public int getMax() {
      return this.max;
   }

   /**
    * Held within min..max.
    */
   @Override
   public void setValue(Integer value) {
      super.setValue(Math.max(this.min, Math.min(this.max, value)));
   }
}

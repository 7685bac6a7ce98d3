package myau.property.properties;

import java.util.function.BooleanSupplier;

import myau.property.Property;

public class ModeProperty extends Property<Integer> {
   public final String[] modes;

   public ModeProperty(String name, int value, String[] modes) {
      this(name, value, modes, null);
   }

   public ModeProperty(String name, int value, String[] modes, BooleanSupplier visibleChecker) {
      super(name, value, visibleChecker);
      this.modes = modes;
   }

   public String getModeString() {
      return this.modes[this.value];
   }

   /**
    * An index outside the modes is ignored.
    */
   @Override
   public void setValue(Integer value) {
      if (value >= 0 && value < this.modes.length) {
         super.setValue(value);
      }
   }
}

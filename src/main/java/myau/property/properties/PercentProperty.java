package myau.property.properties;

import java.util.function.BooleanSupplier;

public class PercentProperty extends IntProperty {
   public PercentProperty(String name, int value) {
      this(name, value, null);
   }

   public PercentProperty(String name, int value, BooleanSupplier visibleChecker) {
      super(name, value, 0, 100, visibleChecker);
   }
}

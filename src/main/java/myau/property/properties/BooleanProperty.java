package myau.property.properties;

import java.util.function.BooleanSupplier;

import myau.property.Property;

public class BooleanProperty extends Property<Boolean> {
   public BooleanProperty(String name, boolean value) {
      this(name, value, null);
   }

   public BooleanProperty(String name, boolean value, BooleanSupplier visibleChecker) {
      super(name, value, visibleChecker);
   }
}

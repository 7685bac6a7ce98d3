package myau.property;

import java.util.function.BooleanSupplier;

public abstract class Property<T> {
   private final String name;
   private final BooleanSupplier visibleChecker;
   protected T value;

   protected Property(String name, T value, BooleanSupplier visibleChecker) {
      this.name = name;
      this.value = value;
      this.visibleChecker = visibleChecker;
   }

   public String getName() {
      return this.name;
   }

   public T getValue() {
      return this.value;
   }

   public void setValue(T value) {
      this.value = value;
   }

   public boolean isVisible() {
      return this.visibleChecker == null || this.visibleChecker.getAsBoolean();
   }
}

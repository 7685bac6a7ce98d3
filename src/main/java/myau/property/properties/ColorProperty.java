package myau.property.properties;

import myau.property.Property;

/**
 * An ARGB colour.
 */
public class ColorProperty extends Property<Integer> {
   public ColorProperty(String name, int value) {
      super(name, value, null);
   }
}

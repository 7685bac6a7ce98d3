package myau.property.properties;

import myau.property.Property;

public class TextProperty extends Property<String> {
   public TextProperty(String name, String value) {
      super(name, value, null);
   }
}

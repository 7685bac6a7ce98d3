package myau.property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import myau.module.Module;

public class PropertyManager {
   public final Map<Class<? extends Module>, List<Property<?>>> properties = new LinkedHashMap<>();

   /**
    * Collects the module's property fields in declaration order.
    */
   public void register(Module module) {
      List<Property<?>> list = new ArrayList<>();
      for (Field field : module.getClass().getDeclaredFields()) {
         if (Property.class.isAssignableFrom(field.getType())) {
            try {
               field.setAccessible(true);
               list.add((Property<?>) field.get(module));
            } catch (IllegalAccessException e) {
               throw new IllegalStateException(e);
            }
         }
      }
      this.properties.put(module.getClass(), list);
   }
}

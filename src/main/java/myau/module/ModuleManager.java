package myau.module;

import java.util.LinkedHashMap;
import java.util.Map;

import myau.event.EventTarget;
import myau.events.KeyEvent;

public class ModuleManager {
   public final Map<Class<? extends Module>, Module> modules = new LinkedHashMap<>();

   @EventTarget
   public void onKey(KeyEvent event) {
      for (Module module : this.modules.values()) {
         if (module.getKey() == event.getKey()) {
            module.toggle();
         }
      }
   }
}

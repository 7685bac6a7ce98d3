package myau.module;

import org.lwjgl.input.Keyboard;

public abstract class Module {
   private final String name;
   private final boolean hidden;
   private boolean enabled;
   private int key = Keyboard.KEY_NONE;

   public Module(String name, boolean enabled) {
      this(name, enabled, false);
   }

   /**
    * A module enabled here does not run onEnabled: the subclass's fields are not set yet.
    */
   public Module(String name, boolean enabled, boolean hidden) {
      this.name = name;
      this.enabled = enabled;
      this.hidden = hidden;
   }

   public String getName() {
      return this.name;
   }

   public ModuleCategory getCategory() {
      return ModuleCategoryManager.getCategory(this.getClass());
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public void setEnabled(boolean enabled) {
      if (this.enabled != enabled) {
         this.enabled = enabled;
         if (enabled) {
            this.onEnabled();
         } else {
            this.onDisabled();
         }
      }
   }

   public void toggle() {
      this.setEnabled(!this.enabled);
   }

   public int getKey() {
      return this.key;
   }

   public void setKey(int key) {
      this.key = key;
   }

   public String[] getSuffix() {
      return new String[0];
   }

   public void onEnabled() {
   }

   public void onDisabled() {
   }
}

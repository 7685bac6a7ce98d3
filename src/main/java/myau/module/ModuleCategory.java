package myau.module;

public enum ModuleCategory {
   COMBAT("Combat"),
   MOVEMENT("Movement"),
   RENDER("Render"),
   PLAYER("Player"),
   WORLD("World"),
   MISC("Misc");

   private final String name;

   ModuleCategory(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }
}

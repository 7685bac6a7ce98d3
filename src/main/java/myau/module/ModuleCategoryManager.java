package myau.module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleCategoryManager {

   public static Map<ModuleCategory, List<String>> getModulesByCategory() {
      Map<ModuleCategory, List<String>> modules = new HashMap<>();
      
      // Combat modules
      List<String> combatModules = Arrays.asList(
         "AimAssist", "AntiDebuff", "AntiFireball", "AntiObbyTrap", "AutoClicker",
            "KillAura", "KeepSprint", "Reach", "Velocity", "Wtap", "AntiVoid",
            "NoHitDelay", "NoHurtCam", "NoJumpDelay", "TargetStrafe", "LagRange"

      );
      modules.put(ModuleCategory.COMBAT, combatModules);
      
      // Movement modules
      List<String> movementModules = Arrays.asList(
         "Fly", "LongJump", "NoFall", "SafeWalk", "Speed", "Sprint", "InvWalk",
         "Jesus", "Scaffold", "Clutch"
      );
      modules.put(ModuleCategory.MOVEMENT, movementModules);
      
      // Render modules
      List<String> renderModules = Arrays.asList(
         "BedESP", "Chams", "ChestESP", "ESP", "FullBright", "HUD",
         "Indicators", "ItemESP", "NameTags", "NickHider", "Tracers",
         "Trajectories", "Xray", "TargetHUD", "WaterMark", "TargetESP","DynamicIsland"
      );
      modules.put(ModuleCategory.RENDER, renderModules);
      
      // Player modules
      List<String> playerModules = Arrays.asList(
         "AutoHeal", "Blink", "Eagle", "FastPlace", "GhostHand",
         "AutoTool", "SpeedMine", "ViewClip", "NoSlow", "NoRotate", "AutoRespawn"
      );
      modules.put(ModuleCategory.PLAYER, playerModules);
      
      // World modules
      List<String> worldModules = Arrays.asList(
         "BedNuker", "BedTracker", "ChestStealer", "InvManager", "AntiObfuscate",
         "MCF", "Spammer", "LightningTracker"
      );
      modules.put(ModuleCategory.WORLD, worldModules);
      
      // Misc modules
      List<String> miscModules = Arrays.asList(
         "ClickGUI", "MouseRawInput","ChatCopy"
      );
      modules.put(ModuleCategory.MISC, miscModules);
      
      return modules;
   }
   
   public static ModuleCategory getCategory(Class<? extends Module> moduleClass) {
      String moduleName = moduleClass.getSimpleName();
      Map<ModuleCategory, List<String>> modules = getModulesByCategory();
      
      for (Map.Entry<ModuleCategory, List<String>> entry : modules.entrySet()) {
         if (entry.getValue().contains(moduleName)) {
            return entry.getKey();
         }
      }
      
      // Return MISC as default if not found
      return ModuleCategory.MISC;
   }
   
   public static ModuleCategory getCategoryForModule(String moduleName) {
      Map<ModuleCategory, List<String>> modules = getModulesByCategory();
      
      for (Map.Entry<ModuleCategory, List<String>> entry : modules.entrySet()) {
         if (entry.getValue().contains(moduleName)) {
            return entry.getKey();
         }
      }
      
      return ModuleCategory.MISC;
   }
   
   public static List<String> getModulesInCategory(ModuleCategory category) {
      return getModulesByCategory().getOrDefault(category, new ArrayList<>());
   }
}

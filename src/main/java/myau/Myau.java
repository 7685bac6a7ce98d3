package myau;

import myau.event.EventManager;
import myau.event.types.EventType;
import myau.events.KeyEvent;
import myau.events.Render2DEvent;
import myau.events.Render3DEvent;
import myau.events.TickEvent;
import myau.management.BlinkManager;
import myau.module.Module;
import myau.module.ModuleManager;
import myau.module.modules.AutoRespawn;
import myau.module.modules.BedNuker;
import myau.module.modules.ClickGUI;
import myau.module.modules.Clutch;
import myau.module.modules.DynamicIsland;
import myau.module.modules.HUD;
import myau.module.modules.LongJump;
import myau.module.modules.MouseRawInput;
import myau.module.modules.TitleAdder;
import myau.module.modules.WaterMark;
import myau.property.PropertyManager;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class Myau {
   public static EventManager eventManager;
   public static ModuleManager moduleManager;
   public static PropertyManager propertyManager;
   public static BlinkManager blinkManager;

   public Myau() {
      eventManager = new EventManager();
      propertyManager = new PropertyManager();
      blinkManager = new BlinkManager();
      moduleManager = new ModuleManager();
      Module[] modules = new Module[]{
              new AutoRespawn(), new BedNuker(), new ClickGUI(), new Clutch(), new DynamicIsland(), new HUD(),
              new LongJump(), new MouseRawInput(), new TitleAdder(), new WaterMark()
      };
      for (Module module : modules) {
         moduleManager.modules.put(module.getClass(), module);
         propertyManager.register(module);
         eventManager.register(module);
      }
      eventManager.register(moduleManager);
      MinecraftForge.EVENT_BUS.register(this);
   }

   @SubscribeEvent
   public void onClientTick(net.minecraftforge.fml.common.gameevent.TickEvent.ClientTickEvent event) {
      eventManager.call(new TickEvent(event.phase == net.minecraftforge.fml.common.gameevent.TickEvent.Phase.START ? EventType.PRE : EventType.POST));
   }

   @SubscribeEvent
   public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
      if (event.type == RenderGameOverlayEvent.ElementType.ALL) {
         eventManager.call(new Render2DEvent(event.partialTicks));
      }
   }

   @SubscribeEvent
   public void onRenderWorld(RenderWorldLastEvent event) {
      eventManager.call(new Render3DEvent(event.partialTicks));
   }

   @SubscribeEvent
   public void onKeyInput(InputEvent.KeyInputEvent event) {
      if (Keyboard.getEventKeyState()) {
         eventManager.call(new KeyEvent(Keyboard.getEventKey()));
      }
   }
}

/*
 * Replaces the game's mouse helper with one that takes its movement from a background thread,
 * which polls JInput mouse controllers directly instead of using LWJGL's deltas. The thread adds
 * each mouse's X and Y poll data to two atomic counters. The helper empties those counters on each
 * call, scales the result by the raw sensitivity and can blend it with the previous delta.
 * Enabling sets the environment name once, starts a thread (a new one if the old one has
 * terminated) and installs the helper; disabling puts back a plain MouseHelper and stops the
 * thread. The mouse list is rebuilt on a timer, when polling throws, and when LWJGL reports
 * movement that the raw path does not.
 */
package myau.module.modules;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import myau.event.EventTarget;
import myau.event.types.EventType;
import myau.events.Render2DEvent;
import myau.events.UpdateEvent;
import myau.module.Module;
import myau.property.properties.BooleanProperty;
import myau.property.properties.FloatProperty;
import myau.property.properties.IntProperty;
import myau.property.properties.PercentProperty;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Mouse;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MouseHelper;

public class MouseRawInput extends Module {
    private static final Minecraft mc = Minecraft.func_71410_x();
    private RawInputThread rawInputThread;
    /**
     * Set only after the environment name is stored without error, so a failed initialize is tried
     * again on the next enable.
     */
    private boolean initialized = false;
    /**
     * Counts helper calls in which LWJGL reported more than 5 units of movement but the raw output
     * was zero; the sixth such call forces a rescan.
     */
    private int fails;
    /**
     * Starting at 0 means the first PRE update with auto-rescan on rescans at once, because the
     * current time minus 0 is far above the 30000 ms maximum interval.
     */
    private long lastScanTime;


    public final BooleanProperty showDebug = new BooleanProperty("debug", false);
    /**
     * Weight given to the previous delta when blending; 0 turns blending off.
     */
    public final FloatProperty smoothing = new FloatProperty("smoothing", 0.0f, 0.0f, 1.0f);
    /**
     * Milliseconds between automatic rescans, from 1000 to 30000.
     */
    public final IntProperty rescanInterval = new IntProperty("rescan-interval", 5000, 1000, 30000);
    /**
     * Percentage, divided by 100 in getRawSensitivityMultiplier.
     */
    public final PercentProperty rawSensitivity = new PercentProperty("raw-sensitivity", 100);
    public final BooleanProperty disableMouseAcceleration = new BooleanProperty("disable-accel", true);
    public final BooleanProperty autoRescan = new BooleanProperty("auto-rescan", true);
    public final BooleanProperty showMouseInfo = new BooleanProperty("show-mouse-info", false);

    public MouseRawInput() {
        super("MouseRawInput", false);
        // The thread is created here but not started, and its environment string stays empty until
        // initialize or onEnabled sets it.
        this.rawInputThread = new RawInputThread();
        this.fails = 0;
        this.lastScanTime = 0;
    }

    @Override
    public void onEnabled() {
        if (!initialized) {
            initialize();
        }
        // A stopped thread cannot be restarted, so a fresh one is needed after a previous disable
        if (rawInputThread.getState() == Thread.State.TERMINATED) {
            rawInputThread = new RawInputThread();
            rawInputThread.setEnvironment(getEnvironmentType());
        }
        // Covers both the first enable and a thread that was just replaced; a thread that is
        // already running is left as it is.
        if (rawInputThread.getState() == Thread.State.NEW) {
            rawInputThread.start();
        }
        replaceMouseHelper();
    }

    @Override
    public void onDisabled() {
        // The helper is put back before the thread stops, and only if the installed helper is this
        // module's.
        restoreMouseHelper();
        if (rawInputThread != null && rawInputThread.isAlive()) {
            rawInputThread.stopThread();
        }
    }

    private void initialize() {
        try {
            String envType = getEnvironmentType();
            rawInputThread.setEnvironment(envType);

            if (showDebug.getValue()) {
                String message = String.format("§6[MouseRawInput] §aUsing: %s", envType);
                mc.field_71456_v.func_146158_b().func_146227_a(new ChatComponentText(message));
            }
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
            // If setup throws, the module turns itself off and initialized stays false.
            setEnabled(false);
        }
    }

    private String getEnvironmentType() {
        return "RawInputEnvironmentPlugin";
    }

    private void replaceMouseHelper() {
        // A new helper is installed only when the current one is not already a RawMouseHelper, so
        // repeated enables keep the existing instance and its smoothed deltas.
        if (mc.field_71417_B == null || !(mc.field_71417_B instanceof RawMouseHelper)) {
            mc.field_71417_B = new RawMouseHelper();
        }
    }

    private void restoreMouseHelper() {
        if (mc.field_71417_B instanceof RawMouseHelper) {
            mc.field_71417_B = new MouseHelper();
        }
    }

    @EventTarget
    public void onUpdate(UpdateEvent event) {
        // Only PRE events are handled, so the rescan check runs once per update event pair.
        if (!isEnabled() || event.getType() != EventType.PRE) {
            return;
        }

        if (autoRescan.getValue() &&
                System.currentTimeMillis() - lastScanTime > rescanInterval.getValue()) {
            rescan();
            // The timestamp is taken after the rescan finishes, so a slow rescan pushes the next
            // one later.
            lastScanTime = System.currentTimeMillis();
        }

        // Starts the thread only if it has never been started.
        if (rawInputThread.getState() == Thread.State.NEW) {
            rawInputThread.start();
        }
    }

    @EventTarget
    public void onRender(Render2DEvent event) {
        if (!isEnabled() || !showMouseInfo.getValue()) {
            return;
        }

        if (rawInputThread != null) {
            List<Mouse> mice = rawInputThread.getMice();
            // The overlay is drawn only while at least one mouse is known.
            if (!mice.isEmpty()) {
                int y = 10;
                mc.field_71466_p.func_175063_a(
                        "§6MouseRawInput: §a" + mice.size() + " mice",
                        5, y, java.awt.Color.WHITE.getRGB());
                y += 10;
                // Shows the sums that have built up and not yet been taken by the helper.
                mc.field_71466_p.func_175063_a(
                        "§6DX/DY: §7" + rawInputThread.getDx() + " / " + rawInputThread.getDy(),
                        5, y, java.awt.Color.WHITE.getRGB());
            }
        }
    }

    public void rescan() {
        if (rawInputThread != null) {
            rawInputThread.rescan();
        }
    }

    public boolean isRawInputAvailable() {
        return initialized && rawInputThread != null &&
                !rawInputThread.getMice().isEmpty();
    }

    public float getRawSensitivityMultiplier() {
        // For example, 150 gives 1.5.
        return rawSensitivity.getValue() / 100.0f;
    }

    private class RawMouseHelper extends MouseHelper {
        @Override
        public void func_74374_c() {
            // The raw path needs the module enabled, at least one mouse and a live thread;
            // otherwise the vanilla LWJGL deltas are used.
            if (isEnabled() && rawInputThread != null &&
                    !rawInputThread.getMice().isEmpty() &&
                    rawInputThread.isAlive()) {

                boolean movement = false;
                // getAndSet(0) takes the sum and clears it in one atomic step, so motion that the
                // poll thread adds at the same time is neither lost nor counted twice.
                int rawDX = rawInputThread.getDx().getAndSet(0);
                int rawDY = rawInputThread.getDy().getAndSet(0);

                float sensitivity = getRawSensitivityMultiplier();

                if (smoothing.getValue() > 0) {
                    // Exponential blend, truncated toward zero: with smoothing 0.5, multiplier 1,
                    // rawDX 10 and a previous delta of 4, the result is (int)(5 + 2) = 7.
                    field_74377_a = (int)(rawDX * sensitivity * (1 - smoothing.getValue())
                            + field_74377_a * smoothing.getValue());
                    field_74375_b = (int)(rawDY * sensitivity * (1 - smoothing.getValue())
                            + field_74375_b * smoothing.getValue());
                } else {
                    // For example, rawDX 7 with multiplier 1.5 gives (int)10.5 = 10.
                    field_74377_a = (int)(rawDX * sensitivity);
                    field_74375_b = (int)(rawDY * sensitivity);
                }

                // Movement is judged on the scaled output, so raw motion that truncates to zero
                // counts as no movement.
                movement = field_74377_a != 0 || field_74375_b != 0;

                // LWJGL sees movement but raw input does not: the device list is likely stale
                if (Math.abs(org.lwjgl.input.Mouse.getDX()) > 5 || Math.abs(org.lwjgl.input.Mouse.getDY()) > 5) {
                    // fails rises only when LWJGL sees movement while the raw output is zero; raw
                    // movement resets it.
                    if (!movement) {
                        fails++;
                        if (fails > 5) {
                            rawInputThread.rescan();
                            fails = 0;
                        }
                    } else {
                        fails = 0;
                    }
                } else {
                    // When neither source shows movement, fails is left unchanged, so the count
                    // carries across idle frames.
                    if (movement) {
                        fails = 0;
                    }
                }

            } else {
                super.func_74374_c();
            }
        }

        @Override
        public void func_74372_a() {
            if (rawInputThread != null) {
                // Clears motion that built up before this call, so it is not applied afterwards.
                rawInputThread.reset();
            }
            super.func_74372_a();
        }
    }

    private class RawInputThread extends Thread {
        /**
         * The poll thread adds to these counters and the game thread empties them.
         */
        private final AtomicInteger dx = new AtomicInteger(0);
        private final AtomicInteger dy = new AtomicInteger(0);
        /**
         * Volatile and replaced as a whole on rescan, so a loop that is going through the old list
         * keeps a list that does not change under it.
         */
        private volatile List<Mouse> mice = new ArrayList<>();
        private String environment = "";
        private volatile boolean running = true;

        public RawInputThread() {
            super("MouseRawInput-Thread");
            // A daemon thread does not keep the JVM running at exit.
            setDaemon(true);
        }

        public void setEnvironment(String env) {
            this.environment = env;
        }

        public AtomicInteger getDx() {
            return dx;
        }

        public AtomicInteger getDy() {
            return dy;
        }

        public List<Mouse> getMice() {
            return mice;
        }

        @Override
        public void run() {
            // The first device scan runs on this thread as it starts.
            rescan();
            while (running && !Thread.interrupted()) {
                try {
                    // While the module is disabled, the thread sleeps 50 ms per pass without
                    // polling.
                    if (MouseRawInput.this.isEnabled()) {
                        for (Mouse mouse : mice) {
                            try {
                                mouse.poll();
                                Component xComponent = mouse.getX();
                                Component yComponent = mouse.getY();
                                if (xComponent != null && yComponent != null) {
                                    float rawX = xComponent.getPollData();
                                    float rawY = yComponent.getPollData();
                                    dx.addAndGet((int) rawX);
                                    // Fractional poll data is truncated by the int cast, and the
                                    // sign of Y is flipped before it is added.
                                    dy.addAndGet(-(int) rawY);
                                }
                            } catch (Exception e) {
                                // A failing device rebuilds the list, and the loop breaks because
                                // it is going through the old list.
                                rescan();
                                break;
                            }
                        }
                        // A pause of about 1 ms between polling passes.
                        sleep(1);
                    } else {
                        sleep(50);
                    }
                } catch (InterruptedException e) {
                    // The interrupt sent by stopThread ends the loop, whether it arrives during a
                    // sleep or is seen by the loop check.
                    break;
                } catch (Exception e) {
                    if (showDebug.getValue()) {
                        System.err.println("[MouseRawInput] Thread error: " + e.getMessage());
                    }
                    try {
                        sleep(100);
                    } catch (InterruptedException ie) {
                        break;
                    }
                }
            }
        }

        public void rescan() {
            try {
                // Instantiate the environment reflectively to get a fresh controller list
                String className = "net.java.games.input." + environment;
                // The class name is built from the environment string set through setEnvironment.
                Class<?> environmentClass = Class.forName(className);
                Constructor<?> constructor = environmentClass.getDeclaredConstructor();
                // Allows the constructor to be called even if it is not public.
                constructor.setAccessible(true);
                ControllerEnvironment env = (ControllerEnvironment) constructor.newInstance();

                List<Mouse> foundMice = new ArrayList<>();
                for (Controller controller : env.getControllers()) {
                    if (controller.getType() == Controller.Type.MOUSE) {
                        // The cast assumes that controllers of type MOUSE are Mouse instances; if
                        // the cast fails, the catch below empties the list.
                        foundMice.add((Mouse) controller);
                    }
                }
                this.mice = foundMice;
                // The counters are zeroed so that deltas from the previous devices are dropped.
                dx.set(0);
                dy.set(0);
                if (showDebug.getValue() && !mice.isEmpty()) {
                    String message = String.format("§6[MouseRawInput] §aFound %d mouse(s)", mice.size());
                    if (mc.field_71456_v != null) {
                        // Handed to the game thread, since the poll thread also rescans.
                        mc.func_152343_a(() -> mc.field_71456_v.func_146158_b().func_146227_a(new ChatComponentText(message)));
                    }
                }
            } catch (Exception e) {
                if (showDebug.getValue()) {
                    System.err.println("[MouseRawInput] Rescan error: " + e.getMessage());
                }
                // After a failed rescan no mice are reported, which sends the mouse helper to its
                // fallback path. A new empty list is assigned, as above, rather than the live one
                // cleared.
                this.mice = new ArrayList<>();
            }
        }

        public void reset() {
            dx.set(0);
            dy.set(0);
        }

        public void stopThread() {
            // The flag stops the loop at its next check, and the interrupt wakes a thread that is
            // asleep.
            running = false;
            this.interrupt();
        }
    }
}

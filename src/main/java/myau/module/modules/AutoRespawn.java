/*
 * Sends a PERFORM_RESPAWN client-status packet while the local player's field_70128_L flag is set,
 * either on each post-tick or after a fixed or random wait. onTick drives the flow: it keeps the
 * wait in lastRespawnTime and nextRespawnDelay, draws the delay through calculateNextDelay, and
 * calls respawnPlayer to send the packet.
 */
package myau.module.modules;

import myau.event.EventTarget;
import myau.event.types.EventType;
import myau.events.TickEvent;
import myau.module.Module;
import myau.property.properties.BooleanProperty;
import myau.property.properties.IntProperty;
import myau.util.RandomUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.network.play.client.C16PacketClientStatus;

public class AutoRespawn extends Module {

    private static final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Zero means no wait is running; otherwise it holds the millisecond time when the flag was
     * first seen.
     */
    private long lastRespawnTime = 0L;
    private long nextRespawnDelay = 0L;

    public final BooleanProperty enableDelay = new BooleanProperty("enable-delay", false);

    public final BooleanProperty randomDelay = new BooleanProperty("random-delay", false, enableDelay::getValue);

    public final IntProperty fixedDelay = new IntProperty("fixed-delay", 0, 0, 5000,
            () -> enableDelay.getValue() && !randomDelay.getValue());

    public final IntProperty minDelay = new IntProperty("min-delay", 100, 0, 5000,
            () -> enableDelay.getValue() && randomDelay.getValue());
    public final IntProperty maxDelay = new IntProperty("max-delay", 1000, 0, 5000,
            () -> enableDelay.getValue() && randomDelay.getValue());

    public AutoRespawn() {
        super("AutoRespawn", false);
    }

    private void respawnPlayer() {
        // The packet is skipped when func_147114_u returns null.
        if (mc.func_147114_u() != null) {
            mc.func_147114_u().func_147297_a(
                    new C16PacketClientStatus(C16PacketClientStatus.EnumState.PERFORM_RESPAWN));
        }
    }

    private long calculateNextDelay() {
        if (!enableDelay.getValue()) {
            return 0L;
        }

        if (randomDelay.getValue()) {
            // The cast truncates, so a draw of 537.9 between 100 and 1000 becomes 537.
            return (long) RandomUtil.nextDouble(
                    minDelay.getValue(),
                    maxDelay.getValue());
        } else {
            return fixedDelay.getValue();
        }
    }

    @EventTarget
    public void onTick(TickEvent event) {
        // Only the POST phase is handled, so at most one action happens per tick.
        if (!this.isEnabled() || event.getType() != EventType.POST) {
            return;
        }

        // Clearing both fields makes the next set flag start a fresh wait.
        if (mc.field_71439_g == null || !mc.field_71439_g.field_70128_L) {
            lastRespawnTime = 0L;
            nextRespawnDelay = 0L;
            return;
        }

        long currentTime = System.currentTimeMillis();

        if (enableDelay.getValue()) {
            // The delay is drawn once per wait; with 500 ms and the flag first seen at 10000, the
            // packet goes at the first post-tick at or after 10500.
            if (lastRespawnTime == 0L) {
                lastRespawnTime = currentTime;
                nextRespawnDelay = calculateNextDelay();
            } else if (currentTime - lastRespawnTime >= nextRespawnDelay) {
                respawnPlayer();
                // After sending, the reset starts a new wait if the flag is still set.
                lastRespawnTime = 0L;
                nextRespawnDelay = 0L;
            }
        } else {
            // Without a delay, a packet is sent on every post-tick while the flag stays set.
            respawnPlayer();
        }
    }
}

/*
 * Draws a heads-up overlay: a rounded bar at the top centre of the screen that shows a clock, FPS,
 * speed and ping, and that grows downward to list module toggle notifications, live progress rows
 * for the modules named Scaffold, Blink and BedNuker, and a low-health row; it also draws an
 * optional player list and a one-time welcome popup. Client TickEvent posts drive state polling
 * through updateAll, while the render callbacks advance the fades and draw from the shared fields
 * those ticks filled. Drawing happens on the Forge overlay bus, so the instance must be registered
 * there while enabled, which onEnabled and onDisabled manage. Exceptions in polling and reflection
 * are swallowed, so a missing module or field only hides its row.
 */
package myau.module.modules;

import java.awt.Color;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import myau.Myau;
import myau.event.EventTarget;
import myau.event.types.EventType;
import myau.events.Render2DEvent;
import myau.events.TickEvent;
import myau.module.Module;
import myau.property.properties.BooleanProperty;
import myau.property.properties.FloatProperty;
import myau.property.properties.IntProperty;
import myau.util.RenderUtil;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class DynamicIsland extends Module {
    private static final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Every setting is read live on each frame or tick, so a change takes effect on the next
     * update.
     */
    public final BooleanProperty tabListEnabled = new BooleanProperty(
            "tab-list", true);
    public final BooleanProperty moduleNotificationsEnabled = new BooleanProperty(
            "module-notifications", true);
    public final BooleanProperty animationsEnabled = new BooleanProperty(
            "animations", true);
    public final BooleanProperty rainbowTextEnabled = new BooleanProperty(
            "rainbow-text", false);
    /**
     * Multiplies every per-update easing step in this class, so 2.0 roughly halves the number of
     * updates an animation takes, within the 0.1 to 3.0 range.
     */
    public final FloatProperty animationSpeed = new FloatProperty(
            "animation-speed", 1.0f, 0.1f, 3.0f);
    /**
     * Divided by 255 and multiplied into the alpha of the island, tab list, progress bar and
     * toggle backgrounds, so 0 hides those backgrounds while their text is still drawn.
     */
    public final IntProperty backgroundOpacity = new IntProperty(
            "background-opacity", 255, 0, 255);
    public final BooleanProperty welcomeAnimationEnabled = new BooleanProperty(
            "welcome-animation", true);
    public final BooleanProperty parallaxEffectEnabled = new BooleanProperty(
            "parallax-effect", true);
    public final FloatProperty parallaxStrength = new FloatProperty(
            "parallax-strength", 2.0f, 0.1f, 3.0f);
    /**
     * Compared with <= against the float health in updateHealthWarning, so a threshold of 10
     * triggers at exactly 10.0.
     */
    public final IntProperty healthThreshold = new IntProperty(
            "health-threshold", 10, 1, 20);
    public final BooleanProperty healthWarningEnabled = new BooleanProperty(
            "health-warning", true);
    public final BooleanProperty blinkTicksDisplayEnabled = new BooleanProperty(
            "blink-ticks-display", true);
    public final BooleanProperty bedNukerProgressEnabled = new BooleanProperty(
            "bednuker-progress", true);

    /**
     * lastUpdateTime, lastX and lastZ hold the previous sample for updateMovementSpeed;
     * currentSpeed is the smoothed horizontal speed in blocks per second that is shown as "b/s".
     */
    private long lastUpdateTime = 0;
    private float currentSpeed = 0;
    private double lastX, lastZ;

    /**
     * Alpha and scale for the island and the tab list, eased by updateAnimations toward 1 or 0;
     * each renderer skips drawing once both values for its panel are at or below 0.01.
     */
    private float islandAlpha = 0.0f;
    private float tabListAlpha = 0.0f;
    private float islandScale = 0.0f;
    private float tabListScale = 0.0f;
    /**
     * tabKeyPressed mirrors the key binding on each tick, and tabKeyPressTime records the last
     * tick it was held, so the custom list lingers for TAB_DISPLAY_DURATION milliseconds after
     * release.
     */
    private boolean tabKeyPressed = false;
    private long tabKeyPressTime = 0;
    private static final long TAB_DISPLAY_DURATION = 2000;

    /**
     * A CopyOnWriteArrayList lets render-time forEach and removeIf iterate while ticks add
     * entries, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ModuleNotification> activeNotifications = new CopyOnWriteArrayList<>();
    private static final long NOTIFICATION_DURATION = 2000;
    /**
     * islandExpansion runs from 0 (bar only) to 1 (all rows revealed) and scales the extra height;
     * lastNotificationTime is refreshed whenever a row is added or a live row updates, which keeps
     * the island open.
     */
    private float islandExpansion = 0.0f;
    private long lastNotificationTime = 0;

    private float toggleButtonAnimation = 0.0f;
    private float rainbowHue = 0.0f;
    private float globalAnimationTime = 0.0f;

    /**
     * Last seen enabled state per module name, compared on each tick to detect toggles.
     */
    private final Map<String, Boolean> moduleStates = new HashMap<>();

    /**
     * A worldJoinTime of 0 means no join has been recorded since the last reset; for GRACE_PERIOD
     * milliseconds after a join, toggles are absorbed into moduleStates instead of producing
     * notifications.
     */
    private long worldJoinTime = 0;
    private boolean gracePeriodActive = false;
    private static final long GRACE_PERIOD = 3000;

    /**
     * renderDynamicIsland sets targetIslandWidth, updateIslandWidthAnimation moves
     * currentIslandWidth toward it, and the progress field is the elastic curve's input, reset to
     * 0 on every new target.
     */
    private float targetIslandWidth = 0;
    private float currentIslandWidth = 0;
    private float islandWidthAnimationProgress = 0f;

    /**
     * Timeline state for the welcome popup; hasShownWelcomeThisWorld blocks a second popup until
     * resetAllStates clears it.
     */
    private boolean welcomePopupShowing = false;
    private long welcomePopupStartTime = 0;
    private static final long WELCOME_POPUP_DURATION = 5000;
    private float welcomePopupAlpha = 0f;
    private float welcomePopupYOffset = 0f;
    private float welcomePopupScale = 1f;
    private boolean hasShownWelcomeThisWorld = false;

    /**
     * Prevents this instance from being registered on or unregistered from the Forge bus twice.
     */
    private boolean isForgeEventRegistered = false;

    /**
     * The target mouse values are raw window pixels with Y growing downward, mouseX and mouseY
     * trail them, and the parallax offsets are the eased pixel shifts applied to both panels.
     */
    private float mouseX = 0f;
    private float mouseY = 0f;
    private float targetMouseX = 0f;
    private float targetMouseY = 0f;
    private float parallaxOffsetX = 0f;
    private float parallaxOffsetY = 0f;

    /**
     * Empty marker objects: a non-null reference means the matching row is shown, and the island
     * height, width and draw order all test these references.
     */
    private ScaffoldNotification scaffoldNotification = null;
    private HealthWarningNotification healthWarning = null;
    private BlinkTicksNotification blinkTicksNotification = null;
    private BedNukerNotification bedNukerNotification = null;

    /**
     * scaffoldMaxBlocks is the highest block count seen since Scaffold was last turned on, so the
     * bar shows the share of that peak still left; the displayed progress trails the target by
     * scaffoldProgressAnimationSpeed per tick.
     */
    private int scaffoldBlockCount = 0;
    private int scaffoldMaxBlocks = 0;
    private float scaffoldDisplayedProgress = 0f;
    private float scaffoldTargetProgress = 0f;
    private float scaffoldProgressAnimationSpeed = 0.1f;
    private ItemStack scaffoldCurrentItem = null;
    private boolean scaffoldWasEnabled = false;

    /**
     * healthWarningActive makes the warning edge-triggered: a new marker is created only on the
     * update where health first drops to the threshold.
     */
    private boolean healthWarningActive = false;
    private long lastHealthWarningTime = 0;
    private static final long HEALTH_WARNING_COOLDOWN = 5000;

    private long lastBlinkTicksUpdate = 0;
    private long currentBlinkTicks = 0;
    /**
     * Fallback maximum, used when the Blink module's ticks setting can't be read; it divides
     * currentBlinkTicks to give the bar fraction.
     */
    private int blinkMaxTicks = 200;
    private float blinkDisplayedProgress = 0f;
    private float blinkTargetProgress = 0f;

    private float bedNukerDisplayedProgress = 0f;
    private float bedNukerTargetProgress = 0f;
    private ItemStack bedNukerCurrentItem = null;
    private boolean bedNukerWasEnabled = false;
    /**
     * The BedNuker row counts toward height, width and drawing only while bedNukerBreaking is
     * true, even when its marker exists.
     */
    private boolean bedNukerBreaking = false;

    /**
     * Player list snapshot, rebuilt at most once per PLAYER_LIST_UPDATE_INTERVAL milliseconds, or
     * on any render where it is empty.
     */
    private List<NetworkPlayerInfo> cachedPlayerList = new ArrayList<>();
    private long lastPlayerListUpdate = 0;
    private static final long PLAYER_LIST_UPDATE_INTERVAL = 1000;

    public DynamicIsland() {
        super("DynamicIsland", true, false);
        initStateVariables();
        // When isEnabled() already reports true during construction, the Forge listener is
        // registered here; the flag keeps a later onEnabled from registering it a second time.
        if (this.isEnabled()) {
            registerForgeEvents();
        }
    }

    @Override
    public void onEnabled() {
        // States are reset before updateAnimations, so the first easing step starts from the
        // near-zero alpha and scale and the island fades in rather than appearing at once.
        resetAllStates();
        updateAnimations();
        registerForgeEvents();
    }

    @Override
    public void onDisabled() {
        // Unregistering stops the Forge overlay handlers; they also check isEnabled, so drawing
        // stops even if unregistering throws.
        clearAllNotifications();
        unregisterForgeEvents();
    }

    /**
     * Runs before the vanilla player list is drawn, ahead of default-priority handlers; cancelling
     * only while the key is held lets renderTabList take its place.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onRenderGameOverlayPre(RenderGameOverlayEvent.Pre event) {
        if (!this.isEnabled())
            return;

        if (event.type == RenderGameOverlayEvent.ElementType.PLAYER_LIST) {
            boolean shouldShowCustomTab = tabListEnabled.getValue() && tabKeyPressed;
            if (shouldShowCustomTab) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onRenderGameOverlayPost(RenderGameOverlayEvent.Post event) {
        if (!this.isEnabled())
            return;
        // Skips all drawing while mc.field_71474_y.field_74330_P is true.
        if (mc.field_71474_y.field_74330_P)
            return;

        // Post fires once per overlay element; limiting the work to ALL draws the island once per
        // frame.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL)
            return;

        ScaledResolution sr = getScaledResolution();
        if (sr == null)
            return;

        // The popup is drawn first so the island lands on top of it; the updates that follow run
        // per frame here and in onRender2D, so fades advance at frame rate, not at tick rate.
        renderWelcomePopup(sr);
        updateAnimations();
        updateModuleNotifications();
        updateIslandExpansion();

        renderDynamicIsland(sr);

        if (tabListEnabled.getValue()) {
            renderTabList(sr);
        }
    }

    @EventTarget
    public void onTick(TickEvent event) {
        if (!this.isEnabled())
            return;
        if (event.getType() != EventType.POST)
            return;

        try {
            handleWorldJoin();

            // When the grace period ends, states are recorded again, so toggles made during it are
            // not reported on the next tick.
            if (gracePeriodActive && System.currentTimeMillis() - worldJoinTime >= GRACE_PERIOD) {
                gracePeriodActive = false;
                initializeModuleStates();
            }

            // updateAll runs after the grace check; an exception from any step is caught and
            // dropped, which skips the remaining steps for that tick.
            updateAll();
        } catch (Exception ignored) {
        }
    }

    @EventTarget
    public void onRender2D(Render2DEvent event) {
        if (!this.isEnabled())
            return;

        // A second per-frame update path; when both this event and the Forge overlay post fire in
        // a frame, these easing steps run twice.
        updateAnimations();
        updateModuleNotifications();
        updateIslandExpansion();
    }

    private void initStateVariables() {
        // 0.01 is exactly the skip threshold in renderDynamicIsland, so nothing is drawn until the
        // first updateAnimations step lifts alpha to 0.109 (0.01 + 0.99 × 0.1 at speed 1) and
        // scale to about 0.159.
        this.islandAlpha = 0.01f;
        this.tabListAlpha = 0.0f;
        this.islandScale = 0.01f;
        this.tabListScale = 0.0f;
    }

    private void resetAllStates() {
        initStateVariables();
        this.globalAnimationTime = 0.0f;
        this.rainbowHue = 0.0f;
        this.toggleButtonAnimation = 0.0f;
        this.islandExpansion = 0.0f;
        this.islandWidthAnimationProgress = 0f;
        this.currentIslandWidth = 0f;
        this.targetIslandWidth = 0f;
        this.parallaxOffsetX = 0f;
        this.parallaxOffsetY = 0f;
        clearAllNotifications();
        this.scaffoldMaxBlocks = 0;
        this.scaffoldBlockCount = 0;
        this.scaffoldTargetProgress = 0f;
        this.scaffoldDisplayedProgress = 0f;
        this.scaffoldCurrentItem = null;
        this.scaffoldWasEnabled = false;
        this.healthWarningActive = false;
        this.lastHealthWarningTime = 0;
        this.currentBlinkTicks = 0;
        this.lastBlinkTicksUpdate = 0;
        this.blinkMaxTicks = 200;
        this.blinkTargetProgress = 0f;
        this.blinkDisplayedProgress = 0f;
        this.bedNukerTargetProgress = 0f;
        this.bedNukerDisplayedProgress = 0f;
        this.bedNukerCurrentItem = null;
        this.bedNukerWasEnabled = false;
        this.bedNukerBreaking = false;
        // lastX and lastZ are seeded from the current position when one exists, so the first speed
        // sample doesn't measure the distance from the origin.
        if (mc.field_71439_g != null) {
            this.lastX = mc.field_71439_g.field_70165_t;
            this.lastZ = mc.field_71439_g.field_70161_v;
        }
        // Clearing worldJoinTime lets the next tick with a world count as a fresh join, restart
        // the grace period and allow the welcome popup again.
        this.worldJoinTime = 0;
        this.gracePeriodActive = false;
        this.welcomePopupShowing = false;
        this.welcomePopupYOffset = 0f;
        this.welcomePopupAlpha = 0f;
        this.welcomePopupScale = 1f;
        this.hasShownWelcomeThisWorld = false;
        // Records every other module's current state, so toggles made before enabling don't show
        // notifications.
        initializeModuleStates();
        this.cachedPlayerList.clear();
        this.lastPlayerListUpdate = 0;
    }

    private void clearAllNotifications() {
        this.activeNotifications.clear();
        this.scaffoldNotification = null;
        this.healthWarning = null;
        this.blinkTicksNotification = null;
        this.bedNukerNotification = null;
    }

    private void registerForgeEvents() {
        if (!isForgeEventRegistered) {
            try {
                // On an exception the flag stays false, so the next call retries.
                MinecraftForge.EVENT_BUS.register(this);
                isForgeEventRegistered = true;
            } catch (Exception ignored) {
            }
        }
    }

    private void unregisterForgeEvents() {
        if (isForgeEventRegistered) {
            try {
                MinecraftForge.EVENT_BUS.unregister(this);
                isForgeEventRegistered = false;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Counts and states are refreshed before updateProgressAnimations, so each bar eases toward
     * this tick's target.
     */
    private void updateAll() {
        updateMovementSpeed();
        updateTabState();
        checkModuleStateChanges();
        updateToggleButtonAnimation();
        updateRainbowHue();
        updateIslandWidthAnimation();
        updateWelcomePopup();
        updateMousePosition();
        updateParallaxEffect();

        updateScaffoldNotification();
        updateHealthWarning();
        updateBlinkTicks();
        updateBedNukerNotification();

        updateProgressAnimations();

        this.globalAnimationTime += 0.05f * animationSpeed.getValue();
        if (this.globalAnimationTime > 100.0f)
            this.globalAnimationTime = 0;
    }

    private void updateProgressAnimations() {
        updateScaffoldProgressAnimation();
        updateBlinkProgressAnimation();
        updateBedNukerProgressAnimation();
    }

    private void handleWorldJoin() {
        if (mc.field_71439_g != null && mc.field_71441_e != null) {
            // Runs only while worldJoinTime is 0; the timestamp then stays until resetAllStates,
            // so later world changes during the same enable don't restart the grace period.
            if (this.worldJoinTime == 0) {
                this.worldJoinTime = System.currentTimeMillis();
                this.gracePeriodActive = true;
                this.hasShownWelcomeThisWorld = false;
                startWelcomePopup();
            }
        }
    }

    private void startWelcomePopup() {
        // Any of the three conditions blocks a start; the starting Y offset of 20 and scale of 0.8
        // equal the first stage's values at progress 0.
        if (!welcomeAnimationEnabled.getValue() || welcomePopupShowing || hasShownWelcomeThisWorld) {
            return;
        }
        welcomePopupShowing = true;
        welcomePopupStartTime = System.currentTimeMillis();
        welcomePopupAlpha = 0f;
        welcomePopupYOffset = 20f;
        welcomePopupScale = 0.8f;
        hasShownWelcomeThisWorld = true;
    }

    private void updateWelcomePopup() {
        if (!welcomePopupShowing)
            return;

        long elapsed = System.currentTimeMillis() - welcomePopupStartTime;
        if (elapsed > WELCOME_POPUP_DURATION) {
            welcomePopupShowing = false;
            return;
        }

        // progress runs 0 to 1 over 5000 ms: the first 20% (1000 ms) eases in, up to 80% holds
        // steady, and the last 1000 ms fades out while rising 30 px and shrinking to 0.9.
        float progress = (float) elapsed / WELCOME_POPUP_DURATION;

        if (progress < 0.2f) {
            float stageProgress = progress / 0.2f;
            welcomePopupAlpha = easeOutCubic(stageProgress);
            welcomePopupYOffset = 20f * (1f - easeOutCubic(stageProgress));
            // easeOutBack overshoots 1, so the scale briefly exceeds 1: at a stage progress of 0.7
            // it returns about 1.080, giving 0.8 + 0.2 × 1.080 ≈ 1.016.
            welcomePopupScale = 0.8f + 0.2f * easeOutBack(stageProgress);
        } else if (progress < 0.8f) {
            welcomePopupAlpha = 1f;
            welcomePopupYOffset = 0f;
            welcomePopupScale = 1f;
        } else {
            float stageProgress = (progress - 0.8f) / 0.2f;
            welcomePopupAlpha = 1f - easeInCubic(stageProgress);
            welcomePopupYOffset = -30f * easeInCubic(stageProgress);
            welcomePopupScale = 1f - 0.1f * easeInCubic(stageProgress);
        }
    }

    private void renderWelcomePopup(ScaledResolution sr) {
        if (!welcomePopupShowing || !welcomeAnimationEnabled.getValue() || mc.field_71439_g == null)
            return;

        String username = mc.field_71439_g.func_70005_c_();
        String welcomeText = "Welcome to SynapseLite, " + username + ".";

        int textWidth = mc.field_71466_p.func_78256_a(welcomeText);
        float centerX = sr.func_78326_a() / 2.0f;
        float centerY = (sr.func_78328_b() / 2.0f) + welcomePopupYOffset;

        float padding = 20;
        float backgroundWidth = textWidth + padding * 2;
        float backgroundHeight = 40;
        float cornerRadius = 10;

        // Pushing the attributes and the matrix keeps the translate, scale and state changes made
        // here from leaking into the rest of the overlay.
        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);

        // Translating to the centre and then scaling makes the popup grow and shrink about its
        // middle, so every shape below is drawn around the origin.
        GL11.glTranslatef(centerX, centerY, 0);
        GL11.glScalef(welcomePopupScale, welcomePopupScale, 1.0f);

        RenderUtil.enableRenderState();
        // The background alpha byte 0xCC (204) is scaled by the popup alpha: at 0.5 it becomes
        // 102.
        RenderUtil.drawRoundedRect(
                -backgroundWidth / 2,
                -backgroundHeight / 2,
                backgroundWidth,
                backgroundHeight,
                applyAlpha(0xCC000000, welcomePopupAlpha),
                cornerRadius);
        RenderUtil.disableRenderState();

        // Moving 1 unit along Z keeps the text in front of the rectangle.
        GL11.glTranslatef(0, 0, 1.0f);

        mc.field_71466_p.func_175065_a(
                welcomeText,
                -textWidth / 2,
                -4,
                applyAlpha(0xFFFFFFFF, welcomePopupAlpha),
                false);

        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    private void checkModuleStateChanges() {
        if (!moduleNotificationsEnabled.getValue())
            return;

        // During the grace period states are only recorded, so modules restored at join don't each
        // spawn a notification.
        if (gracePeriodActive) {
            initializeModuleStates();
            return;
        }

        for (Module module : Myau.moduleManager.modules.values()) {
            if (module == this)
                continue;

            String moduleName = module.getName();
            boolean currentState = module.isEnabled();
            Boolean previousState = moduleStates.get(moduleName);

            // A module with no previous entry is only recorded, never reported, so modules seen
            // for the first time stay silent.
            if (previousState != null && previousState != currentState) {
                addModuleNotification(moduleName, currentState);
            }
            moduleStates.put(moduleName, currentState);
        }
    }

    private void addModuleNotification(String moduleName, boolean enabled) {
        // Keeps at most one notification per module name: a repeated toggle refreshes the existing
        // row instead of stacking another.
        for (ModuleNotification notification : this.activeNotifications) {
            if (notification.moduleName.equals(moduleName)) {
                notification.updateState(enabled);
                this.lastNotificationTime = System.currentTimeMillis();
                return;
            }
        }
        ModuleNotification notification = new ModuleNotification(moduleName, enabled);
        this.activeNotifications.add(notification);
        this.lastNotificationTime = System.currentTimeMillis();
    }

    private void updateModuleNotifications() {
        // Ages every row first, then prunes those whose fade has finished; both steps run on each
        // render call.
        this.activeNotifications.forEach(ModuleNotification::update);
        this.activeNotifications.removeIf(ModuleNotification::shouldRemove);
    }

    private void initializeModuleStates() {
        if (Myau.moduleManager == null)
            return;

        // This module is skipped so its own toggle is never tracked.
        for (Module module : Myau.moduleManager.modules.values()) {
            if (module != this) {
                this.moduleStates.put(module.getName(), module.isEnabled());
            }
        }
    }

    private void updateAnimations() {
        // The island always eases toward fully shown; only the tab list has a hide target.
        this.islandAlpha = smoothLerp(this.islandAlpha, 1.0f, 0.1f * animationSpeed.getValue());
        this.islandScale = smoothLerp(this.islandScale, 1.0f, 0.15f * animationSpeed.getValue());

        // The tab list stays visible while the key is held and for 2000 ms after the last tick it
        // was seen held.
        boolean shouldShowTab = tabListEnabled.getValue() &&
                (tabKeyPressed || (System.currentTimeMillis() - tabKeyPressTime < TAB_DISPLAY_DURATION));
        this.tabListAlpha = smoothLerp(this.tabListAlpha, shouldShowTab ? 1.0f : 0.0f, 0.08f * animationSpeed.getValue());
        this.tabListScale = smoothLerp(this.tabListScale, shouldShowTab ? 1.0f : 0.0f, 0.1f * animationSpeed.getValue());
    }

    private void updateToggleButtonAnimation() {
        this.toggleButtonAnimation = (this.toggleButtonAnimation
                + 0.04f * animationSpeed.getValue()) % 1.0f;
    }

    /**
     * The hue wraps at 1.0 through the modulo; at speed 1 a full colour cycle takes about 334
     * updates (1 / 0.003).
     */
    private void updateRainbowHue() {
        this.rainbowHue = (this.rainbowHue
                + 0.003f * animationSpeed.getValue()) % 1.0f;
    }

    private void updateTabState() {
        // The held state is polled once per tick, so the linger period is measured from the last
        // tick on which the key was held.
        tabKeyPressed = mc.field_71474_y.field_74321_H.func_151470_d();
        if (tabKeyPressed) {
            tabKeyPressTime = System.currentTimeMillis();
        }
    }

    private void updateMovementSpeed() {
        if (mc.field_71439_g == null)
            return;
        long currentTime = System.currentTimeMillis();
        // Samples at most every 100 ms; between samples currentSpeed is unchanged.
        if (currentTime - this.lastUpdateTime > 100) {
            double deltaX = mc.field_71439_g.field_70165_t - this.lastX;
            double deltaZ = mc.field_71439_g.field_70161_v - this.lastZ;
            double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
            // Example: 0.5 blocks in 0.1 s gives 5 b/s, and from 0 the smoothed value becomes 0 ×
            // 0.7 + 5 × 0.3 = 1.5. On the first call lastUpdateTime is 0, so the divisor is the
            // whole epoch time and the sample is near zero.
            double timeDiff = (currentTime - this.lastUpdateTime) / 1000.0;
            float instantSpeed = (float) (horizontalDistance / timeDiff);
            this.currentSpeed = this.currentSpeed * 0.7f + instantSpeed * 0.3f;
            this.lastX = mc.field_71439_g.field_70165_t;
            this.lastZ = mc.field_71439_g.field_70161_v;
            this.lastUpdateTime = currentTime;
        }
    }

    private void updateIslandExpansion() {
        long currentTime = System.currentTimeMillis();

        // Expands only when some row exists and either a module toggle happened within
        // NOTIFICATION_DURATION or a live row (scaffold, health, blink or a breaking BedNuker) is
        // present; a live row alone satisfies both halves.
        boolean shouldExpand =
                (!this.activeNotifications.isEmpty() ||
                        scaffoldNotification != null ||
                        healthWarning != null ||
                        blinkTicksNotification != null ||
                        (bedNukerNotification != null && bedNukerBreaking))
                        &&
                        (currentTime - this.lastNotificationTime < NOTIFICATION_DURATION ||
                                scaffoldNotification != null ||
                                healthWarning != null ||
                                blinkTicksNotification != null ||
                                (bedNukerNotification != null && bedNukerBreaking));

        float targetExpansion = shouldExpand ? 1.0f : 0.0f;

        // Stops once within 0.001 of the target. Each step moves delta × 0.08 × speed (0.3 with
        // animations off), and near the end a further 12% of the pre-step delta is added: at 0.96
        // toward 1, delta 0.04 gives 0.96 + 0.0032 + 0.0048 = 0.968.
        if (Math.abs(this.islandExpansion - targetExpansion) > 0.001f) {
            float delta = targetExpansion - this.islandExpansion;
            float animationFactor = animationsEnabled.getValue() ? 0.08f : 0.3f;
            this.islandExpansion += delta * animationFactor * animationSpeed.getValue();
            if (Math.abs(delta) < 0.05f) {
                this.islandExpansion += delta * 0.12f;
            }
        }
    }

    private void updateIslandWidthAnimation() {
        if (Math.abs(currentIslandWidth - targetIslandWidth) > 0.1f) {
            // Progress climbs 0.06 per tick at speed 1, and each tick closes the gap by
            // easeOutElastic(progress): 0.06 gives about 0.796, or 80% of the gap, while 0.12
            // gives about 1.35 and overshoots past the target. Within 0.1 px the width snaps to
            // the target and progress resets.
            islandWidthAnimationProgress = Math.min(1f, islandWidthAnimationProgress + 0.06f * animationSpeed.getValue());
            currentIslandWidth += (targetIslandWidth - currentIslandWidth) * easeOutElastic(islandWidthAnimationProgress);
        } else {
            islandWidthAnimationProgress = 0f;
            currentIslandWidth = targetIslandWidth;
        }
    }

    private void updateMousePosition() {
        try {
            targetMouseX = Mouse.getX();
            // LWJGL reports Y from the bottom of the window, so subtracting it from
            // mc.field_71440_d makes Y grow downward.
            targetMouseY = mc.field_71440_d - Mouse.getY();
            // Each tick closes 30% of the gap; if Mouse throws, the old values are kept.
            mouseX += (targetMouseX - mouseX) * 0.3f;
            mouseY += (targetMouseY - mouseY) * 0.3f;
        } catch (Exception ignored) {
        }
    }

    private void updateParallaxEffect() {
        if (parallaxEffectEnabled.getValue()) {
            // The target offset is 1% of the cursor's distance from the midpoint of
            // mc.field_71443_c times the strength: 200 px right of it at strength 2 gives 4 px,
            // approached by 10% of the gap per tick.
            float targetParallaxX = (targetMouseX - mc.field_71443_c / 2.0f) * 0.01f * parallaxStrength.getValue();
            float targetParallaxY = (targetMouseY - mc.field_71440_d / 2.0f) * 0.01f * parallaxStrength.getValue();
            parallaxOffsetX += (targetParallaxX - parallaxOffsetX) * 0.1f;
            parallaxOffsetY += (targetParallaxY - parallaxOffsetY) * 0.1f;
        } else {
            // Turning the effect off snaps both offsets to zero.
            parallaxOffsetY = 0f;
            parallaxOffsetX = 0f;
        }
    }

    private ScaledResolution getScaledResolution() {
        try {
            // A failed construction yields null, which the overlay handler treats as a reason to
            // skip the frame.
            return new ScaledResolution(mc);
        } catch (Exception e) {
            return null;
        }
    }

    private void renderDynamicIsland(ScaledResolution sr) {
        if (this.islandAlpha <= 0.01f && this.islandScale <= 0.01f)
            return;

        // The title switch waits until expansion passes 0.01, so the normal content stays until
        // the island has started to grow.
        boolean hasNotifications = this.islandExpansion > 0.01f &&
                (!this.activeNotifications.isEmpty() || scaffoldNotification != null || healthWarning != null ||
                        blinkTicksNotification != null || (bedNukerNotification != null && bedNukerBreaking));
        String displayText = hasNotifications ? "SynapseLite" : buildNormalIslandText();
        int textWidth = mc.field_71466_p.func_78256_a(displayText);

        float newTargetWidth = calculateIslandWidth(hasNotifications, sr, textWidth);
        // The width is first capped at 70% of the scaled screen width, then raised to at least the
        // title width plus 40, so the title wins when the two conflict.
        newTargetWidth = Math.min(newTargetWidth, sr.func_78326_a() * 0.7f);
        newTargetWidth = Math.max(newTargetWidth, textWidth + 40);

        // Only changes above 1 px restart the elastic animation; smaller jitter, such as a
        // changing FPS digit, leaves the target alone.
        if (Math.abs(this.targetIslandWidth - newTargetWidth) > 1f) {
            this.targetIslandWidth = newTargetWidth;
            this.islandWidthAnimationProgress = 0f;
        }
        // Before the width animation has produced a value, the target is used directly so the
        // first frame isn't drawn at zero width.
        float width = this.currentIslandWidth > 0.1f ? this.currentIslandWidth : newTargetWidth;

        float baseHeight = 25.0f;
        float notificationHeight = calculateNotificationHeight();
        // Example: two rows give 50 px of row height, so at an expansion of 0.5 the island is 25 +
        // 25 = 50 px tall.
        float expandedHeight = baseHeight + (notificationHeight * this.islandExpansion);

        // The island moves by half of the parallax offset, while the tab list moves by all of it.
        float x = (sr.func_78326_a() - width) / 2.0f + parallaxOffsetX * 0.5f;
        float y = 10.0f + parallaxOffsetY * 0.5f;
        float radius = 12.0f;

        int bgOpacity = backgroundOpacity.getValue();

        GL11.glPushMatrix();
        float centerX = x + width / 2.0f;
        float centerY = y + expandedHeight / 2.0f;
        // Translate, scale, translate back: this scales about the island's centre, so the pop-in
        // grows from the middle.
        GL11.glTranslatef(centerX, centerY, 0);
        GL11.glScalef(this.islandScale, this.islandScale, 1.0f);
        GL11.glTranslatef(-centerX, -centerY, 0);
        RenderUtil.enableRenderState();
        RenderUtil.drawRoundedRect(x, y, width, expandedHeight,
                applyAlpha(0xFF000000, this.islandAlpha * (bgOpacity / 255.0f)), radius);
        RenderUtil.disableRenderState();

        if (hasNotifications) {
            mc.field_71466_p.func_175065_a(
                    displayText,
                    x + (width - textWidth) / 2.0f,
                    y + (baseHeight - 8.0f) / 2.0f,
                    applyAlpha(getTextColor(rainbowTextEnabled.getValue()), this.islandAlpha),
                    false);
            // Rows start below the 25 px title strip and receive only the height revealed so far.
            renderNotificationsInIsland(x, y + baseHeight, width, notificationHeight * this.islandExpansion);
        } else {
            renderNormalIslandContent(x, y, width, baseHeight);
        }
        GL11.glPopMatrix();
    }

    private float calculateNotificationHeight() {
        float height = 0f;
        // Each row is 25 px; the same presence checks appear in renderNotificationsInIsland and
        // calculateIslandWidth, and they must agree so the background fits the rows drawn.
        height += this.activeNotifications.size() * 25.0f;

        if (scaffoldNotification != null) {
            height += 25.0f;
        }

        if (healthWarning != null) {
            height += 25.0f;
        }

        if (blinkTicksNotification != null) {
            height += 25.0f;
        }

        if (bedNukerNotification != null && bedNukerBreaking) {
            height += 25.0f;
        }

        return height;
    }

    private float calculateIslandWidth(boolean hasNotifications, ScaledResolution sr, int textWidth) {
        if (hasNotifications) {
            int maxNotificationWidth = 0;
            int maxButtonWidth = 0;

            for (ModuleNotification notification : this.activeNotifications) {
                maxNotificationWidth = Math.max(maxNotificationWidth,
                        mc.field_71466_p.func_78256_a(notification.getTitle()));
                // Any module notification reserves 52 px for the toggle button column.
                maxButtonWidth = Math.max(maxButtonWidth, 52);
            }

            if (scaffoldNotification != null) {
                // Live rows reserve width from fixed sample strings plus room for their icon and
                // bar, so the island doesn't resize as their numbers change.
                maxNotificationWidth = Math.max(maxNotificationWidth,
                        mc.field_71466_p.func_78256_a("Scaffold Blocks: 999/999") + 40);
            }

            if (healthWarning != null) {
                maxNotificationWidth = Math.max(maxNotificationWidth,
                        mc.field_71466_p.func_78256_a("Low Health!") + 40);
            }

            if (blinkTicksNotification != null) {
                maxNotificationWidth = Math.max(maxNotificationWidth,
                        mc.field_71466_p.func_78256_a("Blink") + 100);
            }

            if (bedNukerNotification != null && bedNukerBreaking) {
                maxNotificationWidth = Math.max(maxNotificationWidth,
                        mc.field_71466_p.func_78256_a("BedNuker") + 100);
            }

            // Example: a widest title of 120 px with a button gives 120 + 52 + 60 = 232 px, unless
            // the island title plus 40 is wider.
            return Math.max(textWidth + 40.0f, maxNotificationWidth + maxButtonWidth + 60.0f);
        } else {
            return calculateNormalIslandWidth();
        }
    }

    private float calculateNormalIslandWidth() {
        String time = getCurrentTime();
        String fps = "FPS: " + Minecraft.func_175610_ah();
        String speed = String.format("%.1fb/s", this.currentSpeed);
        String pingInfo = getPingInfo();

        int clientNameWidth = mc.field_71466_p.func_78256_a("SynapseLite");
        int separatorWidth = mc.field_71466_p.func_78256_a(" | ");
        int timeWidth = mc.field_71466_p.func_78256_a(time);
        int fpsWidth = mc.field_71466_p.func_78256_a(fps);
        int speedWidth = mc.field_71466_p.func_78256_a(speed);
        int pingWidth = mc.field_71466_p.func_78256_a(pingInfo);

        // Three separators join the four left segments; the extra 50 px covers the padding and the
        // gap before the right-aligned ping.
        return clientNameWidth + separatorWidth * 3 + timeWidth + fpsWidth + speedWidth + pingWidth + 50.0f;
    }

    private void renderNormalIslandContent(float x, float y, float width, float height) {
        String pingInfo = getPingInfo();
        int pingWidth = mc.field_71466_p.func_78256_a(pingInfo);
        // The ping is right-aligned 12 px in from the edge and coloured from its own text.
        float pingX = x + width - pingWidth - 12.0f;
        mc.field_71466_p.func_175065_a(pingInfo, pingX, y + (height - 8.0f) / 2.0f,
                applyAlpha(getPingColor(pingInfo), this.islandAlpha), false);

        String[] parts = {
                "SynapseLite",
                getCurrentTime(),
                "FPS: " + Minecraft.func_175610_ah(),
                String.format("%.1fb/s", this.currentSpeed)
        };

        StringBuilder display = new StringBuilder();
        int currentWidth = 0;
        boolean first = true;
        // Room left for the segments after the ping, the 12 px left inset and the 12 px gap before
        // the ping.
        float availableWidth = width - pingWidth - 24.0f;

        for (String part : parts) {
            if (part != null) {
                int partWidth = mc.field_71466_p.func_78256_a(part);
                // The first segment is always appended; each later one is added only if it and its
                // separator fit, and the loop stops at the first that doesn't, so segments drop
                // from the end first.
                if (!first) {
                    int sepWidth = mc.field_71466_p.func_78256_a(" | ");
                    if (currentWidth + sepWidth + partWidth > availableWidth) {
                        break;
                    }
                    display.append(" | ");
                    currentWidth += sepWidth;
                }
                display.append(part);
                currentWidth += partWidth;
                first = false;
            }
        }

        if (display.length() > 0) {
            mc.field_71466_p.func_175065_a(display.toString(), x + 12.0f, y + (height - 8.0f) / 2.0f,
                    applyAlpha(getTextColor(rainbowTextEnabled.getValue()), this.islandAlpha), false);
        }
    }

    private void renderNotificationsInIsland(float x, float y, float width, float totalHeight) {
        int totalItems = this.activeNotifications.size() +
                (scaffoldNotification != null ? 1 : 0) +
                (healthWarning != null ? 1 : 0) +
                (blinkTicksNotification != null ? 1 : 0) +
                (bedNukerNotification != null && bedNukerBreaking ? 1 : 0);

        if (totalItems == 0)
            return;

        float currentY = y;

        // Draw order from top to bottom: health, blink, breaking BedNuker, scaffold, then module
        // toggles, each 25 px tall.
        if (healthWarning != null) {
            renderHealthWarningItem(x, currentY, width, 25.0f);
            currentY += 25.0f;
        }

        if (blinkTicksNotification != null) {
            renderBlinkTicksItem(x, currentY, width, 25.0f);
            currentY += 25.0f;
        }

        if (bedNukerNotification != null && bedNukerBreaking) {
            renderBedNukerItem(x, currentY, width, 25.0f);
            currentY += 25.0f;
        }

        if (scaffoldNotification != null) {
            renderScaffoldNotificationItem(x, currentY, width, 25.0f);
            currentY += 25.0f;
        }

        for (ModuleNotification notification : this.activeNotifications) {
            // Fully faded entries that haven't been pruned yet are skipped.
            if (notification.shouldRemove())
                continue;
            renderNotificationItem(notification, x, currentY, width, 25.0f);
            currentY += 25.0f;
        }
    }

    private void renderHealthWarningItem(float x, float y, float width, float height) {
        float padding = 12.0f;
        String text = "Low Health!";

        int textColor = getHealthColor();

        mc.field_71466_p.func_175065_a(text, x + padding + 24.0f,
                y + (height - 8.0f) / 2.0f,
                applyAlpha(textColor, 1.0f), false);

        // The icon sits at the left padding, and the text starts 24 px further right to leave room
        // for it.
        renderHeartIcon(x + padding, y + (height - 16.0f) / 2.0f, 1.0f);
    }

    private void renderBlinkTicksItem(float x, float y, float width, float height) {
        float padding = 12.0f;
        String text = "Blink";

        int textWidth = mc.field_71466_p.func_78256_a(text);
        mc.field_71466_p.func_175065_a(text, x + padding + 24.0f,
                y + (height - 8.0f) / 2.0f,
                applyAlpha(0xFFFFFFFF, 1.0f), false);

        renderBlinkIcon(x + padding, y + (height - 16.0f) / 2.0f, 1.0f);

        float progressBarWidth = 60.0f;
        // The bar starts 10 px after the label text.
        float progressBarX = x + padding + 24.0f + textWidth + 10.0f;
        float progressBarY = y + (height - 8.0f) / 2.0f;

        renderBlinkProgressBar(progressBarX, progressBarY, progressBarWidth, 8.0f, 1.0f);
    }

    private void renderBedNukerItem(float x, float y, float width, float height) {
        float padding = 12.0f;
        String text = "BedNuker";

        int textWidth = mc.field_71466_p.func_78256_a(text);
        mc.field_71466_p.func_175065_a(text, x + padding + 24.0f,
                y + (height - 8.0f) / 2.0f,
                applyAlpha(0xFFFFFFFF, 1.0f), false);

        float iconX = x + padding;
        float iconY = y + (height - 16.0f) / 2.0f;

        // Falls back to a text glyph when no target item has been resolved.
        if (bedNukerCurrentItem != null) {
            renderItemIcon(bedNukerCurrentItem, iconX, iconY, 1.0f);
        } else {
            renderDefaultIcon(iconX, iconY, 1.0f);
        }

        float progressBarWidth = 60.0f;
        float progressBarX = x + padding + 24.0f + textWidth + 10.0f;
        float progressBarY = y + (height - 8.0f) / 2.0f;

        renderBedNukerProgressBar(progressBarX, progressBarY, progressBarWidth, 8.0f, 1.0f);
    }

    private void renderScaffoldNotificationItem(float x, float y, float width, float height) {
        float padding = 12.0f;

        String text = String.format("Scaffold: %d/%d", scaffoldBlockCount, scaffoldMaxBlocks);
        int textWidth = mc.field_71466_p.func_78256_a(text);

        float minProgressBarWidth = 40.0f;
        float maxProgressBarWidth = 80.0f;
        // Space left for the bar after both paddings, 44 px for the icon and gaps, the label and
        // 10 px; the bar width is then clamped to 40..80 px.
        float availableWidth = width - padding * 2 - 44.0f - textWidth - 10.0f;
        float progressBarWidth = Math.min(maxProgressBarWidth, Math.max(minProgressBarWidth, availableWidth));

        // When even 40 px won't fit, the label is trimmed until the label plus "..." fits within
        // the width minus 108 (44 + 40 + 24), stopping at 10 characters before the ellipsis.
        if (availableWidth < minProgressBarWidth) {
            float neededSpace = 44.0f + minProgressBarWidth + padding * 2;
            float maxTextWidth = width - neededSpace;

            if (textWidth > maxTextWidth) {
                while (textWidth > maxTextWidth && text.length() > 10) {
                    text = text.substring(0, text.length() - 1);
                    textWidth = mc.field_71466_p.func_78256_a(text + "...");
                }
                text = text + "...";
                textWidth = mc.field_71466_p.func_78256_a(text);
            }

            progressBarWidth = minProgressBarWidth;
        }

        mc.field_71466_p.func_175065_a(text, x + padding + 24.0f,
                y + (height - 8.0f) / 2.0f,
                applyAlpha(getTextColor(rainbowTextEnabled.getValue()), 1.0f), false);

        if (scaffoldCurrentItem != null) {
            renderItemIcon(scaffoldCurrentItem, x + padding, y + (height - 16.0f) / 2.0f, 1.0f);
        }

        // The bar sits 8 px after the label, using the trimmed label's width.
        float progressBarX = x + padding + 24.0f + textWidth + 8.0f;
        float progressBarY = y + (height - 8.0f) / 2.0f;
        renderScaffoldProgressBar(progressBarX, progressBarY, progressBarWidth, 8.0f, 1.0f);
    }

    private void renderNotificationItem(ModuleNotification notification, float x, float y, float width, float height) {
        // The notification's progress doubles as its alpha, so text and toggle fade together.
        float progress = notification.getProgress();
        float buttonWidth = 32.0f;
        float buttonHeight = 19.0f;

        String text = notification.getTitle();
        int textWidth = mc.field_71466_p.func_78256_a(text);
        float totalContentWidth = textWidth + buttonWidth + 20.0f;

        // The title is cut one character at a time, with no ellipsis, until it fits beside the 32
        // px button and margins, keeping at least 3 characters.
        if (totalContentWidth > width - 40.0f) {
            float availableWidth = width - buttonWidth - 40.0f;
            if (textWidth > availableWidth) {
                while (textWidth > availableWidth && text.length() > 3) {
                    text = text.substring(0, text.length() - 1);
                    textWidth = mc.field_71466_p.func_78256_a(text);
                }
            }
        }

        // Text and button are centred as one group: the text, a 10 px gap, then the 32 px button.
        float textX = x + (width - textWidth - buttonWidth - 20.0f) / 2.0f;

        mc.field_71466_p.func_175065_a(text, textX,
                y + (height - 8.0f) / 2.0f,
                applyAlpha(getTextColor(rainbowTextEnabled.getValue()), progress), false);
        renderToggleButton(textX + textWidth + 10.0f,
                y + (height - buttonHeight) / 2.0f,
                notification.enabled, progress, notification.getButtonAnimation());
    }

    private void renderTabList(ScaledResolution sr) {
        if (this.tabListAlpha <= 0.01f && this.tabListScale <= 0.01f)
            return;

        long currentTime = System.currentTimeMillis();
        // The cache is rebuilt once a second, or on every frame while it is empty.
        if (currentTime - lastPlayerListUpdate > PLAYER_LIST_UPDATE_INTERVAL || cachedPlayerList.isEmpty()) {
            updatePlayerListCache();
            lastPlayerListUpdate = currentTime;
        }

        if (cachedPlayerList.isEmpty())
            return;

        float padding = 12.0f;
        float columnWidth = 200.0f;
        int maxColumns = 4;
        float rowHeight = 12.0f;

        int totalPlayers = cachedPlayerList.size();
        // Rows per column fill 60% of the scaled height minus padding and title: at a height of
        // 240, (144 − 24 − 20) / 12 = 8 rows. A result of 0 or less falls back to 10.
        int maxRowsPerColumn = (int) ((sr.func_78328_b() * 0.6f - padding * 2 - 20.0f) / rowHeight);
        if (maxRowsPerColumn <= 0)
            maxRowsPerColumn = 10;

        // With 8 rows, 30 players need 4 columns; 50 would need 7, so the columns cap at 4 and the
        // rows become ceil(50 / 4) = 13.
        int columns = (int) Math.ceil((double) totalPlayers / maxRowsPerColumn);
        if (columns > maxColumns) {
            columns = maxColumns;
            maxRowsPerColumn = (int) Math.ceil((double) totalPlayers / columns);
        }

        int playersPerColumn = Math.min(maxRowsPerColumn, totalPlayers);

        float totalWidth = columns * columnWidth + padding * (columns + 1);
        // The height is capped at 60% of the screen; in the 50-player case 13 × 12 + 44 = 200
        // exceeds 144, and the overflow check in the loop stops the rows that don't fit.
        float totalHeight = Math.min(playersPerColumn * rowHeight + padding * 2 + 20.0f, sr.func_78328_b() * 0.6f);

        float islandX = (sr.func_78326_a() - totalWidth) / 2.0f + parallaxOffsetX;
        float islandY = (sr.func_78328_b() - totalHeight) / 3.0f + parallaxOffsetY;

        int bgOpacity = backgroundOpacity.getValue();

        GL11.glPushMatrix();
        float centerX = islandX + totalWidth / 2.0f;
        float centerY = islandY + totalHeight / 2.0f;
        GL11.glTranslatef(centerX, centerY, 0);
        GL11.glScalef(this.tabListScale, this.tabListScale, 1.0f);
        GL11.glTranslatef(-centerX, -centerY, 0);
        RenderUtil.enableRenderState();
        RenderUtil.drawRoundedRect(islandX, islandY, totalWidth, totalHeight,
                applyAlpha(0xFF000000, this.tabListAlpha * (bgOpacity / 255.0f)), 8.0f);
        RenderUtil.disableRenderState();
        String title = "Online (" + totalPlayers + ")";
        int titleWidth = mc.field_71466_p.func_78256_a(title);
        mc.field_71466_p.func_175065_a(title, islandX + (totalWidth - titleWidth) / 2.0f, islandY + padding - 2,
                applyAlpha(getTextColor(rainbowTextEnabled.getValue()), this.tabListAlpha), false);

        drawLine(islandX + padding, islandY + padding + 8.0f, totalWidth - padding * 2, 1.0f,
                applyAlpha(0x66FFFFFF, this.tabListAlpha));

        float contentY = islandY + padding + 20.0f;

        int playerIndex = 0;
        for (NetworkPlayerInfo playerInfo : cachedPlayerList) {
            if (playerInfo == null || playerIndex >= columns * playersPerColumn)
                break;

            // Players fill row by row: with 4 columns, index 5 lands in column 1, row 1.
            int col = playerIndex % columns;
            int row = playerIndex / columns;

            float playerX = islandX + padding + col * columnWidth;
            float playerY = contentY + row * rowHeight;

            // Stops at the first player whose row would cross the bottom padding; later players
            // aren't drawn.
            if (playerY + rowHeight > islandY + totalHeight - padding)
                break;

            renderPlayerInfo(playerInfo, playerX, playerY, columnWidth - padding, this.tabListAlpha);
            playerIndex++;
        }
        GL11.glPopMatrix();
    }

    private void updatePlayerListCache() {
        cachedPlayerList.clear();
        // Leaves the cache empty when no connection or player collection is available, and
        // renderTabList then draws nothing.
        if (mc.func_147114_u() == null || mc.func_147114_u().func_175106_d() == null)
            return;

        Collection<NetworkPlayerInfo> players = mc.func_147114_u().func_175106_d();
        if (players == null || players.isEmpty())
            return;
        cachedPlayerList.addAll(players);

        // Sorted ascending by func_178853_c, the value renderPlayerInfo prints with "ms", so the
        // lowest values come first.
        cachedPlayerList.sort(Comparator.comparingInt(NetworkPlayerInfo::func_178853_c));
    }

    private String getCurrentTime() {
        // A new formatter on each call gives 24-hour HH:mm in the default time zone.
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    private String getServerInfo() {
        // Keeps only the last two dot-separated labels, so "a.b.c" becomes "b.c"; text without a
        // dot is returned whole.
        if (mc.func_71356_B())
            return "Local";
        if (mc.func_147104_D() != null) {
            String serverIP = mc.func_147104_D().field_78845_b;
            if (serverIP.contains(".")) {
                String[] parts = serverIP.split("\\.");
                if (parts.length >= 2) {
                    return parts[parts.length - 2] + "." + parts[parts.length - 1];
                }
            }
            return serverIP;
        }
        return "Unknown";
    }

    /**
     * The "<n>ms to <server>" format is what getPingColor(String) parses; each failure path
     * returns a string with 0ms, which that parser colours in the under-50 band.
     */
    private String getPingInfo() {
        if (mc.func_71356_B())
            return "Local";
        try {
            if (mc.func_147104_D() == null || mc.field_71439_g == null || mc.func_147114_u() == null) {
                return "0ms to Unknown";
            }
            NetworkPlayerInfo playerInfo = mc.func_147114_u().func_175102_a(mc.field_71439_g.func_110124_au());
            if (playerInfo == null)
                return "0ms to Unknown";
            int ping = playerInfo.func_178853_c();
            return String.format("%dms to %s", ping, getServerInfo());
        } catch (Exception e) {
            return "0ms to Unknown";
        }
    }

    private int getPingColor(String pingInfo) {
        try {
            if (pingInfo.equals("Local"))
                return 0xFF00FF00;
            // Takes the text before the first "ms" as the number: "85ms to ..." gives 85, which
            // falls in the 50–119 band. "Local" is matched before parsing, and unparseable text
            // gets the grey fallback.
            int ping = Integer.parseInt(pingInfo.split("ms")[0]);
            if (ping < 50)
                return 0xFF00FF00;
            else if (ping < 120)
                return 0xFFFFFF00;
            else
                return 0xFFFF0000;
        } catch (Exception e) {
            return 0xFFCCCCCC;
        }
    }

    /**
     * Same bands as the string overload, for a ping that is already numeric.
     */
    private int getPingColor(int ping) {
        if (ping < 50)
            return 0xFF00FF00;
        else if (ping < 120)
            return 0xFFFFFF00;
        else
            return 0xFFFF0000;
    }

    private int getHealthColor() {
        if (mc.field_71439_g == null) return 0xFFFF0000;

        float health = mc.field_71439_g.func_110143_aJ();

        // Fixed bands that ignore the health-threshold setting: 5 or less, 10 or less, and above
        // 10.
        if (health <= 5.0f) {
            return 0xFFFF0000;
        } else if (health <= 10.0f) {
            return 0xFFFFA500;
        } else {
            return 0xFF00FF00;
        }
    }

    /**
     * Used only to measure the title width for the clamps in renderDynamicIsland; the visible
     * normal content is laid out by renderNormalIslandContent.
     */
    private String buildNormalIslandText() {
        return String.format("SynapseLite | %s | FPS: %d | %.1fb/s",
                getCurrentTime(), Minecraft.func_175610_ah(), this.currentSpeed);
    }

    private void drawLine(float x, float y, float width, float height, int color) {
        RenderUtil.enableRenderState();
        RenderUtil.drawRect(x, y, x + width, y + height, color);
        RenderUtil.disableRenderState();
    }

    private void renderPlayerInfo(NetworkPlayerInfo playerInfo, float x, float y, float width, float alpha) {
        try {
            String playerName = getFormattedPlayerName(playerInfo);
            String pingText = playerInfo.func_178853_c() + "ms";
            int pingWidth = mc.field_71466_p.func_78256_a(pingText);
            int nameWidth = mc.field_71466_p.func_78256_a(playerName);
            // The name gets the column width minus the ping and a 5 px gap, and it is trimmed with
            // "..." only when that budget exceeds 10 px.
            int maxNameWidth = (int) width - pingWidth - 5;
            if (nameWidth > maxNameWidth && maxNameWidth > 10) {
                playerName = mc.field_71466_p.func_78269_a(playerName, maxNameWidth - 3) + "...";
            }
            mc.field_71466_p.func_175065_a(playerName, x, y,
                    applyAlpha(getTextColor(rainbowTextEnabled.getValue()), alpha), false);
            mc.field_71466_p.func_175065_a(pingText, x + width - pingWidth, y,
                    applyAlpha(getPingColor(playerInfo.func_178853_c()), alpha), false);
        } catch (Exception ignored) {
        }
    }

    private String getFormattedPlayerName(NetworkPlayerInfo playerInfo) {
        if (playerInfo == null)
            return "";
        // Uses the formatted text of func_178854_k() when it is set, otherwise the profile name,
        // then passes the result through EnumChatFormatting.func_110646_a.
        String name = playerInfo.func_178854_k() != null ?
                playerInfo.func_178854_k().func_150254_d() : playerInfo.func_178845_a().getName();
        return EnumChatFormatting.func_110646_a(name);
    }

    private void renderHeartIcon(float x, float y, float alpha) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        mc.field_71466_p.func_78276_b("❤", 0, 0, applyAlpha(0xFFFF0000, alpha));
        GL11.glPopMatrix();
    }

    private void renderBlinkIcon(float x, float y, float alpha) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        mc.field_71466_p.func_78276_b("⚡", 0, 0, applyAlpha(0xFFFFFF00, alpha));
        GL11.glPopMatrix();
    }

    private void renderDefaultIcon(float x, float y, float alpha) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        mc.field_71466_p.func_78276_b("⛏", 0, 0, applyAlpha(0xFFFFFFFF, alpha));
        GL11.glPopMatrix();
    }

    private void renderItemIcon(ItemStack itemStack, float x, float y, float alpha) {
        if (itemStack == null)
            return;
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        // If item rendering throws, a fallback glyph is drawn at the same spot.
        try {
            RenderUtil.renderItemInGUI(itemStack, 0, 0);
        } catch (Exception e) {
            renderDefaultIcon(0, 0, alpha);
        }
        GL11.glPopMatrix();
    }

    private void renderScaffoldProgressBar(float x, float y, float width, float height, float alpha) {
        renderGenericProgressBar(x, y, width, height, alpha, scaffoldDisplayedProgress,
                getProgressBarColor(scaffoldDisplayedProgress));
    }

    private void renderBlinkProgressBar(float x, float y, float width, float height, float alpha) {
        renderGenericProgressBar(x, y, width, height, alpha, blinkDisplayedProgress, 0xFF00FF00);
    }

    private void renderBedNukerProgressBar(float x, float y, float width, float height, float alpha) {
        renderGenericProgressBar(x, y, width, height, alpha, bedNukerDisplayedProgress,
                getProgressBarColor(bedNukerDisplayedProgress));
    }

    private void renderGenericProgressBar(float x, float y, float width, float height, float alpha, float progress, int fillColor) {
        float radius = height / 2.0f;

        int bgOpacity = backgroundOpacity.getValue();
        // The track colour uses the caller's alpha times the background opacity, while the fill
        // uses only the caller's alpha.
        int bgColor = applyAlpha(0xFF555555, alpha * (bgOpacity / 255.0f));

        RenderUtil.enableRenderState();
        RenderUtil.drawRoundedRect(x, y, width, height, bgColor, (int) radius);
        if (progress > 0.0f) {
            // The fill width is proportional: 0.75 on a 60 px bar gives 45 px.
            float filledWidth = width * progress;
            fillColor = applyAlpha(fillColor, alpha);
            RenderUtil.drawRoundedRect(x, y, filledWidth, height, fillColor, (int) radius);
        }
        RenderUtil.disableRenderState();
        if (progress > 0.0f) {
            // The percentage is rounded to a whole number and drawn only when it is at least 6 px
            // narrower than the bar; past 50% it switches to dark text to contrast with the fill.
            String percentage = String.format("%.0f%%", progress * 100);
            int textWidth = mc.field_71466_p.func_78256_a(percentage);
            if (textWidth < width - 6) {
                float textX = x + (width - textWidth) / 2.0f;
                float textY = y + (height - 8.0f) / 2.0f;
                int textColor = progress > 0.5f ? 0xFF000000 : 0xFFFFFFFF;
                textColor = applyAlpha(textColor, alpha);
                mc.field_71466_p.func_175065_a(percentage, textX, textY, textColor, false);
            }
        }
    }

    private void renderToggleButton(float x, float y, boolean enabled, float alpha, float buttonAnimation) {
        float buttonWidth = 32.0f;
        float buttonHeight = 19.0f;
        float radius = buttonHeight / 2.0f;

        int bgColor = applyAlpha(0xFF555555, alpha * (backgroundOpacity.getValue() / 255.0f));

        RenderUtil.enableRenderState();
        RenderUtil.drawRoundedRect(x, y, buttonWidth, buttonHeight, bgColor, (int) radius);
        float sliderSize = buttonHeight - 4;
        // The 15 px knob travels from the opposite end to its target with
        // easeOutElastic(buttonAnimation); at 0 it is drawn directly at the target, and at 1 the
        // curve also returns the target.
        float targetX = enabled ? x + buttonWidth - sliderSize - 2 : x + 2;
        float startX = enabled ? x + 2 : x + buttonWidth - sliderSize - 2;
        float currentX = buttonAnimation > 0 ?
                startX + (targetX - startX) * easeOutElastic(buttonAnimation) : targetX;
        RenderUtil.drawRoundedRect(currentX, y + 2, sliderSize, sliderSize,
                applyAlpha(enabled ? 0xFF00FF00 : 0xFFFF0000, alpha),
                (int) (sliderSize / 2));
        RenderUtil.disableRenderState();
    }

    private void updateScaffoldNotification() {
        // With notifications off, the scaffold state is cleared on each tick and the edge flag
        // reset, so turning the setting back on while Scaffold runs counts as a fresh start.
        if (!moduleNotificationsEnabled.getValue()) {
            clearScaffoldState();
            scaffoldWasEnabled = false;
            return;
        }

        try {
            Module scaffoldModule = findModule("Scaffold");
            if (scaffoldModule == null) {
                scaffoldNotification = null;
                scaffoldWasEnabled = false;
                return;
            }

            boolean scaffoldEnabled = scaffoldModule.isEnabled();

            // Edge detection against scaffoldWasEnabled: a marker and a fresh peak are created
            // only on the tick Scaffold turns on, and everything is cleared on the tick it turns
            // off.
            if (scaffoldEnabled != scaffoldWasEnabled) {
                scaffoldWasEnabled = scaffoldEnabled;

                if (scaffoldEnabled) {
                    scaffoldNotification = new ScaffoldNotification();
                    scaffoldMaxBlocks = 0;
                    scaffoldTargetProgress = 0f;
                    scaffoldDisplayedProgress = 0f;
                    lastNotificationTime = System.currentTimeMillis();
                } else {
                    clearScaffoldState();
                }
            }

            if (!scaffoldEnabled || scaffoldNotification == null) {
                return;
            }
            // Counting also raises the peak: starting with 64 blocks sets it to 64, and after 16
            // placements 48 / 64 = 75%, drawn in the above-0.7 colour.
            updateScaffoldBlockCount();
            if (scaffoldMaxBlocks == 0 && scaffoldBlockCount > 0) {
                scaffoldMaxBlocks = scaffoldBlockCount;
            }
            // Refreshing the timestamp on every tick while Scaffold is on keeps the island
            // expanded.
            lastNotificationTime = System.currentTimeMillis();
        } catch (Exception ignored) {
        }
    }

    private void updateScaffoldBlockCount() {
        scaffoldBlockCount = 0;
        // The icon comes from mc.field_71439_g.func_70694_bm() even when the count later ends up
        // as zero.
        scaffoldCurrentItem = mc.field_71439_g != null ? mc.field_71439_g.func_70694_bm() : null;

        if (mc.field_71439_g == null || mc.field_71439_g.field_71071_by == null) return;

        // Only the first nine slots of field_71071_by are counted; stacks whose item isn't an
        // ItemBlock add nothing.
        for (int i = 0; i < 9; i++)  {
            ItemStack stack = mc.field_71439_g.field_71071_by.func_70301_a(i);
            if (stack == null || stack.field_77994_a <= 0) continue;
            Item item = stack.func_77973_b();
            if (!(item instanceof ItemBlock)) continue;
            Block block = ((ItemBlock) item).func_179223_d();

            // A block counts only when isSolidBlock passes and isInteractableBlock fails.
            if (!isInteractableBlock(block) && isSolidBlock(block)) {
                scaffoldBlockCount += stack.field_77994_a;
            }
        }

        if (scaffoldBlockCount > scaffoldMaxBlocks) {
            scaffoldMaxBlocks = scaffoldBlockCount;
        }
    }

    private void clearScaffoldState() {
        scaffoldNotification = null;
        scaffoldBlockCount = 0;
        scaffoldMaxBlocks = 0;
        scaffoldCurrentItem = null;
        scaffoldTargetProgress = 0f;
        scaffoldDisplayedProgress = 0f;
    }

    private void updateHealthWarning() {
        if (!healthWarningEnabled.getValue()) {
            healthWarningActive = false;
            healthWarning = null;
            return;
        }
        if (mc.field_71439_g == null) return;

        float health = mc.field_71439_g.func_110143_aJ();
        int threshold = healthThreshold.getValue();

        // The float health is compared with the int threshold.
        if (health <= threshold) {
            long currentTime = System.currentTimeMillis();

            // Only the first update at or below the threshold creates the row, which then stays
            // until health rises above the threshold or the setting is turned off.
            if (!healthWarningActive) {
                healthWarningActive = true;
                lastHealthWarningTime = currentTime;
                healthWarning = new HealthWarningNotification();
                lastNotificationTime = currentTime;
            }
        } else {
            if (healthWarningActive) {
                healthWarningActive = false;
                healthWarning = null;
            }
        }
    }

    private void updateBlinkTicks() {
        if (!blinkTicksDisplayEnabled.getValue()) {
            blinkTicksNotification = null;
            currentBlinkTicks = 0;
            return;
        }

        try {
            boolean blinkFound = false;
            // Scans all modules for an enabled one named Blink, ignoring case; a disabled match
            // doesn't stop the scan.
            for (Module module : Myau.moduleManager.modules.values()) {
                if (module.getName().equalsIgnoreCase("Blink")) {
                    if (module.isEnabled()) {
                        blinkFound = true;
                        try {
                            // Reflection reads a declared field named "ticks" as an IntProperty to
                            // use as the maximum; a missing field, a wrong type or a null value
                            // falls back to 200.
                            Field ticksField = module.getClass().getDeclaredField("ticks");
                            ticksField.setAccessible(true);
                            IntProperty ticksProp = (IntProperty) ticksField.get(module);
                            if (ticksProp != null) {
                                blinkMaxTicks = ticksProp.getValue();
                            } else {
                                blinkMaxTicks = 200;
                            }
                        } catch (Exception e) {
                            blinkMaxTicks = 200;
                        }
                        // The current count comes from Myau.blinkManager.countMovement();
                        // negatives clamp to 0 and a non-positive maximum becomes 1, so the later
                        // division can't go negative or divide by zero. Example: 50 counted
                        // against a maximum of 200 targets 25%.
                        currentBlinkTicks = Myau.blinkManager.countMovement();
                        if (currentBlinkTicks < 0) {
                            currentBlinkTicks = 0;
                        }
                        if (blinkMaxTicks <= 0) {
                            blinkMaxTicks = 1;
                        }
                        if (blinkTicksNotification == null) {
                            blinkTicksNotification = new BlinkTicksNotification();
                        }
                        lastNotificationTime = System.currentTimeMillis();
                        // The timestamp refresh keeps the island expanded while Blink is on.
                        break;
                    }
                }
            }
            if (!blinkFound) {
                blinkTicksNotification = null;
                currentBlinkTicks = 0;
            }
        } catch (Exception ignored) {
        }
    }

    private void updateBedNukerNotification() {
        if (!bedNukerProgressEnabled.getValue()) {
            clearBedNukerState();
            bedNukerWasEnabled = false;
            return;
        }

        try {
            Module bedNukerModule = findModule("BedNuker");
            if (bedNukerModule == null) {
                bedNukerNotification = null;
                bedNukerWasEnabled = false;
                return;
            }

            boolean bedNukerEnabled = bedNukerModule.isEnabled();

            // Same edge detection as the scaffold row: the marker is created on the tick the
            // module turns on and cleared on the tick it turns off.
            if (bedNukerEnabled != bedNukerWasEnabled) {
                bedNukerWasEnabled = bedNukerEnabled;

                if (bedNukerEnabled) {
                    bedNukerNotification = new BedNukerNotification();
                    lastNotificationTime = System.currentTimeMillis();
                } else {
                    clearBedNukerState();
                }
            }

            // The row appears only once updateBedNukerProgress sets bedNukerBreaking.
            if (!bedNukerEnabled || bedNukerNotification == null) {
                return;
            }
            updateBedNukerProgress();
            lastNotificationTime = System.currentTimeMillis();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the first module whose name matches ignoring case, or null when none does.
     */
    private Module findModule(String name) {
        for (Module module : Myau.moduleManager.modules.values()) {
            if (module.getName().equalsIgnoreCase(name)) {
                return module;
            }
        }
        return null;
    }

    private void updateBedNukerProgress() {
        try {
            Module bedNukerModule = findModule("BedNuker");
            if (bedNukerModule == null) return;

            // Reads the module's private fields by name through reflection; if any of them is
            // missing or has another type, the catch hides the row.
            Field breakProgressField = bedNukerModule.getClass().getDeclaredField("breakProgress");
            breakProgressField.setAccessible(true);
            float breakProgress = breakProgressField.getFloat(bedNukerModule);

            // Clamped to 0..1 before being used as the bar target.
            bedNukerTargetProgress = breakProgress;
            if (bedNukerTargetProgress < 0f) bedNukerTargetProgress = 0f;
            if (bedNukerTargetProgress > 1.0f) bedNukerTargetProgress = 1.0f;

            Field targetBedField = bedNukerModule.getClass().getDeclaredField("targetBed");
            targetBedField.setAccessible(true);
            BlockPos targetBed = (BlockPos) targetBedField.get(bedNukerModule);

            Field isBedField = bedNukerModule.getClass().getDeclaredField("isBed");
            isBedField.setAccessible(true);
            boolean isBed = isBedField.getBoolean(bedNukerModule);

            if (targetBed != null && mc.field_71441_e != null) {
                IBlockState blockState = mc.field_71441_e.func_180495_p(targetBed);
                if (blockState != null && blockState.func_177230_c() != null) {
                    Block block = blockState.func_177230_c();

                    // Icon choice: when isBed is true, Item.func_150899_d(355), falling back to
                    // the block's own item if that throws; otherwise the block's own item.
                    if (isBed) {
                        try {
                            bedNukerCurrentItem = new ItemStack(Item.func_150899_d(355));
                        } catch (Exception e) {
                            bedNukerCurrentItem = new ItemStack(Item.func_150898_a(block));
                        }
                    } else {
                        bedNukerCurrentItem = new ItemStack(Item.func_150898_a(block));
                    }

                    // Breaking means progress above zero, so a target with zero progress keeps the
                    // row hidden.
                    bedNukerBreaking = bedNukerTargetProgress > 0;
                    return;
                }
            }

            // With no resolvable target the icon is cleared, and breaking still follows progress.
            bedNukerCurrentItem = null;
            bedNukerBreaking = bedNukerTargetProgress > 0;

        } catch (Exception e) {
            bedNukerCurrentItem = null;
            bedNukerBreaking = false;
        }
    }

    private void clearBedNukerState() {
        bedNukerNotification = null;
        bedNukerCurrentItem = null;
        bedNukerTargetProgress = 0f;
        bedNukerDisplayedProgress = 0f;
        bedNukerBreaking = false;
    }

    private void updateScaffoldProgressAnimation() {
        if (scaffoldMaxBlocks > 0) {
            // The target is count divided by peak, clamped to 0..1, and 0 when no peak has been
            // recorded.
            scaffoldTargetProgress = Math.max(0f, Math.min(1f, (float) scaffoldBlockCount / scaffoldMaxBlocks));
        } else {
            scaffoldTargetProgress = 0f;
        }
        // The displayed value moves 10% of the gap per tick at speed 1: from 0 toward 0.75 the
        // first step gives 0.075.
        if (Math.abs(scaffoldDisplayedProgress - scaffoldTargetProgress) > 0.001f) {
            scaffoldDisplayedProgress += (scaffoldTargetProgress - scaffoldDisplayedProgress) *
                    scaffoldProgressAnimationSpeed * animationSpeed.getValue();
            scaffoldDisplayedProgress = Math.max(0f, Math.min(1f, scaffoldDisplayedProgress));
        }
    }

    private void updateBlinkProgressAnimation() {
        if (blinkMaxTicks > 0) {
            blinkTargetProgress = Math.max(0f, Math.min(1f, (float) currentBlinkTicks / blinkMaxTicks));
        } else {
            blinkTargetProgress = 0f;
        }
        if (Math.abs(blinkDisplayedProgress - blinkTargetProgress) > 0.001f) {
            blinkDisplayedProgress += (blinkTargetProgress - blinkDisplayedProgress) *
                    0.1f * animationSpeed.getValue();
            blinkDisplayedProgress = Math.max(0f, Math.min(1f, blinkDisplayedProgress));
        }
    }

    private void updateBedNukerProgressAnimation() {
        // Same easing as the scaffold bar, after clamping the target to 0..1 again.
        if (bedNukerTargetProgress < 0f) bedNukerTargetProgress = 0f;
        if (bedNukerTargetProgress > 1.0f) bedNukerTargetProgress = 1.0f;
        if (Math.abs(bedNukerDisplayedProgress - bedNukerTargetProgress) > 0.001f) {
            bedNukerDisplayedProgress += (bedNukerTargetProgress - bedNukerDisplayedProgress) *
                    0.1f * animationSpeed.getValue();
            bedNukerDisplayedProgress = Math.max(0f, Math.min(1f, bedNukerDisplayedProgress));
        }
    }

    private boolean isInteractableBlock(Block block) {
        return block.func_149716_u() || block.func_176223_P().func_177230_c().func_149688_o().func_76224_d();
    }

    private boolean isSolidBlock(Block block) {
        return block.func_149637_q() || block.func_176223_P().func_177230_c().func_149688_o().func_76230_c();
    }

    private int getTextColor(boolean rainbow) {
        return rainbow ? getRainbowColor() : 0xFFFFFFFF;
    }

    private int getRainbowColor() {
        // ORing in 0xFF000000 makes the alpha byte fully opaque, which applyAlpha then scales.
        return Color.HSBtoRGB(this.rainbowHue, 1.0f, 1.0f) | 0xFF000000;
    }

    private int getProgressBarColor(float progress) {
        // Bands are above 0.7, above 0.4, and the rest; exactly 0.7 falls in the middle band.
        if (progress > 0.7f) {
            return 0xFF00FF00;
        } else if (progress > 0.4f) {
            return 0xFFFFFF00;
        } else {
            return 0xFFFF0000;
        }
    }

    /**
     * Only the alpha byte is scaled and the RGB bytes are kept: 0xCC000000 at 0.5 gives an alpha
     * of 102 (0x66).
     */
    private int applyAlpha(int color, float alpha) {
        int a = (int) (((color >> 24) & 0xFF) * alpha);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private float easeInOutCubic(float x) {
        return x < 0.5f ? 4 * x * x * x : 1 - (float) Math.pow(-2 * x + 2, 3) / 2;
    }

    private float easeInCubic(float x) {
        return x * x * x;
    }

    private float easeOutCubic(float x) {
        return 1 - (float) Math.pow(1 - x, 3);
    }

    private float easeOutElastic(float x) {
        // The ends are clamped; in between, the curve overshoots 1 before settling, reaching about
        // 1.35 at 0.12.
        if (x <= 0.0f) return 0.0f;
        if (x >= 1.0f) return 1.0f;
        float c4 = (2 * (float) Math.PI) / 3;
        return (float) (Math.pow(2, -10 * x) * Math.sin((x * 10 - 0.75) * c4) + 1);
    }

    private float easeOutBack(float x) {
        float c1 = 1.70158f;
        float c3 = c1 + 1;
        // The constant 1.70158 lets the result exceed 1 around x = 0.7 before it returns to
        // exactly 1 at x = 1.
        return 1 + c3 * (float) Math.pow(x - 1, 3) + c1 * (float) Math.pow(x - 1, 2);
    }

    private float smoothLerp(float current, float target, float speed) {
        // Snaps to the target once within 0.001, otherwise closes a fixed share of the gap, so
        // values settle instead of creeping forever.
        if (Math.abs(current - target) < 0.001f) return target;
        return current + (target - current) * speed;
    }

    @Override
    public String[] getSuffix() {
        List<String> tags = new ArrayList<>();
        if (tabListEnabled.getValue())
            tags.add("Tab");
        if (parallaxEffectEnabled.getValue())
            tags.add("Parallax");
        return tags.toArray(new String[0]);
    }

    /**
     * One row per module name; its progress (0..1) serves as both the fade level and the alpha.
     */
    private class ModuleNotification {
        public final String moduleName;
        public boolean enabled;
        private long createTime;
        private float progress = 0.0f;
        private boolean fadingOut = false;
        private float buttonAnimation = 0.0f;
        private boolean isButtonAnimating = false;

        public ModuleNotification(String moduleName, boolean enabled) {
            this.moduleName = moduleName;
            this.enabled = enabled;
            this.createTime = System.currentTimeMillis();
        }

        public void updateState(boolean newState) {
            // During the grace period, refreshes are ignored entirely.
            if (gracePeriodActive)
                return;
            boolean stateChanged = this.enabled != newState;
            this.enabled = newState;
            // A refresh restarts the 2000 ms window and shows the row at full alpha at once; the
            // knob animation restarts only when the state actually flipped.
            this.createTime = System.currentTimeMillis();
            this.progress = 1.0f;
            this.fadingOut = false;
            if (stateChanged) {
                this.isButtonAnimating = true;
                this.buttonAnimation = 0.0f;
            }
        }

        public void update() {
            long elapsed = System.currentTimeMillis() - this.createTime;
            // After NOTIFICATION_DURATION ms the row starts fading. At speed 1 it fades in over 10
            // calls (0.1 each) and fades out at 0.06 per call, reaching 0 on the 17th call, after
            // which shouldRemove reports true.
            if (elapsed >= NOTIFICATION_DURATION && !fadingOut)
                fadingOut = true;
            progress = fadingOut ? Math.max(0.0f, progress - 0.06f * animationSpeed.getValue())
                    : Math.min(1.0f, progress + 0.1f * animationSpeed.getValue());
            if (isButtonAnimating) {
                // Knob progress rises 0.15 per call and stops at 1 after 7 calls at speed 1.
                buttonAnimation += 0.15f * animationSpeed.getValue();
                if (buttonAnimation >= 1.0f) {
                    buttonAnimation = 1.0f;
                    isButtonAnimating = false;
                }
            }
        }

        public boolean shouldRemove() {
            return fadingOut && progress <= 0.01f;
        }

        public float getProgress() {
            return progress;
        }

        public float getButtonAnimation() {
            return buttonAnimation;
        }

        public String getTitle() {
            return moduleName + (enabled ? " has been Enabled!" : " has been Disabled!");
        }
    }

    /**
     * Empty marker classes whose only role is to be null or non-null.
     */
    private class ScaffoldNotification {
    }

    private class HealthWarningNotification {
    }

    private class BlinkTicksNotification {
    }

    private class BedNukerNotification {
    }
}

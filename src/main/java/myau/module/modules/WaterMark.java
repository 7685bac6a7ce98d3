/*
 * Draws a HUD watermark in one of two modes: a rounded label box followed by a rotating line of
 * text from a built-in list, or a chosen texture. The client's tick event drives the text swap,
 * rainbow hue, mouse tracking and parallax offsets. The Forge overlay Post event eases in the fade
 * and scale and then draws, but it arrives only while this object is registered on the Forge bus.
 * Enabling resets the animation fields and registers; disabling unregisters. The tick and render
 * paths share plain fields, so drawing reads whatever the latest tick left.
 */
package myau.module.modules;

import java.awt.Color;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import myau.event.EventTarget;
import myau.event.types.EventType;
import myau.events.Render2DEvent;
import myau.events.TickEvent;
import myau.module.Module;
import myau.property.properties.BooleanProperty;
import myau.property.properties.FloatProperty;
import myau.property.properties.IntProperty;
import myau.property.properties.ModeProperty;
import myau.util.RenderUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class WaterMark extends Module {
    private static final Minecraft mc = Minecraft.func_71410_x();

    public final ModeProperty displayMode = new ModeProperty("display-mode", 0, new String[]{"Poem", "Image"});
    public final ModeProperty imageMode = new ModeProperty("image-mode", 0,
            new String[]{"Among", "Angry", "Aug", "Cry", "GlowCircle", "Shit", "Thinker"},
            () -> this.displayMode.getValue() == 1);
    public final BooleanProperty poemDisplayEnabled = new BooleanProperty("poem-display", true,
            () -> this.displayMode.getValue() == 0);
    public final BooleanProperty randomPoemEnabled = new BooleanProperty("random-poem", true,
            () -> this.displayMode.getValue() == 0);
    public final BooleanProperty rainbowTextEnabled = new BooleanProperty("rainbow-text", false,
            () -> this.displayMode.getValue() == 0);
    public final FloatProperty animationSpeed = new FloatProperty("animation-speed", 1.0f, 0.1f, 3f,
            () -> this.displayMode.getValue() == 0);
    public final IntProperty poemChangeInterval = new IntProperty("poem-change-interval", 6000, 1000, 30000,
            () -> this.displayMode.getValue() == 0);
    public final IntProperty backgroundOpacity = new IntProperty("background-opacity", 255, 0, 255);
    public final BooleanProperty parallaxEffectEnabled = new BooleanProperty("parallax-effect", true);
    public final FloatProperty parallaxStrength = new FloatProperty("parallax-strength", 2.0f, 0.1f, 3f);
    public final IntProperty imageX = new IntProperty("image-x", 10, 0, 2000,
            () -> this.displayMode.getValue() == 1);
    public final IntProperty imageY = new IntProperty("image-y", 10, 0, 2000,
            () -> this.displayMode.getValue() == 1);
    public final FloatProperty imageScale = new FloatProperty("image-scale", 1.0f, 0.1f, 3f,
            () -> this.displayMode.getValue() == 1);

    /**
     * Filled by initializeModernPoems; getNextPoem indexes into it, so it must be filled before
     * any index is used.
     */
    private List<String> modernPoems = new ArrayList<>();
    private int currentPoemIndex = 0;
    /**
     * Starts at 0, so the first interval check in updatePoemAnimation passes at once and the first
     * swap begins on the first poem tick; resetAllStates leaves it unchanged.
     */
    private long lastPoemChangeTime = 0;
    /**
     * The three progress fields advance together by 0.03 × animation-speed per tick while
     * isPoemAnimating is set; at speed 1.0 a swap takes about 34 ticks, since 33 × 0.03 = 0.99.
     */
    private float poemAnimationProgress = 0f;
    private boolean isPoemAnimating = false;
    private String currentPoem = "";
    private String nextPoem = "";
    private float poemBackgroundWidth = 0f;
    private float targetPoemBackgroundWidth = 0f;
    private float poemBackgroundAnimationProgress = 0f;
    private float poemTextAlpha = 1.0f;
    private float poemTextAlphaTarget = 1.0f;
    private float poemTextAlphaProgress = 0f;
    /**
     * Holds the most recent chosen indices, oldest first, capped at RECENT_POEM_HISTORY_SIZE;
     * random selection skips them. resetAllStates does not clear it.
     */
    private final Deque<Integer> recentPoemIndices = new ArrayDeque<>();
    private static final int RECENT_POEM_HISTORY_SIZE = 3;
    /**
     * Both start at 0.01 via initStateVariables and are eased toward 1; renderWaterMark draws
     * nothing while both are at or below 0.01.
     */
    private float waterMarkAlpha = 0f;
    private float waterMarkScale = 0f;
    private float rainbowHue = 0f;
    private float globalAnimationTime = 0f;
    private float mouseX = 0f;
    private float mouseY = 0f;
    private float targetMouseX = 0f;
    private float targetMouseY = 0f;
    private float parallaxOffsetX = 0f;
    private float parallaxOffsetY = 0f;
    /**
     * Guards the Forge bus so register and unregister each run once per change of state, not once
     * per call.
     */
    private boolean isForgeEventRegistered = false;

    /**
     * The list is filled before getNextPoem so the first pick has entries to index. With
     * random-poem off the first text would be index 1, because currentPoemIndex starts at 0 and is
     * advanced before use.
     */
    public WaterMark() {
        super("WaterMark", true, false);
        initializeModernPoems();
        this.currentPoem = getNextPoem();
        initStateVariables();
        // Registers at construction when the module already reports enabled; the flag stops a
        // later onEnabled from registering a second time.
        if (this.isEnabled()) {
            registerForgeEvents();
        }
    }

    @Override
    public void onEnabled() {
        // Reset first so fade and scale restart from 0.01, then one easing step lifts them above
        // the 0.01 cut-off in renderWaterMark.
        resetAllStates();
        updateAnimations();
        registerForgeEvents();
    }

    @Override
    public void onDisabled() {
        unregisterForgeEvents();
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onRenderGameOverlayPre(RenderGameOverlayEvent.Pre event) {
        if (!this.isEnabled()) {
            return;
        }
    }

    @SubscribeEvent
    public void onRenderGameOverlayPost(RenderGameOverlayEvent.Post event) {
        if (!this.isEnabled()) {
            return;
        }
        if (mc.field_71474_y.field_74330_P) {
            return;
        }
        // Post fires once per overlay element; keeping only ALL draws the watermark once per
        // frame.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        ScaledResolution sr = getScaledResolution();
        if (sr == null) {
            return;
        }
        // Easing runs before renderWaterMark so the alpha and scale check there sees values
        // already past 0.01.
        updateAnimations();
        renderWaterMark(sr);
    }

    @EventTarget
    public void onTick(TickEvent event) {
        if (!this.isEnabled() || event.getType() != EventType.POST) {
            return;
        }
        // Exceptions from the update chain are dropped, so a failure leaves the fields as they
        // were and the next tick tries again.
        try {
            updateAll();
        } catch (Exception e) {
        }
    }

    @EventTarget
    public void onRender2D(Render2DEvent event) {
        if (!this.isEnabled()) {
            return;
        }
        // Steps the same easing as the overlay handler; each call moves alpha and scale one more
        // step toward 1.
        updateAnimations();
    }

    private void initStateVariables() {
        waterMarkAlpha = 0.01f;
        waterMarkScale = 0.01f;
    }

    /**
     * Leaves currentPoem, nextPoem, lastPoemChangeTime and the recent-index history untouched;
     * indices stay valid because the same array is reloaded.
     */
    private void resetAllStates() {
        initStateVariables();
        poemAnimationProgress = 0f;
        isPoemAnimating = false;
        targetPoemBackgroundWidth = 0f;
        poemBackgroundWidth = 0f;
        poemBackgroundAnimationProgress = 0f;
        poemTextAlphaTarget = 1.0f;
        poemTextAlpha = 1.0f;
        poemTextAlphaProgress = 0f;
        globalAnimationTime = 0f;
        rainbowHue = 0f;
        parallaxOffsetX = parallaxOffsetY = 0f;
        initializeModernPoems();
    }

    private void registerForgeEvents() {
        if (!isForgeEventRegistered) {
            try {
                MinecraftForge.EVENT_BUS.register(this);
                isForgeEventRegistered = true;
            } catch (Exception e) {
            }
        }
    }

    private void unregisterForgeEvents() {
        if (isForgeEventRegistered) {
            try {
                MinecraftForge.EVENT_BUS.unregister(this);
                isForgeEventRegistered = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Poem state advances only in display mode 0; hue, mouse and parallax advance in either mode.
     * globalAnimationTime grows by 0.05 × speed per tick and wraps to 0 once past 100.
     */
    private void updateAll() {
        if (this.displayMode.getValue() == 0) updatePoemAnimation();
        updateRainbowHue();
        updateMousePosition();
        updateParallaxEffect();
        globalAnimationTime += 0.05f * animationSpeed.getValue();
        if (globalAnimationTime > 100f) globalAnimationTime = 0f;
    }

    private void initializeModernPoems() {
        String[] poems = {
                "固执押韵的排比", "我想睡觉啊啊啊啊啊啊啊！", "月色温柔，代码浪漫。", "晦涩难懂，目光所及。",
                "独脚大盗，摸爬滚打。", "杀了他，顺便杀了我，拜托你了。", "坏人的血才是黑色的，我们永远万紫千红。",
                "你说你不想在这里，我也不想在这里。", "可惜关系变成没关系，问题是没问题。",
                "我多浪荡，我多肮脏。", "生活空空荡荡，却还是守着遗憾。", "贱命，泱泱。",
                "当寂寞化成了鲜花，寂寞便不复存在。", "WaterMark。", "Why u hack?","何意味？",
                "我们以光速彼此连接，在孤独的轨道上并行。", "词语在抵达前，已背叛了思想。",
                "记忆的博物馆里，陈列着所有未经打磨的昨日。", "欲望是几何学的悖论，在圆满中刻下缺口。",
                "真理穿着皇帝的新衣，在人群中从容漫步。", "梦境是现实的裂痕，光由此渗入。", "所有的相遇，都是久别重逢的算法错误。"
        };
        // Cleared first so repeated calls from resetAllStates don't duplicate entries.
        this.modernPoems.clear();
        this.modernPoems.addAll(Arrays.asList(poems));
    }

    private String getNextPoem() {
        if (this.modernPoems.isEmpty()) return "No poems available";
        if (!this.randomPoemEnabled.getValue()) {
            // Example with 23 entries: index 22 gives (22 + 1) % 23 = 0, wrapping to the start.
            this.currentPoemIndex = (this.currentPoemIndex + 1) % this.modernPoems.size();
            updateRecentPoems(this.currentPoemIndex);
            return this.modernPoems.get(this.currentPoemIndex);
        }
        // Excludes indices in the history; with 23 entries and three remembered picks, 20
        // candidates remain. The fallback to any index is reached only when every index is in the
        // history, which needs a list of three or fewer.
        List<Integer> availableIndices = new ArrayList<>();
        for (int i = 0; i < this.modernPoems.size(); i++) {
            if (!recentPoemIndices.contains(i)) availableIndices.add(i);
        }
        int newIndex = availableIndices.isEmpty() ?
                ThreadLocalRandom.current().nextInt(this.modernPoems.size()) :
                availableIndices.get(ThreadLocalRandom.current().nextInt(availableIndices.size()));
        this.currentPoemIndex = newIndex;
        updateRecentPoems(newIndex);
        return this.modernPoems.get(newIndex);
    }

    /**
     * Sequential mode records history too, so switching to random right after still avoids the
     * last three shown.
     */
    private void updateRecentPoems(int newIndex) {
        recentPoemIndices.addLast(newIndex);
        while (recentPoemIndices.size() > RECENT_POEM_HISTORY_SIZE) recentPoemIndices.removeFirst();
    }

    /**
     * Ignored while a swap runs, so a swap can't restart midway. The background starts at
     * currentPoemWidth plus 24 (12 padding per side) and aims for the larger of the two widths
     * plus 24, so it does not shrink while the swap runs.
     */
    private void startPoemAnimation() {
        if (this.isPoemAnimating) return;
        this.isPoemAnimating = true;
        this.poemTextAlphaProgress = 0f;
        this.poemBackgroundAnimationProgress = 0f;
        this.poemAnimationProgress = 0f;
        this.poemTextAlpha = 1.0f;
        this.poemTextAlphaTarget = 0f;
        this.nextPoem = getNextPoem();
        int currentPoemWidth = mc.field_71466_p.func_78256_a(this.currentPoem);
        int nextPoemWidth = mc.field_71466_p.func_78256_a(this.nextPoem);
        this.poemBackgroundWidth = currentPoemWidth + 24f;
        this.targetPoemBackgroundWidth = Math.max(currentPoemWidth, nextPoemWidth) + 24f;
    }

    /**
     * Called once per tick in poem mode. When progress reaches 1, every progress field is pinned
     * to 1, the next text becomes current and the change time is stamped, so the next swap waits a
     * full poem-change-interval in milliseconds.
     */
    private void updatePoemAnimation() {
        if (this.isPoemAnimating) {
            this.poemAnimationProgress += 0.03f * animationSpeed.getValue();
            this.poemBackgroundAnimationProgress += 0.03f * animationSpeed.getValue();
            this.poemTextAlphaProgress += 0.03f * animationSpeed.getValue();
            if (this.poemAnimationProgress >= 1.0f) {
                this.poemTextAlphaProgress = 1.0f;
                this.poemBackgroundAnimationProgress = 1.0f;
                this.poemAnimationProgress = 1.0f;
                this.isPoemAnimating = false;
                this.currentPoem = this.nextPoem;
                lastPoemChangeTime = System.currentTimeMillis();
                this.poemBackgroundWidth = this.targetPoemBackgroundWidth;
                this.poemTextAlphaTarget = 1.0f;
                this.poemTextAlpha = 1.0f;
            }
        } else if (System.currentTimeMillis() - this.lastPoemChangeTime > this.poemChangeInterval.getValue()) {
            startPoemAnimation();
        }
        updatePoemBackgroundAnimation();
        updatePoemTextAlphaAnimation();
    }

    /**
     * Between 0 and 1 the width closes 20% of the remaining gap, scaled by the eased progress; at
     * progress 0.5 the eased value is 0.5, so that tick closes 10% of the gap. At 1 or above it
     * snaps to the target; at exactly 0 it is left alone.
     */
    private void updatePoemBackgroundAnimation() {
        if (this.poemBackgroundAnimationProgress > 0f && this.poemBackgroundAnimationProgress < 1.0f) {
            float easedProgress = easeInOutCubic(this.poemBackgroundAnimationProgress);
            this.poemBackgroundWidth += (this.targetPoemBackgroundWidth - this.poemBackgroundWidth) * easedProgress * 0.2f;
        } else if (this.poemBackgroundAnimationProgress >= 1.0f) {
            this.poemBackgroundWidth = this.targetPoemBackgroundWidth;
        }
    }

    /**
     * Outside the open range (0, 1) alpha keeps what startPoemAnimation or the end of a swap set,
     * both 1.
     */
    private void updatePoemTextAlphaAnimation() {
        if (this.poemTextAlphaProgress > 0f && this.poemTextAlphaProgress < 1.0f) {
            float easedProgress = easeInOutCubic(this.poemTextAlphaProgress);
            // The alpha drops to 0 at the midpoint and climbs back to 1. For example progress 0.25
            // gives 1 − 0.0625 × 2 = 0.875, and 0.75 gives (0.9375 − 0.5) × 2 = 0.875. This
            // progress advances at the main rate, so the text is clear at the midpoint, where the
            // render swaps to the next poem.
            this.poemTextAlpha = this.poemTextAlphaProgress <= 0.5f ?
                    1.0f - easedProgress * 2.0f :
                    (easedProgress - 0.5f) * 2.0f;
        }
    }

    /**
     * With speed 1, alpha goes from 0.01 to 0.01 + 0.99 × 0.1 = 0.109 on the first call; scale
     * moves faster, at 0.15 of the gap.
     */
    private void updateAnimations() {
        waterMarkAlpha = smoothLerp(waterMarkAlpha, 1.0f, 0.1f * animationSpeed.getValue());
        waterMarkScale = smoothLerp(waterMarkScale, 1.0f, 0.15f * animationSpeed.getValue());
    }

    private void updateRainbowHue() {
        // Wraps into [0, 1); at speed 1 a full colour cycle takes about 334 ticks (1 / 0.003).
        rainbowHue = (rainbowHue + 0.003f * animationSpeed.getValue()) % 1.0f;
    }

    /**
     * LWJGL reports Y from the bottom, so it is subtracted from mc.field_71440_d to count from the
     * top. mouseX and mouseY ease 30% per tick, but parallax reads the unsmoothed targets.
     */
    private void updateMousePosition() {
        try {
            targetMouseX = Mouse.getX();
            targetMouseY = mc.field_71440_d - Mouse.getY();
            mouseX += (targetMouseX - mouseX) * 0.3f;
            mouseY += (targetMouseY - mouseY) * 0.3f;
        } catch (Exception e) {
        }
    }

    /**
     * Example with strength 2: a target 200 units right of half of mc.field_71443_c gives 200 ×
     * 0.01 × 2 = 4. The offset closes 10% of its gap per tick, and drawing applies 0.3 of it,
     * about 1.2 units. Turning the effect off snaps both offsets to 0.
     */
    private void updateParallaxEffect() {
        if (parallaxEffectEnabled.getValue()) {
            float targetParallaxX = (targetMouseX - mc.field_71443_c / 2f) * 0.01f * parallaxStrength.getValue();
            float targetParallaxY = (targetMouseY - mc.field_71440_d / 2f) * 0.01f * parallaxStrength.getValue();
            parallaxOffsetX += (targetParallaxX - parallaxOffsetX) * 0.1f;
            parallaxOffsetY += (targetParallaxY - parallaxOffsetY) * 0.1f;
        } else {
            parallaxOffsetX = parallaxOffsetY = 0f;
        }
    }

    /**
     * Returns null if construction throws, and the overlay handler then skips the frame.
     */
    private ScaledResolution getScaledResolution() {
        try {
            return new ScaledResolution(mc);
        } catch (Exception e) {
            return null;
        }
    }

    private void renderWaterMark(ScaledResolution sr) {
        // Returns only when both values are still at or below 0.01, the value initStateVariables
        // sets.
        if (waterMarkAlpha <= 0.01f && waterMarkScale <= 0.01f) return;
        // Cases follow the display-mode list, 0 Poem and 1 Image; any other value draws nothing.
        switch (this.displayMode.getValue()) {
            case 0:
                renderPoemMode(sr);
                break;
            case 1:
                renderImageMode(sr);
                break;
        }
    }

    private void renderPoemMode(ScaledResolution sr) {
        String mainText = "SynapseLite";
        int mainTextWidth = mc.field_71466_p.func_78256_a(mainText);
        String displayPoem = currentPoem;
        int displayPoemWidth = mc.field_71466_p.func_78256_a(displayPoem);
        // During a swap, progress up to 0.5 shows the outgoing text and the rest shows the
        // incoming one, in step with the alpha dip.
        if (isPoemAnimating && this.poemDisplayEnabled.getValue()) {
            if (poemAnimationProgress <= 0.5f) {
                displayPoem = currentPoem;
                displayPoemWidth = mc.field_71466_p.func_78256_a(currentPoem);
            } else {
                displayPoem = nextPoem;
                displayPoemWidth = mc.field_71466_p.func_78256_a(nextPoem);
            }
        }
        // With poem display off the text and its width are cleared, so poemBgWidth becomes 0 and
        // only the label box is drawn.
        if (!this.poemDisplayEnabled.getValue()) {
            displayPoemWidth = 0;
            displayPoem = "";
        }
        float padding = 12f;
        float mainBgWidth = mainTextWidth + padding * 2;
        float poemBgWidth;
        // During a swap the animated width is used; otherwise the box fits the shown text plus 24.
        // Both are kept at least 10 wide.
        if (isPoemAnimating && this.poemDisplayEnabled.getValue()) {
            poemBgWidth = Math.max(poemBackgroundWidth, 10f);
        } else if (this.poemDisplayEnabled.getValue() && !displayPoem.isEmpty()) {
            poemBgWidth = Math.max(displayPoemWidth + padding * 2, 10f);
        } else {
            poemBgWidth = 0f;
        }
        // Only 0.3 of the parallax offset is added to the 10, 10 anchor.
        float x = 10f + parallaxOffsetX * 0.3f, y = 10f + parallaxOffsetY * 0.3f;
        float height = 24f, radius = 5f;
        int bgOpacity = this.backgroundOpacity.getValue();
        GL11.glPushMatrix();
        // The three transforms map a point p to T + s(p − T), with T = x + W(1 − s)/2 and W the
        // two boxes' combined width. Example with x = 10, W = 100 and s = 0.5: T = 35, so the left
        // edge 10 lands at 22.5 and the right edge 110 at 72.5. At s = 1 nothing moves.
        GL11.glTranslatef(x + (mainBgWidth + poemBgWidth) * (1 - waterMarkScale) / 2f, y + height * (1 - waterMarkScale) / 2f, 0f);
        GL11.glScalef(waterMarkScale, waterMarkScale, 1f);
        GL11.glTranslatef(-x - (mainBgWidth + poemBgWidth) * (1 - waterMarkScale) / 2f, -y - height * (1 - waterMarkScale) / 2f, 0f);
        RenderUtil.enableRenderState();
        // Background alpha is the fade times background-opacity/255; at fade 0.5 and opacity 255,
        // applyAlpha gives (int) 127.5 = 127.
        RenderUtil.drawRoundedRect(x, y, mainBgWidth, height, applyAlpha(0xFFFFFFFF, waterMarkAlpha * (bgOpacity / 255f)), radius);
        if (poemBgWidth > 0) {
            // Starts 1 unit left of the label box's right edge, so the two boxes overlap by one
            // unit.
            float poemX = x + mainBgWidth - 1f;
            RenderUtil.drawRoundedRect(poemX, y, poemBgWidth, height, applyAlpha(0xFF000000, waterMarkAlpha * (bgOpacity / 255f)), radius);
            float poemAlpha = poemTextAlpha * waterMarkAlpha;
            // Centres the text horizontally in its box; the vertical offset (24 − 8) / 2 = 8
            // treats text as 8 units high.
            float poemTextX = poemX + (poemBgWidth - displayPoemWidth) / 2f;
            mc.field_71466_p.func_175065_a(displayPoem, poemTextX, y + (height - 8f) / 2f, applyAlpha(getTextColor(rainbowTextEnabled.getValue()), poemAlpha), false);
        }
        RenderUtil.disableRenderState();
        // Drawn after the render state is switched off. It uses only the fade, not
        // background-opacity, so it stays visible at opacity 0.
        mc.field_71466_p.func_175065_a(mainText, x + padding, y + (height - 8f) / 2f, applyAlpha(0xFF000000, waterMarkAlpha), false);
        GL11.glPopMatrix();
    }

    private void renderImageMode(ScaledResolution sr) {
        ResourceLocation imageToDraw = getImageResource();
        // The square is 64 × image-scale units wide, placed at image-x and image-y plus 0.3 of the
        // parallax offset, and is scaled with the same fixed-point transform as poem mode.
        float x = imageX.getValue() + parallaxOffsetX * 0.3f, y = imageY.getValue() + parallaxOffsetY * 0.3f;
        float imageSize = 64.0f * imageScale.getValue();
        GL11.glPushMatrix();
        GL11.glTranslatef(x + imageSize * (1 - waterMarkScale) / 2f, y + imageSize * (1 - waterMarkScale) / 2f, 0f);
        GL11.glScalef(waterMarkScale, waterMarkScale, 1f);
        GL11.glTranslatef(-x - imageSize * (1 - waterMarkScale) / 2f, -y - imageSize * (1 - waterMarkScale) / 2f, 0f);
        int bgOpacity = backgroundOpacity.getValue();
        // At opacity 0 the backing box is skipped; otherwise it extends 5 units past each side,
        // with radius 8.
        if (bgOpacity > 0) {
            RenderUtil.enableRenderState();
            RenderUtil.drawRoundedRect(x - 5f, y - 5f, imageSize + 10f, imageSize + 10f, applyAlpha(0xFF000000, waterMarkAlpha * (bgOpacity / 255f)), 8f);
            RenderUtil.disableRenderState();
        }
        mc.func_110434_K().func_110577_a(imageToDraw);
        // Blending on and alpha test off let translucent texels fade with the colour's alpha
        // instead of being cut by the test. Both are restored afterwards, and colour is reset to
        // opaque white so later drawing isn't tinted.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glColor4f(1f, 1f, 1f, waterMarkAlpha);
        GL11.glBegin(GL11.GL_QUADS);
        // Texture corners map to the quad's corners in the order top-left, bottom-left,
        // bottom-right and top-right, so the whole image fills the square.
        GL11.glTexCoord2f(0, 0); GL11.glVertex2f(x, y);
        GL11.glTexCoord2f(0, 1); GL11.glVertex2f(x, y + imageSize);
        GL11.glTexCoord2f(1, 1); GL11.glVertex2f(x + imageSize, y + imageSize);
        GL11.glTexCoord2f(1, 0); GL11.glVertex2f(x + imageSize, y);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glPopMatrix();
    }

    private ResourceLocation getImageResource() {
        // Cases follow the image-mode list order; out-of-range values fall back to the first
        // image. A new ResourceLocation is built on each call.
        switch (this.imageMode.getValue()) {
            case 0: return new ResourceLocation("minecraft", "myau/textures/watermark/among.png");
            case 1: return new ResourceLocation("minecraft", "myau/textures/watermark/angry.png");
            case 2: return new ResourceLocation("minecraft", "myau/textures/watermark/aug.png");
            case 3: return new ResourceLocation("minecraft", "myau/textures/watermark/cry.png");
            case 4: return new ResourceLocation("minecraft", "myau/textures/watermark/glow_circle.png");
            case 5: return new ResourceLocation("minecraft", "myau/textures/watermark/shit.png");
            case 6: return new ResourceLocation("minecraft", "myau/textures/watermark/thinker.png");
            default: return new ResourceLocation("minecraft", "myau/textures/watermark/among.png");
        }
    }

    private int getTextColor(boolean rainbow) {
        return rainbow ? getRainbowColor() : 0xFFFFFFFF;
    }

    private int getRainbowColor() {
        // The OR ensures an alpha byte of 255, which applyAlpha then scales.
        return Color.HSBtoRGB(rainbowHue, 1.0f, 1.0f) | 0xFF000000;
    }

    /**
     * Only the alpha byte is scaled, with truncation; colour channels pass through. For 0xFFFFFFFF
     * the sign-extended shift gives −1, which masks to 255; alpha 0.5 yields (int) 127.5 = 127, so
     * the result is 0x7FFFFFFF.
     */
    private int applyAlpha(int color, float alpha) {
        int a = (int) (((color >> 24) & 0xFF) * alpha);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Cubic ease: 0.1 maps to 4 × 0.001 = 0.004 and 0.9 to 1 − 0.2³ / 2 = 0.996; the two halves
     * meet at 0.5.
     */
    private float easeInOutCubic(float x) {
        return x < 0.5f ? 4f * x * x * x : 1f - (float) Math.pow(-2f * x + 2, 3) / 2f;
    }

    /**
     * Each call moves a fixed fraction of the remaining gap. Once within 0.001 it returns the
     * target exactly, so the value settles instead of creeping toward it forever.
     */
    private float smoothLerp(float current, float target, float speed) {
        if (Math.abs(current - target) < 0.001f) return target;
        return current + (target - current) * speed;
    }

    @Override
    public String[] getSuffix() {
        // Tags depend on the mode's name: Poem adds Rainbow and Parallax when those are on, while
        // Image adds only Parallax.
        String mode = displayMode.getModeString();
        List<String> tags = new ArrayList<>();
        if (mode.equals("Poem")) {
            tags.add("Poem");
            if (rainbowTextEnabled.getValue()) tags.add("Rainbow");
            if (parallaxEffectEnabled.getValue()) tags.add("Parallax");
        } else if (mode.equals("Image")) {
            tags.add("Image");
            if (parallaxEffectEnabled.getValue()) tags.add("Parallax");
        }
        return tags.toArray(new String[0]);
    }
}

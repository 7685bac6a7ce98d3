package myau.module.modules;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import myau.Myau;
import myau.event.EventTarget;
import myau.event.types.EventType;
import myau.events.LivingUpdateEvent;
import myau.events.Render2DEvent;
import myau.events.SafeWalkEvent;
import myau.events.UpdateEvent;
import myau.module.Module;
import myau.property.properties.BooleanProperty;
import myau.property.properties.FloatProperty;
import myau.property.properties.IntProperty;
import myau.util.BlockUtil;
import myau.util.ItemUtil;
import myau.util.PacketUtil;
import myau.util.PlayerUtil;
import myau.util.RandomUtil;
import myau.util.RotationUtil;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.C0APacketAnimation;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldSettings;

import org.lwjgl.opengl.GL11;

public class Clutch extends Module {

    private static final Minecraft mc = Minecraft.func_71410_x();
    private static final Random RANDOM = new Random();

    private static final int SEARCH_RANGE_XZ = 4;
    private static final int SEARCH_RANGE_Y_NEGATIVE = 4;
    private static final int SEARCH_RANGE_Y_POSITIVE = 0;
    private static final int AIR_CHECK_DEPTH = 3;
    private static final int PLACE_COOLDOWN_TICKS = 2;

    private static final int ROTATION_WARMUP_TICKS = 3;

    private static final int INVENTORY_SIZE = 9;
    private static final int MAX_RAYTRACE_ATTEMPTS = 5;

    private static final float HUMAN_JITTER_AMOUNT = 0.8f;
    private static final float HUMAN_REACTION_VARIANCE = 0.3f;
    private static final float MIN_PLACE_DELAY_VARIATION = 0.85f;
    private static final float MAX_PLACE_DELAY_VARIATION = 1.15f;

    private int rotationTick = 0;
    private int lastSlot = -1;
    private int blockCount = 0;

    private float yaw = -180.0F;
    private float pitch = 0.0F;
    private float currentYawOffset = 0.0F;
    private float currentPitchOffset = 0.0F;

    private boolean isInClutchMode = false;
    private BlockPos lastPlacedPos = null;

    private float nextPlaceDelayMultiplier = 1.0f;
    private int failedPlacementStreak = 0;
    private long lastPlaceTime = 0L;

    public final BooleanProperty safeWalk = new BooleanProperty("safe-walk", true);
    public final BooleanProperty swing = new BooleanProperty("swing", true);
    public final BooleanProperty blockCounter = new BooleanProperty("block-counter", true);
    public final BooleanProperty randomRotations = new BooleanProperty("random-rotations", true);
    public final IntProperty predictionTicks = new IntProperty("prediction-ticks", 0, 0, 20);
    public final FloatProperty minRotationSpeed = new FloatProperty("min-rotation-speed", 25.0F, 1.0F, 180.0F);
    public final FloatProperty maxRotationSpeed = new FloatProperty("max-rotation-speed", 75.0F, 1.0F, 180.0F);
    public final FloatProperty minRandomRotationRange = new FloatProperty("min-random-rotation-range", 2.0F, 0.0F, 180.0F);
    public final FloatProperty maxRandomRotationRange = new FloatProperty("max-random-rotation-range", 8.0F, 0.0F, 180.0F);
    public final FloatProperty randomRotationSmoothness = new FloatProperty("random-rotation-smoothness", 2.0F, 0.0F, 180.0F);
    public final FloatProperty humanizationFactor = new FloatProperty("humanization", 0.6f, 0.0f, 1.0f);

    private boolean isAirBelow(Vec3 pos, int blocks) {
        int x = MathHelper.func_76128_c(pos.field_72450_a);
        int y = MathHelper.func_76128_c(pos.field_72448_b);
        int z = MathHelper.func_76128_c(pos.field_72449_c);

        for (int i = 1; i <= blocks; i++) {
            BlockPos posBelow = new BlockPos(x, y - i, z);
            IBlockState state = mc.field_71441_e.func_180495_p(posBelow);
            if (!(state.func_177230_c() instanceof BlockAir)) {
                return false;
            }
        }
        return true;
    }

    private Vec3 predictPosition(int ticks) {
        double inaccuracyX = (RANDOM.nextDouble() - 0.5) * 0.1 * ticks;
        double inaccuracyZ = (RANDOM.nextDouble() - 0.5) * 0.1 * ticks;
        
        return new Vec3(
                mc.field_71439_g.field_70165_t + (mc.field_71439_g.field_70159_w * ticks) + inaccuracyX,
                mc.field_71439_g.field_70163_u + (mc.field_71439_g.field_70181_x * ticks),
                mc.field_71439_g.field_70161_v + (mc.field_71439_g.field_70179_y * ticks) + inaccuracyZ
        );
    }

    private boolean canPlace() {
        BedNuker bedNuker = (BedNuker) Myau.moduleManager.modules.get(BedNuker.class);
        if (bedNuker.isEnabled() && bedNuker.isReady()) {
            return false;
        }
        LongJump longJump = (LongJump) Myau.moduleManager.modules.get(LongJump.class);
        return !longJump.isEnabled() || !longJump.isAutoMode() || longJump.isJumping();
    }

    private EnumFacing getBestFacing(BlockPos startPos, BlockPos endPos) {
        double rangeToCenter = Double.MAX_VALUE;
        EnumFacing enumFacing = null;

        for (EnumFacing facing : EnumFacing.field_82609_l) {
            if (facing == EnumFacing.DOWN) {
                continue;
            }
    
            BlockPos offsetPos = startPos.func_177972_a(facing);
            if (offsetPos.func_177956_o() > endPos.func_177956_o()) {
                continue;
            }
    
            double distance = offsetPos.func_177957_d(endPos.func_177958_n() + 0.5, endPos.func_177956_o() + 0.5, endPos.func_177952_p() + 0.5);
            if (distance < rangeToCenter || (distance == rangeToCenter && facing == EnumFacing.UP)) {
                rangeToCenter = distance;
                enumFacing = facing;
            }
        }

        return enumFacing;
    }

    private List<BlockData> getBlockDataList(Vec3 playerPos) {
        int playerBlockY = MathHelper.func_76128_c(playerPos.field_72448_b);
        BlockPos targetPos = new BlockPos(
                MathHelper.func_76128_c(playerPos.field_72450_a),
                playerBlockY - 1,
                MathHelper.func_76128_c(playerPos.field_72449_c)
        );

        if (!BlockUtil.isReplaceable(targetPos)) {
            return null;
        }

        List<BlockPos> positions = new ArrayList<>();
        double reachDistance = mc.field_71442_b.func_78757_d();
        double reachDistanceSq = reachDistance * reachDistance;

        for (int x = -SEARCH_RANGE_XZ; x <= SEARCH_RANGE_XZ; x++) {
            for (int y = -SEARCH_RANGE_Y_NEGATIVE; y <= SEARCH_RANGE_Y_POSITIVE; y++) {
                for (int z = -SEARCH_RANGE_XZ; z <= SEARCH_RANGE_XZ; z++) {
                    BlockPos blockPos = targetPos.func_177982_a(x, y, z);
                    if (BlockUtil.isReplaceable(blockPos) || BlockUtil.isInteractable(blockPos)) {
                        continue;
                    }
                    double distanceSq = mc.field_71439_g.func_70092_e(blockPos.func_177958_n() + 0.5, blockPos.func_177956_o() + 0.5, blockPos.func_177952_p() + 0.5);
                    if (distanceSq > reachDistanceSq) {
                        continue;
                    }
                    for (EnumFacing facing : EnumFacing.field_82609_l) {
                        if (facing == EnumFacing.DOWN) {
                            continue;
                        }
                        BlockPos offsetPos = blockPos.func_177972_a(facing);
                        if (!BlockUtil.isReplaceable(offsetPos)) {
                            continue;
                        }
                        positions.add(blockPos);
                        break;
                    }
                }
            }
        }

        if (positions.isEmpty()) {
            return null;
        }

        // 距离上次放置点更近的方块优先（连贯性）
        if (lastPlacedPos != null) {
            positions.sort(Comparator.comparingDouble(o -> o.func_177957_d(
                    lastPlacedPos.func_177958_n() + 0.5,
                    lastPlacedPos.func_177956_o() + 0.5,
                    lastPlacedPos.func_177952_p() + 0.5
            )));
        } else {
            positions.sort((o1, o2) -> {
                double d1 = o1.func_177957_d(targetPos.func_177958_n() + 0.5, targetPos.func_177956_o() + 0.5, targetPos.func_177952_p() + 0.5);
                double d2 = o2.func_177957_d(targetPos.func_177958_n() + 0.5, targetPos.func_177956_o() + 0.5, targetPos.func_177952_p() + 0.5);
                return Double.compare(d1, d2);
            });
        }

        List<BlockData> dataList = new ArrayList<>();
        for (BlockPos blockPos : positions) {
            EnumFacing facing = getBestFacing(blockPos, targetPos);
            if (facing != null) {
                dataList.add(new BlockData(blockPos, facing));
            }
        }

        return dataList.isEmpty() ? null : dataList;
    }

    private List<BlockData> getBlockDataList() {
        return getBlockDataList(mc.field_71439_g.func_174791_d());
    }

    private void place(BlockPos pos, EnumFacing facing, Vec3 hitVec) {
        if (blockCount <= 0) {
            return;
        }

        ItemStack stack = mc.field_71439_g.field_71071_by.func_70448_g();
        if (stack == null || !(stack.func_77973_b() instanceof ItemBlock)) {
            return;
        }

        if (mc.field_71442_b.func_178890_a(mc.field_71439_g, mc.field_71441_e, stack, pos, facing, hitVec)) {
            if (mc.field_71442_b.func_178889_l() != WorldSettings.GameType.CREATIVE) {
                blockCount = Math.max(0, blockCount - 1);
            }

            if (swing.getValue()) {
                mc.field_71439_g.func_71038_i();
            } else {
                PacketUtil.sendPacket(new C0APacketAnimation());
            }

            lastPlacedPos = pos;
            failedPlacementStreak = 0;
            lastPlaceTime = System.currentTimeMillis();

            nextPlaceDelayMultiplier = MIN_PLACE_DELAY_VARIATION + (RANDOM.nextFloat() * (MAX_PLACE_DELAY_VARIATION - MIN_PLACE_DELAY_VARIATION));
        } else {
            failedPlacementStreak++;
            if (failedPlacementStreak > 2) {
                nextPlaceDelayMultiplier = 1.0f + (RANDOM.nextFloat() * 0.5f);
            }
        }
    }

    // facing 方向不能瞄准正中心
    private Vec3 generateRandomOffset(EnumFacing facing) {
        // 随机选择一个位置，不要总是最边缘
        double edgeBias = 0.1 + RANDOM.nextDouble() * 0.8; // 0.1到0.9之间的随机值
        
        double dx = 0.5;
        double dy = 0.5;
        double dz = 0.5;

        switch (facing) {
            case NORTH:
                dz = 0;
                dx = edgeBias;
                dy = 0.1 + RANDOM.nextDouble() * 0.8; // 添加Y轴随机性
                break;
            case SOUTH:
                dz = 1;
                dx = edgeBias;
                dy = 0.1 + RANDOM.nextDouble() * 0.8;
                break;
            case WEST:
                dx = 0;
                dz = edgeBias;
                dy = 0.1 + RANDOM.nextDouble() * 0.8;
                break;
            case EAST:
                dx = 1;
                dz = edgeBias;
                dy = 0.1 + RANDOM.nextDouble() * 0.8;
                break;
            case UP:
                dy = 1;
                // X和Z也有适度的随机性
                dx = edgeBias;
                dz = edgeBias;
                break;
            case DOWN:
                dy = 0;
                dx = edgeBias;
                dz = edgeBias;
                break;
            default:
                dx = 0.5;
                dy = 0.5;
                dz = 0.5;
                break;
        }

        return new Vec3(dx, dy, dz);
    }

    private float limitAngleChange(float currentYaw, float targetYaw, float maxTurnSpeed) {
        if (maxTurnSpeed <= 0.0f) {
            maxTurnSpeed = 180.0f;
        }
        
        // 添加人性化扰动
        float humanError = (RANDOM.nextFloat() - 0.5f) * 2.0f * HUMAN_JITTER_AMOUNT * humanizationFactor.getValue();
        maxTurnSpeed *= (0.9f + RANDOM.nextFloat() * 0.2f); // 90%-110%的速度变化
        
        float yawDelta = MathHelper.func_76142_g(targetYaw - currentYaw);
        yawDelta += humanError; // 添加扰动
        
        if (Math.abs(yawDelta) > maxTurnSpeed) {
            yawDelta = yawDelta > 0.0f ? maxTurnSpeed : -maxTurnSpeed;
        }
        
        float newYaw = currentYaw + yawDelta;
        
        // 偶尔添加瞬间的小角度变化（模拟鼠标抖动）
        if (RANDOM.nextFloat() < 0.05f * humanizationFactor.getValue()) {
            newYaw += (RANDOM.nextFloat() - 0.5f) * 0.5f; 
        }
        
        return newYaw;
    }

    private boolean shouldPlaceNow() {
        if (rotationTick > 0) {
            return false;
        }

        long timeSinceLastPlace = System.currentTimeMillis() - lastPlaceTime;
        
        int baseDelay = (int)(PLACE_COOLDOWN_TICKS * 50 * nextPlaceDelayMultiplier);
        int variance = (int)(baseDelay * HUMAN_REACTION_VARIANCE * humanizationFactor.getValue());
        int humanDelay = baseDelay - variance + RANDOM.nextInt(variance * 2 + 1);
        
        // 超过300毫秒时总是允许放置
        return timeSinceLastPlace >= humanDelay || timeSinceLastPlace > 300;
    }

    public Clutch() {
        super("Clutch", false);
    }

    public int getSlot() {
        return this.lastSlot;
    }

    @EventTarget(1)
    public void onUpdate(UpdateEvent event) {
        if (!this.isEnabled() || event.getType() != EventType.PRE) {
            return;
        }

        if (rotationTick > 0) {
            rotationTick--;
        }

        isInClutchMode = false;

        if (!canPlace()) {
            return;
        }

        Vec3 usePos = null;
        List<BlockData> blockDataList = null;
        Vec3 currentPos = mc.field_71439_g.func_174791_d();
        if (isAirBelow(currentPos, AIR_CHECK_DEPTH)) {
            blockDataList = getBlockDataList(currentPos);
            if (blockDataList != null) {
                usePos = currentPos;
            }
        }

        if (usePos == null && predictionTicks.getValue() > 0) {
            Vec3 predictedPos = predictPosition(predictionTicks.getValue());
            if (isAirBelow(predictedPos, AIR_CHECK_DEPTH)) {
                blockDataList = getBlockDataList(predictedPos);
                if (blockDataList != null) {
                    usePos = predictedPos;
                }
            }
        }

        if (usePos == null || blockDataList == null) {
            return;
        }

        isInClutchMode = true;

        ItemStack stack = mc.field_71439_g.func_70694_bm();
        int currentHeldCount = (stack != null && ItemUtil.isBlock(stack)) ? stack.field_77994_a : 0;

        if (blockCount <= 0 || currentHeldCount <= 0 || blockCount > currentHeldCount + 64) {
            blockCount = currentHeldCount;
        }

        if (blockCount <= 0) {
            int currentSlot = mc.field_71439_g.field_71071_by.field_70461_c;
            for (int i = 0; i < INVENTORY_SIZE; i++) {
                int slot = (currentSlot + i) % INVENTORY_SIZE;
                ItemStack slotStack = mc.field_71439_g.field_71071_by.func_70301_a(slot);
                if (ItemUtil.isBlock(slotStack) && slotStack.field_77994_a > 0) {
                    mc.field_71439_g.field_71071_by.field_70461_c = slot;
                    blockCount = slotStack.field_77994_a;
                    break;
                }
            }
        }

        if (blockCount <= 0) {
            return;
        }

        Vec3 hitVec = null;
        BlockData chosenBlockData = null;
        float newYaw = yaw;
        float newPitch = pitch;
        boolean foundValidRotation = false;

        outer:
        for (BlockData blockData : blockDataList) {
            for (int trial = 0; trial < MAX_RAYTRACE_ATTEMPTS; trial++) {
                Vec3 randomOffset = generateRandomOffset(blockData.facing());
                double dx = (blockData.blockPos().func_177958_n() + randomOffset.field_72450_a) - mc.field_71439_g.field_70165_t;
                double dy = (blockData.blockPos().func_177956_o() + randomOffset.field_72448_b) - mc.field_71439_g.field_70163_u - mc.field_71439_g.func_70047_e();
                double dz = (blockData.blockPos().func_177952_p() + randomOffset.field_72449_c) - mc.field_71439_g.field_70161_v;

                float baseYaw = RotationUtil.wrapAngleDiff(yaw, event.getYaw());
                float[] rotations = RotationUtil.getRotationsTo(dx, dy, dz, baseYaw, pitch);

                if (randomRotations.getValue() && trial > 0) {
                    float range = RandomUtil.nextFloat(minRandomRotationRange.getValue(), maxRandomRotationRange.getValue());
                    float smoothness = randomRotationSmoothness.getValue();
                    float desiredYawOffset = RandomUtil.nextFloat(-range, range);
                    float desiredPitchOffset = RandomUtil.nextFloat(-range, range);

                    float deltaYaw = desiredYawOffset - currentYawOffset;
                    float deltaPitch = desiredPitchOffset - currentPitchOffset;

                    deltaYaw = MathHelper.func_76131_a(deltaYaw, -smoothness, smoothness);
                    deltaPitch = MathHelper.func_76131_a(deltaPitch, -smoothness, smoothness);

                    currentYawOffset += deltaYaw;
                    currentPitchOffset += deltaPitch;

                    rotations[0] += currentYawOffset;
                    rotations[1] += currentPitchOffset;
                    rotations[1] = MathHelper.func_76131_a(rotations[1], -90.0F, 90.0F);
                }

                MovingObjectPosition mop = RotationUtil.rayTrace(rotations[0], rotations[1], mc.field_71442_b.func_78757_d(), 1.0F);
                if (mop == null || mop.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK || 
                    !mop.func_178782_a().equals(blockData.blockPos()) || 
                    mop.field_178784_b != blockData.facing()) {
                    continue;
                }

                hitVec = mop.field_72307_f;
                newYaw = rotations[0];
                newPitch = rotations[1];
                chosenBlockData = blockData;
                foundValidRotation = true;
                break outer;
            }
        }

        if (!foundValidRotation) {
            currentYawOffset = 0.0F;
            currentPitchOffset = 0.0F;
            return;
        }

        float maxTurnSpeed = RandomUtil.nextFloat(minRotationSpeed.getValue(), maxRotationSpeed.getValue());
        
        if (RANDOM.nextFloat() < 0.1f * humanizationFactor.getValue()) {
            maxTurnSpeed *= 0.7f;
        }
        
        newYaw = limitAngleChange(yaw, newYaw, maxTurnSpeed);
        newPitch = limitAngleChange(pitch, newPitch, maxTurnSpeed);

        if (RANDOM.nextFloat() < 0.02f * humanizationFactor.getValue()) {
            newYaw += (RANDOM.nextFloat() - 0.5f) * 2.0f; 
        }

        yaw = newYaw;
        pitch = newPitch;
        event.setRotation(yaw, pitch, 3);

        if (shouldPlaceNow()) {
            place(chosenBlockData.blockPos(), chosenBlockData.facing(), hitVec);
            rotationTick = PLACE_COOLDOWN_TICKS;
        }
    }

    @EventTarget
    public void onLivingUpdate(LivingUpdateEvent event) {
        if (this.isEnabled() && this.isInClutchMode && mc.field_71439_g.func_70051_ag()) {
            mc.field_71439_g.func_70031_b(false);
        }
    }

    @EventTarget
    public void onSafeWalk(SafeWalkEvent event) {
        if (this.isEnabled() && this.safeWalk.getValue() && mc.field_71439_g.field_70122_E && mc.field_71439_g.field_70181_x <= 0.0
                && PlayerUtil.canMove(mc.field_71439_g.field_70159_w, mc.field_71439_g.field_70179_y, -1.0)) {
            event.setSafeWalk(true);
        }
    }

    @EventTarget
    public void onRender(Render2DEvent event) {
        if (!this.isEnabled()) {
            return;
        }
        if (!this.blockCounter.getValue()) {
            return;
        }
        
        if (!this.isInClutchMode) {
            return;
        }

        int count = 0;
        for (int i = 0; i < INVENTORY_SIZE; ++i) {
            ItemStack stack = mc.field_71439_g.field_71071_by.func_70301_a(i);
            if (stack != null && stack.field_77994_a > 0) {
                Item item = stack.func_77973_b();
                if (item instanceof ItemBlock) {
                    Block block = ((ItemBlock) item).func_179223_d();
                    if (!BlockUtil.isInteractable(block) && BlockUtil.isSolid(block)) {
                        count += stack.field_77994_a;
                    }
                }
            }
        }

        HUD hud = (HUD) Myau.moduleManager.modules.get(HUD.class);
        float scale = hud.scale.getValue();
        GlStateManager.func_179094_E();
        GlStateManager.func_179152_a(scale, scale, 0.0F);
        GlStateManager.func_179097_i();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        mc.field_71466_p.func_175065_a(
                String.format("%d block%s left", count, count != 1 ? "s" : ""),
                (new ScaledResolution(mc).func_78326_a() / 2.0F + mc.field_71466_p.field_78288_b * 1.5F) / scale,
                (new ScaledResolution(mc).func_78328_b() / 2.0F / scale - mc.field_71466_p.field_78288_b / 2.0F + 1.0F),
                (count > 0 ? Color.WHITE.getRGB() : new Color(255, 85, 85).getRGB()) | 0xBF000000,
                hud.shadow.getValue()
        );
        GlStateManager.func_179084_k();
        GlStateManager.func_179126_j();
        GlStateManager.func_179121_F();
    }

    @Override
    public void onEnabled() {
        if (mc.field_71439_g != null) {
            lastSlot = mc.field_71439_g.field_71071_by.field_70461_c;
        } else {
            lastSlot = -1;
        }
        blockCount = 0;
        rotationTick = ROTATION_WARMUP_TICKS;
        yaw = -180.0F;
        pitch = 0.0F;
        currentYawOffset = 0.0F;
        currentPitchOffset = 0.0F;
        isInClutchMode = false;
        lastPlacedPos = null;
        
        // 初始化人性化随机参数
        failedPlacementStreak = 0;
        nextPlaceDelayMultiplier = 1.0f;
        lastPlaceTime = 0L;
    }

    @Override
    public void onDisabled() {
        if (mc.field_71439_g != null && lastSlot != -1) {
            mc.field_71439_g.field_71071_by.field_70461_c = lastSlot;
        }
        isInClutchMode = false;
        lastPlacedPos = null;
    }

    public static class BlockData {
        private final BlockPos blockPos;
        private final EnumFacing facing;

        public BlockData(BlockPos blockPos, EnumFacing facing) {
            this.blockPos = blockPos;
            this.facing = facing;
        }

        public BlockPos blockPos() {
            return this.blockPos;
        }

        public EnumFacing facing() {
            return this.facing;
        }
    }
}

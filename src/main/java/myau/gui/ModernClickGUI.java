package myau.gui;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

import myau.Myau;
import myau.module.Module;
import myau.module.ModuleCategory;
import myau.property.Property;
import myau.property.properties.BooleanProperty;
import myau.property.properties.ColorProperty;
import myau.property.properties.FloatProperty;
import myau.property.properties.IntProperty;
import myau.property.properties.ModeProperty;
import myau.property.properties.PercentProperty;
import myau.property.properties.TextProperty;
import myau.util.AnimationUtil;
import myau.util.GlowUtil;
import myau.util.RenderUtil;
import myau.util.SoundUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ModernClickGUI extends GuiScreen {
    private static final Minecraft mc = Minecraft.func_71410_x();
    
    // 保存状态
    private static String savedCategory = null;
    private static String savedModule = null;
    
    private float alpha = 0.f;
    private long openTime;
    private boolean closing;
    private List<Category> categories = new ArrayList<>();
    private Category selectedCategory;
    private FeatureButton selectedFeature;
    private float categorySlide;
    private float featureSlide;
    private float configSlide;
    
    // 滚动相关变量
    private int categoryScrollOffset = 0;
    private int featureScrollOffset = 0;
    private int configScrollOffset = 0;
    private ConfigSlider activeConfigSlider = null;
    private boolean categoryScrolling = false;
    private boolean featureScrolling = false;
    private boolean configScrolling = false;
    private int lastMouseY = 0;
    
    // 面板尺寸常量
    private static final int CATEGORY_PANEL_WIDTH = 130;
    private static final int FEATURE_PANEL_WIDTH = 220;
    private static final int CONFIG_PANEL_WIDTH = 260;
    private static final int PANEL_HEIGHT = 400;
    private static final int CONFIG_PANEL_HEIGHT = 450;
    private static final int CONFIG_HEADER_HEIGHT = 35;
    private static final int CONFIG_FOOTER_HEIGHT = 85;
    private static final int CONFIG_CONTENT_PADDING = 10;
    
    // 动画系统
    private long animationStart;
    private long lastAnimationUpdate;
    private float globalPulse = 0f;
    
    // 配置选项映射
    private Map<Integer, Property<?>> configOptionMap = new HashMap<>();
    private int nextConfigId = 0;
    
    // 模式按钮区域
    private Map<String, ModeButtonArea> modeButtonAreas = new HashMap<>();
    private int currentModeSettingId = -1;
    
    // 配置元素区域
    private List<ConfigElementArea> configElementAreas = new ArrayList<>();
    
    // 按钮悬停动画
    private Map<String, Float> buttonHoverAnimations = new HashMap<>();
    private String lastHoveredButton = null;
    
    // 键位绑定
    private boolean bindingKey = false;
    private Module keyBindingModule = null;
    
    // 文本编辑相关
    private TextProperty editingTextProperty = null;
    private String textBuffer = "";
    private long lastCursorBlink = 0;
    private boolean cursorVisible = true;
    
    @Override
    public void func_73866_w_() {
        this.openTime = System.currentTimeMillis();
        this.animationStart = System.currentTimeMillis();
        this.lastAnimationUpdate = System.currentTimeMillis();
        this.alpha = 0.f;
        this.closing = false;
        this.categorySlide = 0.f;
        this.featureSlide = 0.f;
        this.configSlide = 0.f;
        this.categoryScrollOffset = 0;
        this.featureScrollOffset = 0;
        this.configScrollOffset = 0;
        this.buttonHoverAnimations.clear();
        this.categories.clear();
        
        // 初始化模块系统
        createCategories();
        
        // 播放音效
        SoundUtil.playSound("random.click");
    }
    
    /**
     * 从模块系统创建分类和功能按钮
     */
    private void createCategories() {
        if (Myau.moduleManager == null || Myau.moduleManager.modules == null) {
            return;
        }
        
        Map<ModuleCategory, List<Module>> categoryMap = new HashMap<>();
        
        // 按分类收集所有模块
        for (Module module : Myau.moduleManager.modules.values()) {
            if (module == null) continue;
            
            ModuleCategory category = module.getCategory();
            categoryMap.computeIfAbsent(category, k -> new ArrayList<>()).add(module);
        }
        
        // 创建分类按钮
        for (ModuleCategory categoryType : ModuleCategory.values()) {
            List<Module> modulesInCategory = categoryMap.get(categoryType);
            if (modulesInCategory != null && !modulesInCategory.isEmpty()) {
                Category category = new Category(categoryType.getName(), 20, 0);
                
                // 按名称排序模块
                modulesInCategory.sort(Comparator.comparing(Module::getName));
                
                // 添加该分类下的所有模块
                for (Module module : modulesInCategory) {
                    category.addFeature(new FeatureButton(
                        module.getName(), 
                        "", 
                        module::toggle, 
                        module::isEnabled, 
                        module
                    ));
                }
                
                categories.add(category);
            }
        }
        
        // 按名称排序分类
        categories.sort(Comparator.comparing(c -> c.name));
        
        // 尝试恢复之前保存的状态
        restoreSavedState();
    }
    
    /**
     * 恢复保存的状态
     */
    private void restoreSavedState() {
        if (savedCategory != null && !savedCategory.isEmpty()) {
            for (Category cat : categories) {
                if (cat.name.equals(savedCategory)) {
                    selectedCategory = cat;
                    break;
                }
            }
        }
        
        if (selectedCategory == null && !categories.isEmpty()) {
            selectedCategory = categories.get(0);
        }
        
        if (selectedCategory != null && savedModule != null && !savedModule.isEmpty()) {
            for (FeatureButton feature : selectedCategory.features) {
                if (feature.name.equals(savedModule)) {
                    selectedFeature = feature;
                    break;
                }
            }
        }
    }
    
    /**
     * 保存当前状态
     */
    private void saveState() {
        if (selectedCategory != null) {
            savedCategory = selectedCategory.name;
        }
        
        if (selectedFeature != null) {
            savedModule = selectedFeature.name;
        }
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        updateGlobalAnimations();
        updateButtonHoverAnimations(mouseX, mouseY);
        
        modeButtonAreas.clear();
        configElementAreas.clear();
        currentModeSettingId = -1;
        
        updateAnimations();
        
        long elapsed = System.currentTimeMillis() - openTime;
        
        // 淡入动画
        alpha = Math.min(1.0f, elapsed / 400f);
        
        if (closing) {
            // 淡出动画
            alpha = 1.0f - Math.min(1.0f, elapsed / 300f);
            if (alpha <= 0.0f) {
                saveState();
                mc.func_147108_a(null);
                return;
            }
        }
        
        // 绘制面板
        drawCategories(mouseX, mouseY);
        
        if (selectedCategory != null) {
            drawFeaturesPanel(mouseX, mouseY);
        }
        
        if (selectedFeature != null) {
            drawConfigPanel(mouseX, mouseY);
        }
        
        updateCursor();
    }
    
    private void updateCursor() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCursorBlink > 500) {
            cursorVisible = !cursorVisible;
            lastCursorBlink = currentTime;
        }
    }
    
    private void updateGlobalAnimations() {
        long currentTime = System.currentTimeMillis();
        lastAnimationUpdate = currentTime;
        
        globalPulse = (float) (0.5 + 0.5 * Math.sin(currentTime * 0.002f));
    }
    
    private void updateButtonHoverAnimations(int mouseX, int mouseY) {
        String currentHovered = null;
        
        if (selectedCategory != null && featureSlide > 0.0f) {
            int panelWidth = FEATURE_PANEL_WIDTH;
            int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 100);
            int x = (int) (160f - (1.0f - featureSlide) * 180f);
            int y = Math.max(0, field_146295_m / 2 - panelHeight / 2);
            
            int featureHeight = 40;
            int visibleFeatures = Math.min(selectedCategory.features.size(), 
                Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / featureHeight));
            
            for (int i = 0; i < visibleFeatures; i++) {
                int index = i + featureScrollOffset;
                if (index >= selectedCategory.features.size()) break;
                
                FeatureButton feature = selectedCategory.features.get(index);
                int buttonY = y + 32 + i * featureHeight;
                
                if (isInBounds(mouseX, mouseY, x + 8, buttonY, 
                    x + panelWidth - 8, buttonY + featureHeight - 8)) {
                    currentHovered = "feature_" + feature.name;
                    break;
                }
            }
        }
        
        // 更新所有按钮的悬停动画
        Set<String> keys = new HashSet<>(buttonHoverAnimations.keySet());
        for (String key : keys) {
            float current = buttonHoverAnimations.getOrDefault(key, 0f);
            if (key.equals(currentHovered)) {
                buttonHoverAnimations.put(key, Math.min(1f, current + 0.1f));
            } else {
                buttonHoverAnimations.put(key, Math.max(0f, current - 0.05f));
            }
        }
        
        if (currentHovered != null && !buttonHoverAnimations.containsKey(currentHovered)) {
            buttonHoverAnimations.put(currentHovered, 0f);
        }
        
        lastHoveredButton = currentHovered;
    }
    
    private void updateAnimations() {
        long animTime = System.currentTimeMillis() - animationStart;
        
        // 分类面板滑动动画
        categorySlide = Math.max(categorySlide, AnimationUtil.easeOutCubic(Math.min(1f, (animTime - 0) / 300f)));
        
        // 功能面板动画
        if (animTime > 150 && selectedCategory != null) {
            featureSlide = Math.max(featureSlide, AnimationUtil.easeOutCubic(Math.min(1f, (animTime - 150) / 300f)));
        }
        
        // 配置面板动画
        if (animTime > 250 && selectedFeature != null) {
            configSlide = Math.max(configSlide, AnimationUtil.easeOutCubic(Math.min(1f, (animTime - 250) / 300f)));
        }
    }
    
    private void drawCategories(int mouseX, int mouseY) {
        int panelWidth = CATEGORY_PANEL_WIDTH;
        int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 120);
        int x = (int) (20f - (1.0f - categorySlide) * (panelWidth + 20));
        int y = Math.max(0, field_146295_m / 2 - panelHeight / 2);
        
        float panelPulse = 0.9f + 0.1f * globalPulse;
        
        // 背景
        GlowUtil.drawGlow(x, y, panelWidth, panelHeight, 15, new Color(0, 0, 0, 100), 8);
        RenderUtil.drawRoundedRect(x, y, panelWidth, panelHeight, 
            getColor(10, 10, 10, (int) (180f * panelPulse)), 8);
        
        // 标题栏
        RenderUtil.drawRoundedRect(x, y, panelWidth, 28, 
            getColor(26, 26, 26, (int) (180f * panelPulse)), 8);
        int titleGlow = (int) (50 * globalPulse);
        mc.field_71466_p.func_175063_a("MODULES", x + 15, y + 9, 
            getColor(170 + titleGlow, 170 + titleGlow, 170 + titleGlow, 255));
        
        // 分类按钮
        int categoryHeight = 38;
        int visibleCategories = Math.min(categories.size(), 
            Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / categoryHeight));
        categoryScrollOffset = Math.max(0, Math.min(categoryScrollOffset, 
            categories.size() - visibleCategories));
        
        for (int i = 0; i < visibleCategories; i++) {
            int index = i + categoryScrollOffset;
            if (index >= categories.size()) break;
            
            Category category = categories.get(index);
            int buttonY = y + 32 + i * categoryHeight;
            boolean hovered = isInBounds(mouseX, mouseY, x + 6, buttonY, 
                x + panelWidth - 6, buttonY + categoryHeight - 8);
            boolean selected = category == selectedCategory;
            
            // 悬停动画
            float hoverProgress = buttonHoverAnimations.getOrDefault("category_" + category.name, 0f);
            float scale = 1.0f + hoverProgress * 0.05f;
            int yOffset = (int) ((categoryHeight - 8) * (1.0f - scale) / 2f);
            
            int baseColor = selected ? getColor(42, 42, 42, 180) : 
                           hovered ? getColor(31, 31, 31, 180) : getColor(21, 21, 21, 180);
            
            if (hoverProgress > 0f) {
                int glow = (int) (30 * hoverProgress);
                baseColor = getColor(
                    Math.min(255, ((baseColor >> 16) & 0xFF) + glow),
                    Math.min(255, ((baseColor >> 8) & 0xFF) + glow),
                    Math.min(255, (baseColor & 0xFF) + glow),
                    (baseColor >> 24) & 0xFF
                );
            }
                
            RenderUtil.drawRoundedRect(x + 6, buttonY + yOffset, 
                panelWidth - 12, categoryHeight - 8 - yOffset, baseColor, 4);
            
            int textColor = selected ? 0xFFFFFF : hovered ? 0xDDDDDD : 0xAAAAAA;
            if (hoverProgress > 0f) {
                textColor = getColor(255, 255, 255, 255);
            }
            
            mc.field_71466_p.func_175063_a(category.name, x + 18, buttonY + 14, textColor);
        }
        
        // 滚动条
        if (categories.size() > visibleCategories) {
            drawScrollBar(x + panelWidth - 6, y + 32, panelHeight - CONFIG_HEADER_HEIGHT, 
                categories.size(), visibleCategories, categoryScrollOffset, mouseX, mouseY);
        }
    }
    
    private void drawFeaturesPanel(int mouseX, int mouseY) {
        if (selectedCategory == null) return;
        
        int panelWidth = FEATURE_PANEL_WIDTH;
        int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 100);
        int x = (int) (160f - (1.0f - featureSlide) * 180f);
        int y = Math.max(0, field_146295_m / 2 - panelHeight / 2);
        
        float panelPulse = 0.9f + 0.1f * globalPulse;
        
        // 背景
        GlowUtil.drawGlow(x, y, panelWidth, panelHeight, 15, new Color(0, 0, 0, 100), 8);
        RenderUtil.drawRoundedRect(x, y, panelWidth, panelHeight, 
            getColor(10, 10, 10, (int) (180f * panelPulse)), 8);
        
        // 标题栏
        RenderUtil.drawRoundedRect(x, y, panelWidth, 28, 
            getColor(26, 26, 26, (int) (180f * panelPulse)), 8);
        int titleGlow = (int) (50 * globalPulse);
        mc.field_71466_p.func_175063_a(selectedCategory.name.toUpperCase(), x + 15, y + 9, 
            getColor(170 + titleGlow, 170 + titleGlow, 170 + titleGlow, 255));
        
        // 功能按钮
        int featureHeight = 40;
        int visibleFeatures = Math.min(selectedCategory.features.size(), 
            Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / featureHeight));
        featureScrollOffset = Math.max(0, Math.min(featureScrollOffset, 
            selectedCategory.features.size() - visibleFeatures));
        
        for (int i = 0; i < visibleFeatures; i++) {
            int index = i + featureScrollOffset;
            if (index >= selectedCategory.features.size()) break;
            
            FeatureButton feature = selectedCategory.features.get(index);
            int buttonY = y + 32 + i * featureHeight;
            boolean hovered = isInBounds(mouseX, mouseY, x + 8, buttonY, 
                x + panelWidth - 8, buttonY + featureHeight - 8);
            boolean selected = feature == selectedFeature;
            boolean enabled = feature.isEnabledSupplier.get();
            
            // 悬停动画
            float hoverProgress = buttonHoverAnimations.getOrDefault("feature_" + feature.name, 0f);
            float scale = 1.0f + hoverProgress * 0.08f;
            int yOffset = (int) ((featureHeight - 8) * (1.0f - scale) / 2f);
            
            // 按钮背景
            int baseColor = enabled ? getColor(42, 90, 42, 180) : 
                           selected ? getColor(42, 74, 42, 180) : 
                           hovered ? getColor(31, 31, 31, 180) : getColor(21, 21, 21, 180);
            
            if (hoverProgress > 0f) {
                int glow = (int) (40 * hoverProgress);
                baseColor = getColor(
                    Math.min(255, ((baseColor >> 16) & 0xFF) + glow),
                    Math.min(255, ((baseColor >> 8) & 0xFF) + glow),
                    Math.min(255, (baseColor & 0xFF) + glow),
                    (baseColor >> 24) & 0xFF
                );
            }
                
            RenderUtil.drawRoundedRect(x + 8, buttonY + yOffset, 
                panelWidth - 16, featureHeight - 8 - yOffset, baseColor, 4);
            
            // 功能名称
            int textColor = selected ? 0xFFFFFF : enabled ? 0xE8E8E8 : hovered ? 0xCCCCCC : 0xAAAAAA;
            if (hoverProgress > 0f) {
                textColor = getColor(255, 255, 255, 255);
            }
            
            mc.field_71466_p.func_175063_a(feature.name, x + 20, buttonY + 15, textColor);
            
            // 按键绑定提示
            String keyText = getKeyBindText(feature.module);
            if (!keyText.isEmpty()) {
                mc.field_71466_p.func_175063_a(keyText, x + panelWidth - 30, buttonY + 15, 
                    getColor(255, 255, 0, 255));
            }
        }
        
        // 滚动条
        if (selectedCategory.features.size() > visibleFeatures) {
            drawScrollBar(x + panelWidth - 6, y + 32, panelHeight - CONFIG_HEADER_HEIGHT, 
                selectedCategory.features.size(), visibleFeatures, featureScrollOffset, mouseX, mouseY);
        }
    }
    
    private void drawConfigPanel(int mouseX, int mouseY) {
        if (selectedFeature == null) return;
        
        Module module = selectedFeature.module;
        if (module == null) return;
        
        int panelWidth = CONFIG_PANEL_WIDTH;
        int panelHeight = Math.min(CONFIG_PANEL_HEIGHT, field_146295_m - 80);
        int x = (int) (390f - (1.0f - configSlide) * 210f);
        int y = Math.max(0, field_146295_m / 2 - panelHeight / 2);
        
        float panelPulse = 0.9f + 0.1f * globalPulse;
        
        // 背景
        GlowUtil.drawGlow(x, y, panelWidth, panelHeight, 15, new Color(0, 0, 0, 100), 8);
        RenderUtil.drawRoundedRect(x, y, panelWidth, panelHeight, 
            getColor(10, 10, 10, (int) (180f * panelPulse)), 8);
        
        // 标题栏
        RenderUtil.drawRoundedRect(x, y, panelWidth, 28, 
            getColor(26, 26, 26, (int) (180f * panelPulse)), 8);
        int titleGlow = (int) (50 * globalPulse);
        mc.field_71466_p.func_175063_a(selectedFeature.name + " SETTINGS", x + 15, y + 9, 
            getColor(170 + titleGlow, 170 + titleGlow, 170 + titleGlow, 255));
        
        // 计算配置区域位置
        int configContentY = y + CONFIG_HEADER_HEIGHT;
        int configContentHeight = panelHeight - CONFIG_HEADER_HEIGHT - CONFIG_FOOTER_HEIGHT;
        
        // 裁剪配置内容区域
        RenderUtil.drawRoundedRect(x + CONFIG_CONTENT_PADDING / 2, configContentY, 
            panelWidth - CONFIG_CONTENT_PADDING, configContentHeight, 
            getColor(15, 15, 15, 120), 4);
        
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        ScaledResolution sr = new ScaledResolution(mc);
        double scale = sr.func_78325_e();
        GL11.glScissor(
            (int)((x + CONFIG_CONTENT_PADDING / 2) * scale),
            (int)((field_146295_m - (configContentY + configContentHeight)) * scale),
            (int)((panelWidth - CONFIG_CONTENT_PADDING) * scale),
            (int)(configContentHeight * scale)
        );
        
        // 绘制配置内容
        drawModuleConfig(module, x, configContentY, mouseX, mouseY, configContentHeight);
        
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        
        // 绘制键位绑定
        drawKeyBindConfig(x, y + panelHeight - CONFIG_FOOTER_HEIGHT, mouseX, mouseY);
    }
    
    private void drawModuleConfig(Module module, int panelX, int contentStartY, 
                                 int mouseX, int mouseY, int visibleHeight) {
        if (module == null) {
            drawSimpleConfig(panelX, contentStartY, "Module not available");
            return;
        }
        
        // 获取模块属性
        List<Property<?>> properties = Myau.propertyManager.properties.get(module.getClass());
        if (properties == null || properties.isEmpty()) {
            drawSimpleConfig(panelX, contentStartY, "No configuration available");
            return;
        }
        
        int currentY = contentStartY + CONFIG_CONTENT_PADDING;
        configOptionMap.clear();
        nextConfigId = 0;
        
        // 计算总内容高度
        int totalContentHeight = calculateConfigContentHeight(module);
        int maxScroll = Math.max(0, totalContentHeight - visibleHeight);
        configScrollOffset = Math.max(0, Math.min(configScrollOffset, maxScroll));
        
        // 绘制每个属性
        for (Property<?> property : properties) {
            if (!property.isVisible()) continue;
            
            int elementHeight = getConfigElementHeight(property);
            int elementTop = currentY - configScrollOffset;
            int elementBottom = elementTop + elementHeight;
            
            boolean isVisible = elementBottom >= contentStartY && 
                               elementTop <= contentStartY + visibleHeight;
            
            if (isVisible) {
                int drawY = elementTop;
                
                if (property instanceof BooleanProperty) {
                    drawToggleSetting(panelX, drawY, property.getName(), 
                        ((BooleanProperty) property).getValue(), nextConfigId, property);
                    configOptionMap.put(nextConfigId, property);
                    nextConfigId++;
                } else if (property instanceof FloatProperty || property instanceof IntProperty || property instanceof PercentProperty) {
                    double value, min, max;
                    if (property instanceof FloatProperty) {
                        FloatProperty floatProp = (FloatProperty) property;
                        value = floatProp.getValue();
                        min = floatProp.getMin();
                        max = floatProp.getMax();
                    } else if (property instanceof IntProperty) {
                        IntProperty intProp = (IntProperty) property;
                        value = intProp.getValue();
                        min = intProp.getMin();
                        max = intProp.getMax();
                    } else {
                        PercentProperty percentProp = (PercentProperty) property;
                        value = percentProp.getValue();
                        min = 0;
                        max = 100;
                    }
                    drawSliderSetting(panelX, drawY, property.getName(), 
                        value, min, max, nextConfigId, property, mouseX, mouseY);
                    configOptionMap.put(nextConfigId, property);
                    nextConfigId++;
                } else if (property instanceof ModeProperty) {
                    currentModeSettingId = nextConfigId;
                    drawModeSetting(panelX, drawY, property.getName(), 
                        ((ModeProperty) property).getModeString(), nextConfigId, property, mouseX, mouseY);
                    configOptionMap.put(nextConfigId, property);
                    nextConfigId++;
                } else if (property instanceof ColorProperty) {
                    drawColorSetting(panelX, drawY, property.getName(), 
                        ((ColorProperty) property).getValue(), nextConfigId, property, mouseX, mouseY);
                    configOptionMap.put(nextConfigId, property);
                    nextConfigId++;
                } else if (property instanceof TextProperty) {
                    drawTextSetting(panelX, drawY, property.getName(), 
                        ((TextProperty) property).getValue(), nextConfigId, property, mouseX, mouseY);
                    configOptionMap.put(nextConfigId, property);
                    nextConfigId++;
                }
            } else {
                configOptionMap.put(nextConfigId, property);
                nextConfigId++;
            }
            
            currentY += elementHeight;
        }
    }
    
    private int calculateConfigContentHeight(Module module) {
        if (module == null) return 30;
        
        List<Property<?>> properties = Myau.propertyManager.properties.get(module.getClass());
        if (properties == null || properties.isEmpty()) return 30;
        
        int height = CONFIG_CONTENT_PADDING * 2;
        for (Property<?> property : properties) {
            if (!property.isVisible()) continue;
            height += getConfigElementHeight(property);
        }
        return height;
    }
    
    private int getConfigElementHeight(Property<?> property) {
        if (property instanceof BooleanProperty) return 45;
        if (property instanceof ModeProperty) {
            ModeProperty modeProp = (ModeProperty) property;
            return 25 + calculateModeRows(modeProp) * 25 + 10;
        }
        if (property instanceof ColorProperty) return 45;
        if (property instanceof TextProperty) return 45;
        return 50;
    }
    
    private int calculateModeRows(ModeProperty property) {
        String[] modes = property.modes;
        if (modes == null || modes.length == 0) return 1;
        return (int) Math.ceil(modes.length / 3.0);
    }
    
    private void drawScrollBar(int x, int y, int height, int totalItems, 
        int visibleItems, int scrollOffset, int mouseX, int mouseY) {
        if (totalItems <= visibleItems) return;
        
        RenderUtil.drawRect(x, y, x + 4, y + height, getColor(42, 42, 42, 180));
        
        float visibleRatio = visibleItems / (float) totalItems;
        int scrollBarHeight = Math.max(20, (int) (height * visibleRatio));
        float scrollProgress = totalItems == visibleItems ? 0 : scrollOffset / (float) (totalItems - visibleItems);
        int scrollBarY = y + (int) ((height - scrollBarHeight) * scrollProgress);
        
        boolean hovered = isInBounds(mouseX, mouseY, x, scrollBarY, x + 4, scrollBarY + scrollBarHeight);
        int scrollColor = hovered ? getColor(100, 100, 100, 220) : getColor(74, 74, 74, 200);
        
        float pulse = 0.9f + 0.1f * globalPulse;
        scrollColor = getColor(
            (int)(((scrollColor >> 16) & 0xFF) * pulse),
            (int)(((scrollColor >> 8) & 0xFF) * pulse),
            (int)((scrollColor & 0xFF) * pulse),
            (scrollColor >> 24) & 0xFF
        );
        
        RenderUtil.drawRect(x, scrollBarY, x + 4, scrollBarY + scrollBarHeight, scrollColor);
    }
    
    private void drawModeSetting(int x, int y, String label, String currentValue, 
                                int settingId, Property<?> property, int mouseX, int mouseY) {
        drawSettingLabel(x + 20, y, label);
        
        ModeProperty modeProp = (ModeProperty) property;
        String[] modes = modeProp.modes;
        
        if (modes == null || modes.length == 0) {
            drawModeSwitchButton(x, y, settingId, property, mouseX, mouseY);
            return;
        }
        
        int buttonWidth = 60;
        int buttonHeight = 20;
        int horizontalSpacing = 5;
        int verticalSpacing = 5;
        int buttonsPerRow = 3;
        int startX = x + 20;
        int startY = y + 15;
        
        for (int i = 0; i < modes.length; i++) {
            String mode = modes[i];
            boolean isSelected = mode.equals(currentValue);
            
            int row = i / buttonsPerRow;
            int col = i % buttonsPerRow;
            
            int buttonX = startX + col * (buttonWidth + horizontalSpacing);
            int buttonY = startY + row * (buttonHeight + verticalSpacing);
            
            boolean hovered = isInBounds(mouseX, mouseY, buttonX, buttonY, 
                buttonX + buttonWidth, buttonY + buttonHeight);
            
            float hoverProgress = hovered ? 1.0f : 0.0f;
            float scale = 1.0f + hoverProgress * 0.1f;
            int scaledWidth = (int) (buttonWidth * scale);
            int scaledHeight = (int) (buttonHeight * scale);
            int offsetX = (buttonWidth - scaledWidth) / 2;
            int offsetY = (buttonHeight - scaledHeight) / 2;
            
            int bgColor = isSelected ? getColor(42, 90, 42, 180) : 
                         hovered ? getColor(58, 58, 58, 180) : getColor(42, 42, 42, 180);
            
            if (isSelected) {
                int glow = (int) (20 * globalPulse);
                bgColor = getColor(
                    Math.min(255, ((bgColor >> 16) & 0xFF) + glow),
                    Math.min(255, ((bgColor >> 8) & 0xFF) + glow),
                    Math.min(255, (bgColor & 0xFF) + glow),
                    (bgColor >> 24) & 0xFF
                );
            }
            
            RenderUtil.drawRoundedRect(buttonX + offsetX, buttonY + offsetY, 
                scaledWidth, scaledHeight, bgColor, 3);
            
            int textColor = isSelected ? 0xFFFFFF : hovered ? 0xDDDDDD : 0xAAAAAA;
            int textWidth = mc.field_71466_p.func_78256_a(mode);
            int textX = buttonX + (buttonWidth - textWidth) / 2;
            int textY = buttonY + (buttonHeight - 8) / 2;
            mc.field_71466_p.func_175063_a(mode, textX, textY, textColor);
            
            String buttonKey = settingId + "_" + mode;
            modeButtonAreas.put(buttonKey, new ModeButtonArea(buttonX, buttonY, 
                buttonWidth, buttonHeight, settingId, mode));
        }
    }
    
    private void drawModeSwitchButton(int x, int y, int settingId, Property<?> property, 
                                     int mouseX, int mouseY) {
        boolean hovered = isInBounds(mouseX, mouseY, x + 180, y, x + 240, y + 20);
        
        float hoverProgress = hovered ? 1.0f : 0.0f;
        float scale = 1.0f + hoverProgress * 0.1f;
        int scaledWidth = (int) (60 * scale);
        int scaledHeight = (int) (20 * scale);
        int offsetX = (60 - scaledWidth) / 2;
        int offsetY = (20 - scaledHeight) / 2;
        
        int buttonColor = hovered ? getColor(58, 58, 58, 180) : getColor(42, 42, 42, 180);
        RenderUtil.drawRoundedRect(x + 180 + offsetX, y + offsetY, scaledWidth, scaledHeight, 
            buttonColor, 3);
        mc.field_71466_p.func_175063_a("Switch", x + 190, y + 6, 0xFFFFFF);
        
        String buttonKey = settingId + "_switch";
        modeButtonAreas.put(buttonKey, new ModeButtonArea(x + 180, y, 60, 20, settingId, "switch"));
    }
    
    private void drawColorSetting(int x, int y, String label, int colorValue, 
                                 int settingId, Property<?> property, int mouseX, int mouseY) {
        drawSettingLabel(x + 20, y, label);
        
        int colorBoxSize = 20;
        int colorBoxX = x + 180;
        int colorBoxY = y + 15;
        
        RenderUtil.drawRect(colorBoxX, colorBoxY, colorBoxX + colorBoxSize, colorBoxY + colorBoxSize, colorValue);
        RenderUtil.drawRect(colorBoxX - 1, colorBoxY - 1, 
            colorBoxX + colorBoxSize + 1, colorBoxY + colorBoxSize + 1, 0xFF000000);
        
        String colorText = String.format("#%06X", (0xFFFFFF & colorValue));
        int textWidth = mc.field_71466_p.func_78256_a(colorText);
        int textX = colorBoxX - textWidth - 5;
        mc.field_71466_p.func_175063_a(colorText, textX, y + 8, 0xAAAAAA);
        
        int editButtonX = colorBoxX + colorBoxSize + 10;
        int editButtonY = colorBoxY;
        int editButtonWidth = 40;
        int editButtonHeight = colorBoxSize;
        
        boolean editHovered = isInBounds(mouseX, mouseY, editButtonX, editButtonY, 
            editButtonX + editButtonWidth, editButtonY + editButtonHeight);
        int editButtonColor = editHovered ? getColor(58, 58, 58, 180) : getColor(42, 42, 42, 180);
        
        RenderUtil.drawRoundedRect(editButtonX, editButtonY, editButtonWidth, editButtonHeight, editButtonColor, 3);
        String editText = "\u7f02\u682c\u7deb";
        int editTextWidth = mc.field_71466_p.func_78256_a(editText);
        int editTextX = editButtonX + (editButtonWidth - editTextWidth) / 2;
        int editTextY = editButtonY + (editButtonHeight - 8) / 2;
        mc.field_71466_p.func_175063_a(editText, editTextX, editTextY, 
            editHovered ? 0xFFFFFF : 0xAAAAAA);
        
        configElementAreas.add(new ConfigElementArea(colorBoxX, colorBoxY, colorBoxSize, colorBoxSize, 
            settingId, ConfigElementType.COLOR_BOX, property));
        configElementAreas.add(new ConfigElementArea(editButtonX, editButtonY, editButtonWidth, editButtonHeight, 
            settingId, ConfigElementType.COLOR_EDIT_BUTTON, property));
    }
    
    private void drawTextSetting(int x, int y, String label, String currentValue, 
                                int settingId, Property<?> property, int mouseX, int mouseY) {
        drawSettingLabel(x + 20, y, label);
        
        int editorWidth = 150;
        int editorHeight = 20;
        int editorX = x + 20;
        int editorY = y + 15;
        
        boolean hovered = isInBounds(mouseX, mouseY, editorX, editorY, 
            editorX + editorWidth, editorY + editorHeight);
        boolean editing = editingTextProperty == property;
        
        int bgColor = editing ? getColor(58, 58, 58, 200) : 
                     hovered ? getColor(42, 42, 42, 180) : getColor(35, 35, 35, 180);
        
        RenderUtil.drawRoundedRect(editorX, editorY, editorWidth, editorHeight, bgColor, 3);
        
        String displayText;
        if (editing) {
            displayText = textBuffer + (cursorVisible ? "_" : "");
        } else {
            displayText = currentValue;
            if (displayText.length() > 20) {
                displayText = displayText.substring(0, 20) + "...";
            }
        }
        
        int textColor = editing ? 0xFFFFFF : 0xCCCCCC;
        
        int textX = editorX + 5;
        int textY = editorY + (editorHeight - 8) / 2;
        
        int maxTextWidth = editorWidth - 10;
        String clippedText = displayText;
        int textWidth = mc.field_71466_p.func_78256_a(clippedText);
        
        while (textWidth > maxTextWidth && clippedText.length() > 1) {
            clippedText = clippedText.substring(0, clippedText.length() - 1);
            textWidth = mc.field_71466_p.func_78256_a(clippedText);
        }
        
        mc.field_71466_p.func_175063_a(clippedText, textX, textY, textColor);
        
        configElementAreas.add(new ConfigElementArea(editorX, editorY, editorWidth, editorHeight, 
            settingId, ConfigElementType.TEXT, property));
    }
    
    private void drawSimpleConfig(int x, int y, String message) {
        float pulse = 0.5f + 0.5f * globalPulse;
        int alpha = (int) (136 * pulse);
        mc.field_71466_p.func_175063_a(message, x + 20, y, 
            getColor(136, 136, 136, alpha));
    }
    
    private void drawSliderSetting(int x, int y, String label, double value, 
                                  double min, double max, int sliderId, Property<?> property, 
                                  int mouseX, int mouseY) {
        String valueText;
        if (property instanceof FloatProperty) {
            valueText = String.format("%.2f", value);
        } else if (property instanceof IntProperty || property instanceof PercentProperty) {
            valueText = String.format("%d", (int) value);
        } else {
            valueText = String.valueOf(value);
        }
        
        drawSettingLabel(x + 20, y, label + ": " + valueText);
        
        double normalizedValue = (value - min) / (max - min);
        drawConfigSlider(x + 20, y + 25, 200, 14, normalizedValue, 
            mouseX, mouseY, sliderId, property, min, max);
    }
    
    private void drawToggleSetting(int x, int y, String text, boolean state, 
                                  int toggleId, Property<?> property) {
        drawToggleButton(x + 20, y, 130, 26, text, state, toggleId, property);
    }
    
    private void drawSettingLabel(int x, int y, String text) {
        mc.field_71466_p.func_175063_a(text, x, y, 0xAAAAAA);
    }
    
    private void drawConfigSlider(int x, int y, int width, int height, double value, 
                                 int mouseX, int mouseY, int sliderId, Property<?> property, 
                                 double min, double max) {
        value = Math.max(0.0, Math.min(1.0, value));
        
        float trackPulse = 0.9f + 0.1f * globalPulse;
        RenderUtil.drawRoundedRect(x, y, width, height, 
            getColor(42, 42, 42, (int) (180f * trackPulse)), 7);
        RenderUtil.drawRoundedRect(x, y, (int)(value * width), height, 
            getColor(42, 90, 42, (int) (180f * trackPulse)), 7);
        
        int sliderX = x + (int) (value * width);
        boolean hovered = isInBounds(mouseX, mouseY, sliderX - 10, y - 5, sliderX + 10, y + height + 5);
        boolean active = activeConfigSlider != null && activeConfigSlider.sliderId == sliderId;
        
        float hoverProgress = hovered ? 1.0f : 0.0f;
        float activeProgress = active ? 1.0f : 0.0f;
        float scale = 1.0f + hoverProgress * 0.2f + activeProgress * 0.3f;
        
        int handleWidth = (int) (16 * scale);
        int handleHeight = (int) ((height + 8) * scale);
        
        int sliderColor = active ? getColor(255, 255, 255, 220) : 
                         hovered ? getColor(221, 221, 221, 200) : getColor(170, 170, 170, 180);
        
        if (active || hovered) {
            int glow = active ? 40 : 20;
            sliderColor = getColor(
                Math.min(255, ((sliderColor >> 16) & 0xFF) + glow),
                Math.min(255, ((sliderColor >> 8) & 0xFF) + glow),
                Math.min(255, (sliderColor & 0xFF) + glow),
                (sliderColor >> 24) & 0xFF
            );
        }
        
        RenderUtil.drawRoundedRect(sliderX - handleWidth / 2, y - (handleHeight - height) / 2, 
            handleWidth, handleHeight, sliderColor, handleWidth/2);
        
        if ((hovered && Mouse.isButtonDown(0)) || active) {
            if (activeConfigSlider == null) {
                activeConfigSlider = new ConfigSlider(sliderId, property, x, width, min, max);
            }
            updateConfigSliderValue(mouseX, activeConfigSlider);
        }
    }
    
    private void updateConfigSliderValue(int mouseX, ConfigSlider slider) {
        double newValue = (double) (mouseX - slider.x) / slider.width;
        newValue = Math.max(0.0, Math.min(1.0, newValue));
        
        double actualValue = slider.min + newValue * (slider.max - slider.min);
        
        Property<?> property = slider.option;
        if (property instanceof FloatProperty) {
            ((FloatProperty) property).setValue((float) actualValue);
        } else if (property instanceof IntProperty) {
            ((IntProperty) property).setValue((int) Math.round(actualValue));
        } else if (property instanceof PercentProperty) {
            ((PercentProperty) property).setValue((int) Math.round(actualValue));
        }
    }
    
    private void drawToggleButton(int x, int y, int width, int height, String text, 
                                 boolean state, int toggleId, Property<?> property) {
        int bgColor = state ? getColor(42, 90, 42, 180) : getColor(90, 42, 42, 180);
        
        long animTime = System.currentTimeMillis() - animationStart;
        float pulse = (float) (0.9f + 0.1f * Math.sin(animTime * 0.01f + toggleId * 0.5f));
        bgColor = getColor(
            (int)(((bgColor >> 16) & 0xFF) * pulse),
            (int)(((bgColor >> 8) & 0xFF) * pulse),
            (int)((bgColor & 0xFF) * pulse),
            (bgColor >> 24) & 0xFF
        );
        
        RenderUtil.drawRoundedRect(x, y, width, height, bgColor, 13);
        
        int toggleSize = height - 8;
        int toggleX = state ? x + width - toggleSize - 4 : x + 4;
        
        float toggleProgress = buttonHoverAnimations.getOrDefault("toggle_" + toggleId, 0f);
        if (state && toggleProgress < 1f) {
            toggleProgress = Math.min(1f, toggleProgress + 0.1f);
        } else if (!state && toggleProgress > 0f) {
            toggleProgress = Math.max(0f, toggleProgress - 0.1f);
        }
        buttonHoverAnimations.put("toggle_" + toggleId, toggleProgress);
        
        float easedProgress = AnimationUtil.easeOutCubic(toggleProgress);
        toggleX = (int) (x + 4 + easedProgress * (width - toggleSize - 8));
        
        float sizePulse = 1.0f + toggleProgress * 0.2f;
        int animatedSize = (int) (toggleSize * sizePulse);
        int sizeOffset = (toggleSize - animatedSize) / 2;
        
        RenderUtil.drawRoundedRect(toggleX + sizeOffset, y + 4 + sizeOffset, 
            animatedSize, animatedSize, getColor(238, 238, 238, 180), animatedSize/2);
        
        mc.field_71466_p.func_175063_a(text, x + height + 8, y + (height - 8) / 2, 0xFFFFFF);
        
        configElementAreas.add(new ConfigElementArea(x, y, width, height, toggleId, 
            ConfigElementType.TOGGLE, property));
    }
    
    private void drawKeyBindConfig(int x, int y, int mouseX, int mouseY) {
        RenderUtil.drawRoundedRect(x + 5, y, CONFIG_PANEL_WIDTH - 10, 75, 
            getColor(20, 20, 20, 160), 6);
        
        int titleGlow = (int) (50 * globalPulse);
        mc.field_71466_p.func_175063_a("KEY BINDING", x + 20, y + 10, 
            getColor(170 + titleGlow, 170 + titleGlow, 170 + titleGlow, 255));
        
        boolean hovered = isInBounds(mouseX, mouseY, x + 20, y + 32, x + 165, y + 60);
        
        float hoverProgress = hovered ? 1.0f : 0.0f;
        float scale = 1.0f + hoverProgress * 0.05f;
        int scaledWidth = (int) (145 * scale);
        int scaledHeight = (int) (28 * scale);
        int offsetX = (145 - scaledWidth) / 2;
        int offsetY = (28 - scaledHeight) / 2;
        
        int color = hovered ? getColor(42, 42, 42, 200) : getColor(26, 26, 26, 180);
        if (hovered) {
            int glow = 20;
            color = getColor(
                Math.min(255, ((color >> 16) & 0xFF) + glow),
                Math.min(255, ((color >> 8) & 0xFF) + glow),
                Math.min(255, (color & 0xFF) + glow),
                (color >> 24) & 0xFF
            );
        }
        
        RenderUtil.drawRoundedRect(x + 20 + offsetX, y + 32 + offsetY, 
            scaledWidth, scaledHeight, color, 4);
        
        long pulseTime = (System.currentTimeMillis() - animationStart) % 1000;
        int pulseAlpha = (int) (128 + 127 * Math.sin(pulseTime * Math.PI / 500));
        int textColor = getColor(255, 255, 0, pulseAlpha);
        
        mc.field_71466_p.func_175063_a("Click to Bind", x + 38, y + 42, textColor);
        
        Module module = selectedFeature.module;
        String currentKey = (module != null && module.getKey() != Keyboard.KEY_NONE) ? 
            Keyboard.getKeyName(module.getKey()) : "None";
        
        int keyGlow = (int) (50 * (0.5f + 0.5f * globalPulse));
        mc.field_71466_p.func_175063_a("Current: " + currentKey, x + 20, y + 68, 
            getColor(Math.min(255, 221 + keyGlow), Math.min(255, 221 + keyGlow), 0, 255));
    }
    
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (bindingKey) {
            bindingKey = false;
            SoundUtil.playSound("random.click");
            return;
        }
        
        if (editingTextProperty != null && mouseButton == 0) {
            boolean clickedOnTextEditor = false;
            for (ConfigElementArea area : configElementAreas) {
                if (area.type == ConfigElementType.TEXT && area.option == editingTextProperty) {
                    if (isInBounds(mouseX, mouseY, (int)area.x, (int)area.y, 
                        (int)(area.x + area.width), (int)(area.y + area.height))) {
                        clickedOnTextEditor = true;
                        break;
                    }
                }
            }
            
            if (!clickedOnTextEditor) {
                editingTextProperty.setValue(textBuffer);
                editingTextProperty = null;
                SoundUtil.playSound("random.click");
                return;
            }
        }
        
        if (mouseButton == 0) {
            if (handleTextEditorClick(mouseX, mouseY)) return;
            if (handleModeSettingClick(mouseX, mouseY)) return;
            if (handleScrollBarClick(mouseX, mouseY)) return;
            if (handleConfigOptionClick(mouseX, mouseY)) return;
            if (handleCategoryClick(mouseX, mouseY)) return;
            if (handleFeatureClick(mouseX, mouseY, mouseButton)) return;
            if (handleKeyBindClick(mouseX, mouseY)) return;
        } else if (mouseButton == 1) {
            if (handleFeatureClick(mouseX, mouseY, mouseButton)) return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }
    
    private boolean handleTextEditorClick(int mouseX, int mouseY) {
        if (selectedFeature == null) return false;
        
        for (ConfigElementArea area : configElementAreas) {
            if (area.type == ConfigElementType.TEXT && 
                isInBounds(mouseX, mouseY, (int)area.x, (int)area.y, 
                (int)(area.x + area.width), (int)(area.y + area.height))) {
                
                Property<?> property = configOptionMap.get(area.settingId);
                if (property instanceof TextProperty) {
                    editingTextProperty = (TextProperty) property;
                    textBuffer = editingTextProperty.getValue();
                    cursorVisible = true;
                    lastCursorBlink = System.currentTimeMillis();
                    SoundUtil.playSound("random.click");
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean handleModeSettingClick(int mouseX, int mouseY) {
        if (selectedFeature == null || modeButtonAreas.isEmpty()) return false;
        
        int panelX = (int) (390f - (1.0f - configSlide) * 210f);
        int panelHeight = Math.min(CONFIG_PANEL_HEIGHT, field_146295_m - 80);
        int panelY = Math.max(0, field_146295_m / 2 - panelHeight / 2);
        if (!isInBounds(mouseX, mouseY, panelX + CONFIG_CONTENT_PADDING / 2, 
            panelY + CONFIG_HEADER_HEIGHT, panelX + CONFIG_PANEL_WIDTH - CONFIG_CONTENT_PADDING / 2, 
            panelY + panelHeight - CONFIG_FOOTER_HEIGHT)) {
            return false;
        }
        
        for (ModeButtonArea area : modeButtonAreas.values()) {
            if (isInBounds(mouseX, mouseY, (int)area.x, (int)area.y, 
                (int)(area.x + area.width), (int)(area.y + area.height))) {
                
                Property<?> property = configOptionMap.get(area.settingId);
                if (property instanceof ModeProperty) {
                    ModeProperty modeProp = (ModeProperty) property;
                    
                    if ("switch".equals(area.modeValue)) {
                        String current = modeProp.getModeString();
                        String[] modes = modeProp.modes;
                        for (int i = 0; i < modes.length; i++) {
                            if (modes[i].equals(current)) {
                                int nextIndex = (i + 1) % modes.length;
                                modeProp.setValue(nextIndex);
                                break;
                            }
                        }
                    } else {
                        String[] modes = modeProp.modes;
                        for (int i = 0; i < modes.length; i++) {
                            if (modes[i].equals(area.modeValue)) {
                                modeProp.setValue(i);
                                break;
                            }
                        }
                    }
                    SoundUtil.playSound("random.click");
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean handleScrollBarClick(int mouseX, int mouseY) {
        int categoryPanelWidth = CATEGORY_PANEL_WIDTH;
        int categoryPanelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 120);
        int categoryX = (int) (20f - (1.0f - categorySlide) * (categoryPanelWidth + 20));
        int categoryY = field_146295_m / 2 - categoryPanelHeight / 2;
        
        int visibleCategories = Math.min(categories.size(), 
            Math.max(1, (categoryPanelHeight - CONFIG_HEADER_HEIGHT) / 38));
        if (categories.size() > visibleCategories && 
            isInBounds(mouseX, mouseY, categoryX + categoryPanelWidth - 6, categoryY + 32, 
            categoryX + categoryPanelWidth - 2, categoryY + categoryPanelHeight - 3)) {
            categoryScrolling = true;
            lastMouseY = mouseY;
            return true;
        }
        
        if (selectedCategory != null) {
            int panelWidth = FEATURE_PANEL_WIDTH;
            int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 100);
            int x = (int) (160f - (1.0f - featureSlide) * 180f);
            int y = field_146295_m / 2 - panelHeight / 2;
            
            int visibleFeatures = Math.min(selectedCategory.features.size(), 
                Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / 40));
            if (selectedCategory.features.size() > visibleFeatures && 
                isInBounds(mouseX, mouseY, x + panelWidth - 6, y + 32, 
                x + panelWidth - 2, y + panelHeight - 3)) {
                featureScrolling = true;
                lastMouseY = mouseY;
                return true;
            }
        }
        
        if (selectedFeature != null) {
            int panelWidth = CONFIG_PANEL_WIDTH;
            int panelHeight = Math.min(CONFIG_PANEL_HEIGHT, field_146295_m - 80);
            int x = (int) (390f - (1.0f - configSlide) * 210f);
            int y = field_146295_m / 2 - panelHeight / 2;
            int configAreaHeight = panelHeight - CONFIG_HEADER_HEIGHT - CONFIG_FOOTER_HEIGHT;
            
            Module module = selectedFeature.module;
            if (module != null) {
                int configContentHeight = calculateConfigContentHeight(module);
                if (configContentHeight > configAreaHeight && 
                    isInBounds(mouseX, mouseY, x + panelWidth - 6, y + CONFIG_HEADER_HEIGHT, 
                    x + panelWidth - 2, y + CONFIG_HEADER_HEIGHT + configAreaHeight)) {
                    configScrolling = true;
                    lastMouseY = mouseY;
                    return true;
                }
            }
        }
        
        return false;
    }
    
    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        if (categoryScrolling) {
            int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 120);
            int visibleCategories = Math.min(categories.size(), 
                Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / 38));
            
            int deltaY = mouseY - lastMouseY;
            if (deltaY != 0) {
                categoryScrollOffset = Math.max(0, Math.min(categories.size() - visibleCategories, 
                    categoryScrollOffset + (int) (deltaY * 0.5f)));
                lastMouseY = mouseY;
            }
        } else if (featureScrolling) {
            int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 100);
            int visibleFeatures = Math.min(selectedCategory.features.size(), 
                Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / 40));
            
            int deltaY = mouseY - lastMouseY;
            if (deltaY != 0) {
                featureScrollOffset = Math.max(0, Math.min(selectedCategory.features.size() - visibleFeatures, 
                    featureScrollOffset + (int) (deltaY * 0.5f)));
                lastMouseY = mouseY;
            }
        } else if (configScrolling) {
            int panelHeight = Math.min(CONFIG_PANEL_HEIGHT, field_146295_m - 80);
            int configAreaHeight = panelHeight - CONFIG_HEADER_HEIGHT - CONFIG_FOOTER_HEIGHT;
            Module module = selectedFeature.module;
            if (module != null) {
                int configContentHeight = calculateConfigContentHeight(module);
                int deltaY = mouseY - lastMouseY;
                if (deltaY != 0) {
                    configScrollOffset = Math.max(0, Math.min(configContentHeight - configAreaHeight, 
                        configScrollOffset + deltaY));
                    lastMouseY = mouseY;
                }
            }
        }
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }
    
    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int scroll = Mouse.getEventDWheel();
        
        if (scroll != 0) {
            int mouseX = Mouse.getEventX() * field_146294_l / mc.field_71443_c;
            int mouseY = field_146295_m - Mouse.getEventY() * field_146295_m / mc.field_71440_d - 1;
            
            int categoryPanelWidth = CATEGORY_PANEL_WIDTH;
            int categoryPanelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 120);
            int categoryX = (int) (20f - (1.0f - categorySlide) * (categoryPanelWidth + 20));
            int categoryY = field_146295_m / 2 - categoryPanelHeight / 2;
            
            if (isInBounds(mouseX, mouseY, categoryX, categoryY, 
                categoryX + categoryPanelWidth, categoryY + categoryPanelHeight)) {
                int visibleCategories = Math.min(categories.size(), 
                    Math.max(1, (categoryPanelHeight - CONFIG_HEADER_HEIGHT) / 38));
                categoryScrollOffset = Math.max(0, Math.min(categories.size() - visibleCategories, 
                    categoryScrollOffset - (scroll > 0 ? 3 : -3)));
            }
            
            if (selectedCategory != null) {
                int panelWidth = FEATURE_PANEL_WIDTH;
                int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 100);
                int x = (int) (160f - (1.0f - featureSlide) * 180f);
                int y = field_146295_m / 2 - panelHeight / 2;
                
                if (isInBounds(mouseX, mouseY, x, y, x + panelWidth, y + panelHeight)) {
                    int visibleFeatures = Math.min(selectedCategory.features.size(), 
                        Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / 40));
                    featureScrollOffset = Math.max(0, Math.min(selectedCategory.features.size() - visibleFeatures, 
                        featureScrollOffset - (scroll > 0 ? 3 : -3)));
                }
            }
            
            if (selectedFeature != null) {
                int panelWidth = CONFIG_PANEL_WIDTH;
                int panelHeight = Math.min(CONFIG_PANEL_HEIGHT, field_146295_m - 80);
                int x = (int) (390f - (1.0f - configSlide) * 210f);
                int y = field_146295_m / 2 - panelHeight / 2;
                
                if (isInBounds(mouseX, mouseY, x + CONFIG_CONTENT_PADDING / 2, 
                    y + CONFIG_HEADER_HEIGHT, x + panelWidth - CONFIG_CONTENT_PADDING / 2, 
                    y + panelHeight - CONFIG_FOOTER_HEIGHT)) {
                    int configAreaHeight = panelHeight - CONFIG_HEADER_HEIGHT - CONFIG_FOOTER_HEIGHT;
                    Module module = selectedFeature.module;
                    if (module != null) {
                        int configContentHeight = calculateConfigContentHeight(module);
                        configScrollOffset = Math.max(0, Math.min(configContentHeight - configAreaHeight, 
                            configScrollOffset - (scroll > 0 ? 20 : -20)));
                    }
                }
            }
        }
    }
    
    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        categoryScrolling = false;
        featureScrolling = false;
        configScrolling = false;
        activeConfigSlider = null;
        super.func_146286_b(mouseX, mouseY, state);
    }
    
    private boolean handleConfigOptionClick(int mouseX, int mouseY) {
        if (selectedFeature == null) return false;
        
        Module module = selectedFeature.module;
        if (module == null) return false;
        
        int panelX = (int) (390f - (1.0f - configSlide) * 210f);
        int panelHeight = Math.min(CONFIG_PANEL_HEIGHT, field_146295_m - 80);
        int panelY = Math.max(0, field_146295_m / 2 - panelHeight / 2);
        
        if (!isInBounds(mouseX, mouseY, panelX + CONFIG_CONTENT_PADDING / 2, 
            panelY + CONFIG_HEADER_HEIGHT, panelX + CONFIG_PANEL_WIDTH - CONFIG_CONTENT_PADDING / 2, 
            panelY + panelHeight - CONFIG_FOOTER_HEIGHT)) {
            return false;
        }
        
        for (ConfigElementArea area : configElementAreas) {
            if (isInBounds(mouseX, mouseY, (int)area.x, (int)area.y, 
                (int)(area.x + area.width), (int)(area.y + area.height))) {
                
                Property<?> property = configOptionMap.get(area.settingId);
                if (property instanceof BooleanProperty) {
                    BooleanProperty boolProp = (BooleanProperty) property;
                    boolProp.setValue(!boolProp.getValue());
                    SoundUtil.playSound("random.click");
                    return true;
                } else if (property != null && (area.type == ConfigElementType.COLOR_EDIT_BUTTON || 
                           area.type == ConfigElementType.COLOR_BOX)) {
                    ColorProperty colorProp = (ColorProperty) property;
                    
                    int currentColor = colorProp.getValue();
                    
                    SwingUtilities.invokeLater(() -> {
                        Color selectedColor = JColorChooser.showDialog(
                            null, 
                            "\u95ab\u590b\u5ae8\u68f0\u6ec6\u58ca - " + colorProp.getName(), 
                            new Color(currentColor, true)
                        );
                        
                        if (selectedColor != null) {
                            mc.func_152343_a(() -> {
                                colorProp.setValue(selectedColor.getRGB());
                            });
                        }
                    });
                    
                    SoundUtil.playSound("random.click");
                    return true;
                }
            }
        }
        
        return false;
    }
    
    private boolean handleCategoryClick(int mouseX, int mouseY) {
        int panelWidth = CATEGORY_PANEL_WIDTH;
        int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 120);
        int x = (int) (20f - (1.0f - categorySlide) * (panelWidth + 20));
        int y = field_146295_m / 2 - panelHeight / 2;
        
        int categoryHeight = 38;
        int visibleCategories = Math.min(categories.size(), 
            Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / categoryHeight));
        
        for (int i = 0; i < visibleCategories; i++) {
            int index = i + categoryScrollOffset;
            if (index >= categories.size()) break;
            
            int buttonY = y + 32 + i * categoryHeight;
            if (isInBounds(mouseX, mouseY, x + 6, buttonY, 
                x + panelWidth - 6, buttonY + categoryHeight - 8)) {
                selectedCategory = categories.get(index);
                selectedFeature = null;
                featureScrollOffset = 0;
                configScrollOffset = 0;
                featureSlide = 0.0f;
                animationStart = System.currentTimeMillis();
                
                saveState();
                SoundUtil.playSound("random.click");
                return true;
            }
        }
        return false;
    }
    
    private boolean handleFeatureClick(int mouseX, int mouseY, int mouseButton) {
        if (selectedCategory == null) return false;
        
        int panelWidth = FEATURE_PANEL_WIDTH;
        int panelHeight = Math.min(PANEL_HEIGHT, field_146295_m - 100);
        int x = (int) (160f - (1.0f - featureSlide) * 180f);
        int y = field_146295_m / 2 - panelHeight / 2;
        
        int featureHeight = 40;
        int visibleFeatures = Math.min(selectedCategory.features.size(), 
            Math.max(1, (panelHeight - CONFIG_HEADER_HEIGHT) / featureHeight));
        
        for (int i = 0; i < visibleFeatures; i++) {
            int index = i + featureScrollOffset;
            if (index >= selectedCategory.features.size()) break;
            
            int buttonY = y + 32 + i * featureHeight;
            if (isInBounds(mouseX, mouseY, x + 8, buttonY, 
                x + panelWidth - 8, buttonY + featureHeight - 8)) {
                FeatureButton feature = selectedCategory.features.get(index);
                if (mouseButton == 0) {
                    feature.onClick.run();
                    SoundUtil.playSound("random.click");
                } else if (mouseButton == 1) {
                    selectedFeature = selectedFeature == feature ? null : feature;
                    configScrollOffset = 0;
                    if (selectedFeature != null) {
                        configSlide = 0.0f;
                        animationStart = System.currentTimeMillis();
                    }
                    
                    saveState();
                    SoundUtil.playSound("random.click");
                }
                return true;
            }
        }
        return false;
    }
    
    private boolean handleKeyBindClick(int mouseX, int mouseY) {
        if (selectedFeature == null) return false;
        
        int panelHeight = Math.min(CONFIG_PANEL_HEIGHT, field_146295_m - 80);
        int x = (int) (390f - (1.0f - configSlide) * 210f);
        int y = field_146295_m / 2 - panelHeight / 2;
        
        if (isInBounds(mouseX, mouseY, x + 20, y + panelHeight - CONFIG_FOOTER_HEIGHT + 32, 
            x + 165, y + panelHeight - CONFIG_FOOTER_HEIGHT + 60)) {
            bindingKey = true;
            keyBindingModule = selectedFeature.module;
            SoundUtil.playSound("random.click");
            return true;
        }
        return false;
    }
    
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (bindingKey && keyBindingModule != null) {
            if (keyCode == Keyboard.KEY_ESCAPE) {
                keyBindingModule.setKey(Keyboard.KEY_NONE);
            } else {
                keyBindingModule.setKey(keyCode);
            }
            bindingKey = false;
            keyBindingModule = null;
            SoundUtil.playSound("random.click");
            return;
        }
        
        if (editingTextProperty != null) {
            if (keyCode == Keyboard.KEY_ESCAPE) {
                editingTextProperty = null;
                SoundUtil.playSound("random.click");
            } else if (keyCode == Keyboard.KEY_RETURN) {
                editingTextProperty.setValue(textBuffer);
                editingTextProperty = null;
                SoundUtil.playSound("random.click");
            } else if (keyCode == Keyboard.KEY_BACK) {
                if (textBuffer.length() > 0) {
                    textBuffer = textBuffer.substring(0, textBuffer.length() - 1);
                }
            } else if (typedChar >= ' ' && typedChar <= '~') {
                textBuffer += typedChar;
            }
            return;
        }
        
        if (keyCode == Keyboard.KEY_ESCAPE) {
            if (bindingKey) {
                bindingKey = false;
                keyBindingModule = null;
            } else if (editingTextProperty != null) {
                editingTextProperty = null;
            } else {
                closing = true;
                openTime = System.currentTimeMillis();
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }
    
    @Override
    public void func_146281_b() {
        saveState();
        GlowUtil.clearCache();
        super.func_146281_b();
        bindingKey = false;
        keyBindingModule = null;
        editingTextProperty = null;
    }
    
    @Override
    public boolean func_73868_f() {
        return false;
    }
    
    // 工具方法
    private boolean isInBounds(int mouseX, int mouseY, int x1, int y1, int x2, int y2) {
        return mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;
    }
    
    private int getColor(int r, int g, int b, int a) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
    
    private String getKeyBindText(Module module) {
        return module != null && module.getKey() != Keyboard.KEY_NONE ? 
               Keyboard.getKeyName(module.getKey()) : "";
    }
    
    // 内部类定义
    public static class Category {
        String name;
        int x, y;
        List<FeatureButton> features;
        
        public Category(String name, int x, int y) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.features = new ArrayList<>();
        }
        
        public void addFeature(FeatureButton feature) {
            this.features.add(feature);
        }
    }
    
    public static class FeatureButton {
        String name;
        String description;
        Runnable onClick;
        Supplier<Boolean> isEnabledSupplier;
        Module module;
        
        public FeatureButton(String name, String description, Runnable onClick, 
                            Supplier<Boolean> isEnabledSupplier, Module module) {
            this.name = name;
            this.description = description;
            this.onClick = onClick;
            this.isEnabledSupplier = isEnabledSupplier;
            this.module = module;
        }
    }
    
    private enum ConfigElementType {
        TOGGLE, SLIDER, MODE, COLOR_BOX, COLOR_EDIT_BUTTON, TEXT
    }
    
    private static class ConfigSlider {
        int sliderId;
        Property<?> option;
        int x, width;
        double min, max;
        
        public ConfigSlider(int sliderId, Property<?> option, 
                           int x, int width, double min, double max) {
            this.sliderId = sliderId;
            this.option = option;
            this.x = x;
            this.width = width;
            this.min = min;
            this.max = max;
        }
    }
    
    private static class ModeButtonArea {
        float x, y, width, height;
        int settingId;
        String modeValue;
        
        public ModeButtonArea(float x, float y, float width, float height, 
                             int settingId, String modeValue) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.settingId = settingId;
            this.modeValue = modeValue;
        }
    }
    
    private static class ConfigElementArea {
        float x, y, width, height;
        int settingId;
        ConfigElementType type;
        Property<?> option;
        
        public ConfigElementArea(float x, float y, float width, float height, 
                               int settingId, ConfigElementType type, Property<?> option) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.settingId = settingId;
            this.type = type;
            this.option = option;
        }
    }
}

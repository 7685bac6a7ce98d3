package myau.module.modules;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import myau.module.Module;
import myau.property.properties.BooleanProperty;

import net.minecraft.client.Minecraft;

public class TitleAdder extends Module {
    private static final Minecraft mc = Minecraft.func_71410_x();
    private Map<String, String> titleMap = new HashMap<>();
    public final BooleanProperty caseSensitive = new BooleanProperty("CaseSensitive", true);

    public TitleAdder() {
        super("TitleAdder", true, true);
        // Initializing the map with predefined keys and titles
        titleMap.put("Notch", "&r&b&l[WTF]");
        titleMap.put("Herobrine", "&r&b&l[WTF]");
        titleMap.put("SampleDev_", "&r[&dDev&r]");
        titleMap.put("SampleDev", "&r[&3Dev&r]");
        titleMap.put("SampleVip", "&r[&aVIP&r]");
        titleMap.put("SampleUser", "&r[&d&lCatGirl&r]");
    }

    // Functionality: Adds titles to usernames in the input string based on the predefined map.
    public String addTitle(String input) {
        if (input == null) {
            return input;
        }

        // Building a regex pattern string from the map keys.
        String regex;
        if (caseSensitive.getValue()) {
            // Longer names come first, so SampleDev_ is matched whole rather than as SampleDev.
            regex = titleMap.keySet().stream()
                .sorted((a, b) -> b.length() - a.length())
                .map(Pattern::quote)
                .collect(Collectors.joining("|"));
        } else {
            regex = titleMap.keySet().stream()
                .sorted((a, b) -> b.length() - a.length())
                .map(name -> "(?i)" + Pattern.quote(name))
                .collect(Collectors.joining("|"));
        }

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String matchedName = matcher.group();
            String prefix = null;
            // Finding the appropriate title in the map.
            if (!caseSensitive.getValue()) {
                // The matched text can differ in case from its key, so a plain get would miss it.
                for (Map.Entry<String, String> entry : titleMap.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(matchedName)) {
                        prefix = entry.getValue();
                        break;
                    }
                }
            } else {
                prefix = titleMap.get(matchedName);
            }
            // The name stays as typed, with the title placed before it. quoteReplacement stops a $
            // or \ in a title from being read as a group reference.
            if (prefix != null) {
                // Replacing the matched name with the title and matched name.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(prefix + matchedName));
            }
        }
        // Without this, text after the last match is dropped. Afterwards every & in the result,
        // input text included, becomes the § colour marker.
        matcher.appendTail(sb);
        // Replacing color codes in the resulting string.
        return sb.toString().replace('&', '§');
    }
}

/*
 * Maps language tags to the upper-case codes used in software file names, with Chinese tags split
 * into traditional and simplified.
 */
package com.renvenix.framework.utils.lang;

import java.util.Locale;

/**
 * Language tags (en, zh-CN, zh-TW) to the codes the software files use (EN, CN, TW).
 */
public class LanguageUtils {
    public static String toLanguageCode(String lanId) {
        // Null, empty or blank tags give EN.
        if (lanId == null || lanId.trim().isEmpty()) {
            return "EN";
        }
        if (isChinese(lanId)) {
            String tag = lanId.toUpperCase(Locale.US);
            // Traditional markers win: zh-TW, zh-HK and zh-Hant-CN give TW, while zh, zh-CN and
            // zh-Hans give CN.
            return tag.contains("TW") || tag.contains("HK") || tag.contains("HANT") ? "TW" : "CN";
        }
        // Other tags keep only the language part: en-US, pt_BR and fr give EN, PT and FR.
        return lanId.trim().split("[-_]")[0].toUpperCase(Locale.US);
    }

    /**
     * CN for Chinese tags, EN for every other.
     */
    public static String toFallbackLanguageCode(String lanId) {
        return isChinese(lanId) ? "CN" : "EN";
    }

    private static boolean isChinese(String lanId) {
        // Only zh, or zh followed by - or _, counts as Chinese; zho does not.
        return lanId != null && lanId.trim().toLowerCase(Locale.US).matches("zh([-_].*)?");
    }
}

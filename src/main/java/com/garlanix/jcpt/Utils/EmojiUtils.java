/*
 * Flags text that contains any UTF-16 char from a fixed set of ranges, testing one char at a time.
 */
package com.garlanix.jcpt.Utils;

/**
 * 判断是否是Emoji
 * */
public final class EmojiUtils {
  private EmojiUtils() {
  }

  /**
   * 检测是否有emoji字符
   *
   * @return 含有则返回true
   */
  public static boolean isEmojiCharacter(CharSequence codePoints) {
    // Returns on the first match; empty text gives false, and a null argument fails on length().
    for (int i = 0; i < codePoints.length(); i++) {
      if (isEmojiCharacter(codePoints.charAt(i))) {
        return true;
      }
    }
    return false;
  }

  public static boolean isEmojiCharacter(char codePoint) {
    // The surrogate range D800 to DFFF matches either half of any character above the Basic
    // Multilingual Plane, so most emoji are caught through it; general punctuation spaces, private
    // use and variation selectors also match.
    return ((codePoint >= 0X2600 && codePoint <= 0X27BF) || codePoint == 0X303D
        || codePoint == 0X2049 || codePoint == 0X203C || (codePoint >= 0X2000 && codePoint <= 0X200F)
        || (codePoint >= 0X2028 && codePoint <= 0X202F) || codePoint == 0X205F
        || (codePoint >= 0X2065 && codePoint <= 0X206F) || (codePoint >= 0X2B00 && codePoint <= 0X2BFF)
        || (codePoint >= 0X2900 && codePoint <= 0X297F)
        || (codePoint >= 0XD800 && codePoint <= 0XDFFF) || (codePoint >= 0XE000 && codePoint <= 0XF8FF)
        || (codePoint >= 0XFE00 && codePoint <= 0XFE0F)
        || (codePoint >= 0X10000));
  }
}

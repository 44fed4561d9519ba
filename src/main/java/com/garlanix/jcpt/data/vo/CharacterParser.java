package com.garlanix.jcpt.data.vo;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into its pinyin initials, for sorting and indexing lists by letter.
 * <p>
 * The first-level characters of GB2312 (codes 0xB0A1 to 0xD7F9) are ordered by pinyin, so the
 * initial of such a character follows from where its code falls in the table below: each entry is
 * the first code of a letter. getSelling("北京") gives "bj". Characters outside that block
 * (letters, digits, second-level characters) are kept as they are, which callers file under "#"
 * unless they are Latin letters.
 */
public class CharacterParser {

    private static final int[] FIRST_CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1
    };
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
            't', 'w', 'x', 'y', 'z'
    };
    private static final int LAST_CODE = 0xD7F9;

    private static CharacterParser instance;

    private final Charset gb2312;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        Charset charset;
        try {
            charset = Charset.forName("GB2312");
        } catch (Exception e) {
            // GBK contains GB2312 with the same codes.
            charset = Charset.forName("GBK");
        }
        gb2312 = charset;
    }

    /**
     * Returns the text with every first-level Chinese character replaced by its lower-case
     * pinyin initial; other characters are copied. Null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(chs.length());
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            char initial = c < 0x80 ? 0 : initialOf(c);
            sb.append(initial != 0 ? initial : c);
        }
        return sb.toString();
    }

    /**
     * The pinyin initial of one character, or 0 when it is not a first-level GB2312 character.
     */
    private char initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < FIRST_CODES[0] || code > LAST_CODE) {
            return 0;
        }
        for (int i = FIRST_CODES.length - 1; i >= 0; i--) {
            if (code >= FIRST_CODES[i]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}

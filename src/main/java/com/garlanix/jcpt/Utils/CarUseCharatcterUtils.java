package com.garlanix.jcpt.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fixed list of vehicle use characters (使用性质) the older screens offer, with their ids.
 * Order matters when matching OCR text: "非营运" must come before anything it contains.
 */
public class CarUseCharatcterUtils {
    public static String[] UseCharacter = {"非营运", "预约出租客运",
            "营运车", "教练车", "警用车", "租赁", "营转非", "海关监管", "海关没收", "工程用车"};

    public static List<String> getCarCharatcters() {
        return new ArrayList<>(Arrays.asList(UseCharacter));
    }

    /**
     * 1-based position of the use character in the list, e.g. "非营运" gives 1; 0 when the text is
     * not one of them.
     */
    public static int getCarUseCharatcterId(String useCharacter) {
        if (useCharacter == null) {
            return 0;
        }
        String value = useCharacter.trim();
        for (int i = 0; i < UseCharacter.length; i++) {
            if (UseCharacter[i].equals(value)) {
                return i + 1;
            }
        }
        return 0;
    }
}

/*
 * Bit flags for a city picker: low bits 1, 2 and 4 choose the mode, and bits 26 to 30 choose
 * display styles, so any mode and styles combine with OR without overlap. The getters return
 * preset combinations, the is methods test single bits of a flag, and isZhiXiaShi checks a name
 * against a fixed four-city list.
 */
package com.garlanix.jcpt.helper;

import android.text.TextUtils;

public class SelectCityHelper {
    public static final int FLAG_MODE_PREVIEW = 1;
    public static final int FLAG_MODE_CHOICE_SINGLE = 2;
    public static final int FLAG_MODE_CHOICE_MULTIPLE = 4;
    public static final int FLAG_STYLE_SHORTNAME = 1 << 30;
    public static final int FLAG_STYLE_CHOICE_HOT = 1 << 27;
    public static final int FLAG_STYLE_SINGLE_All = 1 << 26;
    public static final int FLAG_STYLE_ALL_COUNTRY = 1 << 28;
    public static final int FLAG_STYLE_MULTIPLE_CHECKALL = 1 << 29;

    /**
     * isZhiXiaShi compares against these names by exact string equality.
     */
    public static final String[] ZHI_XIA_SHI_LIST = {"北京", "上海", "重庆", "天津"};

    /**
     * 是否直辖市
     */
    public boolean isZhiXiaShi(String city) {
        // Null or empty input returns false before the loop.
        if (TextUtils.isEmpty(city)) {
            return false;
        }
        boolean status = false;
        for (int i = 0; i < ZHI_XIA_SHI_LIST.length; i++) {
            if (ZHI_XIA_SHI_LIST[i].equals(city)) {
                status = true;
                break;
            }
        }
        return status;
    }

    public static int getFlagModePreview() {
        return FLAG_MODE_PREVIEW;
    }

    /**
     * Single choice includes the short-name style: (1 << 30) | 2 equals 1073741826.
     */
    public static int getFlagModeChoiceSingle() {
        return getFlagModeChoiceSingleShortName();
    }

    /**
     * Multiple choice includes the check-all style: (1 << 29) | 4 equals 536870916.
     */
    public static int getFlagModeChoiceMultiple() {
        return getFlagStyleMultipleCheckall();
    }

    public static int getFlagStyleMultipleCheckall() {
        return FLAG_STYLE_MULTIPLE_CHECKALL | FLAG_MODE_CHOICE_MULTIPLE;
    }

    public static final int getFlagModeChoiceSingleShortName() {
        return FLAG_STYLE_SHORTNAME | FLAG_MODE_CHOICE_SINGLE;
    }

    /**
     * The None variants return the bare mode bit, without the style bit their counterparts add.
     */
    public static final int getFlagModeChoiceSingleShortNameNone() {
        return FLAG_MODE_CHOICE_SINGLE;
    }

    public static int getFlagModeChoiceMultipleCheckallNone() {
        return FLAG_MODE_CHOICE_MULTIPLE;
    }

    /**
     * Each test is a nonzero AND with one bit; for example, getFlagModeChoiceSingle() passes both
     * isChoiceSingle and isShowShortname but fails isPreview.
     */
    public boolean isPreview(int flag) {
        return (flag & FLAG_MODE_PREVIEW) != 0;
    }

    public boolean isChoiceSingle(int flag) {
        return (flag & FLAG_MODE_CHOICE_SINGLE) != 0;
    }

    public boolean isChoiceMultiple(int flag) {
        return (flag & FLAG_MODE_CHOICE_MULTIPLE) != 0;
    }

    public boolean isShowSingleAll(int flag) {
        return (flag & FLAG_STYLE_SINGLE_All) != 0;
    }

    public boolean isShowHot(int flag) {
        return (flag & FLAG_STYLE_CHOICE_HOT) != 0;
    }

    public boolean isShowAllCountry(int flag) {
        return (flag & FLAG_STYLE_ALL_COUNTRY) != 0;
    }

    public boolean isShowMultipleCheckall(int flag) {
        return (flag & FLAG_STYLE_MULTIPLE_CHECKALL) != 0;
    }

    public boolean isShowShortname(int flag) {
        return (flag & FLAG_STYLE_SHORTNAME) != 0;
    }


}

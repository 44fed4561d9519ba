package com.garlanix.jcpt.Utils;

/**
 * Input checks done before leaving the order form.
 */
public class CheckUtil {

    /**
     * True when the VIN has the form of one: 17 characters of digits and capital letters other
     * than I, O and Q (lower case is accepted). The check digit is left to the driving-licence
     * screen, which sends a failing VIN to the white list. With showToast a failure is explained.
     */
    public static boolean checkVin(String vin, boolean showToast) {
        if (StringUtil.isEmpty(vin)) {
            if (showToast) {
                MyToast.showShort("请输入车架号");
            }
            return false;
        }
        String value = CarVINCheck.normalize(vin);
        if (value.length() != 17) {
            if (showToast) {
                MyToast.showShort("车架号应为17位");
            }
            return false;
        }
        if (!CarVINCheck.isWellFormed(value)) {
            if (showToast) {
                MyToast.showShort("车架号不能包含I、O、Q及特殊字符");
            }
            return false;
        }
        return true;
    }
}

package com.garlanix.jcpt.Utils;

import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;

/**
 * Vehicle values in the form the order requests send them.
 */
public class CarInfoCommonUtil {

    /**
     * The code of the chosen body colour, "" when none was chosen.
     */
    public static String getCarColor(LocalDrivingVo drivingVo) {
        return drivingVo == null ? "" : colorCode(drivingVo.getChooseColor());
    }

    public static String getCarColor(LocalCache cache) {
        return cache == null ? "" : colorCode(cache.getChooseColor());
    }

    private static String colorCode(CarColorBean color) {
        if (color == null) {
            return "";
        }
        Object code = color.getCode();
        return code == null ? "" : String.valueOf(code);
    }
}

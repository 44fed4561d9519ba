package com.garlanix.jcpt.ui.valuation;

import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.data.vo.NoSubmitCarHistoryBean;

/**
 * Checks the fields of a valuation draft before it is submitted, in form order; the first missing
 * or wrong field is named in a toast.
 */
public class ValuationParamCheck {
    private final NoSubmitCarHistoryBean bean;

    public ValuationParamCheck(NoSubmitCarHistoryBean bean) {
        this.bean = bean;
    }

    /**
     * True when the VIN is valid, a car style, a plate city and a registration date are chosen and
     * a mileage other than zero is entered.
     */
    public boolean checkParam() {
        if (bean == null) {
            return false;
        }
        String vin = bean.getVin();
        if (StringUtil.isEmpty(vin)) {
            MyToast.showCenterShort("请输入车架号");
            return false;
        }
        if (!CarVINCheck.getInstance().isVINValid(vin)) {
            MyToast.showCenterShort("车架号不合法");
            return false;
        }
        if (StringUtil.isEmpty(bean.getStyleName())) {
            MyToast.showCenterShort("请选择车型");
            return false;
        }
        if (bean.getCityId() <= 0) {
            MyToast.showCenterShort("请选择车牌所在地");
            return false;
        }
        if (StringUtil.isEmpty(bean.getRecordDate())) {
            MyToast.showCenterShort("请选择上牌日期");
            return false;
        }
        String mileage = bean.getMileage();
        if (StringUtil.isEmpty(mileage)) {
            MyToast.showCenterShort("请输入行驶里程");
            return false;
        }
        if (!isPositiveNumber(mileage)) {
            MyToast.showCenterShort("请输入正确里程数");
            return false;
        }
        return true;
    }

    private static boolean isPositiveNumber(String text) {
        try {
            return Double.parseDouble(text.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

/*
 * Returns the device-information rows for the collected-data list. There are four HGInfoBean
 * entries: brand, type, unique identifiers and OS version. Each is collected at every app launch
 * and passes null where other categories pass an activity class.
 */
package com.garlanix.jcpt.ui.fragment.hegui;

import com.garlanix.jcpt.data.vo.account.HGInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HGEquipmentFragment extends HGBaseBasicFragment {

    @Override
    public List<HGInfoBean> getDatas() {

        List<HGInfoBean> basiclList = new ArrayList<>();
        // Both variables hold 401, so every entry built here carries the id 401.
        Integer typeId = 401;
        Integer brandId = 401;
        basiclList.add(new HGInfoBean(brandId, "设备品牌", "系统问题分析账号安全保障、个性化展示等", "每次启动APP时", null));
        basiclList.add(new HGInfoBean(typeId, "设备类型", "系统问题分析、账号安全保障、个性化展示等", "每次启动APP时", null));
        basiclList.add(new HGInfoBean(typeId, "设备唯一识别码 (设备唯一识别码 (idfa、idfv、androidid\\aaid、设备Mac地址、设备硬件序列号、SIM卡序列号、oaid、vaid、Guid、openudid、加速度传感器））", "系统问题分析、账号安全保障、个性化展示等", "每次启动APP时", null));
        basiclList.add(new HGInfoBean(typeId, "操作系统版本", "系统问题分析、账号安全保障、个性化展示等", "每次启动APP时", null));

        return basiclList;
    }

}

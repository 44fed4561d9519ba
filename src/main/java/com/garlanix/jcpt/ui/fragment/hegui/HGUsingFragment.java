/*
 * Returns a one-entry list for the usage-data category. Entry 301 covers order records, collected
 * when the user places an order, with HomeNewActivity.class as its last argument.
 */
package com.garlanix.jcpt.ui.fragment.hegui;

import com.garlanix.jcpt.data.vo.account.HGInfoBean;
import com.garlanix.jcpt.ui.HomeNewActivity;

import java.util.ArrayList;
import java.util.List;

public class HGUsingFragment extends HGBaseBasicFragment {

    @Override
    public List<HGInfoBean> getDatas() {

        List<HGInfoBean> basiclList = new ArrayList<>();
        basiclList.add(new HGInfoBean(301, "订单记录",
                "依照相关法规保存记录，方便用户查看", "用户下单", HomeNewActivity.class));
        return basiclList;
    }


}

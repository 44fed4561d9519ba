/*
 * Supplies the base fragment with five fixed rows of personal-data fields, numbered 101 to 105.
 * Each row holds a label, why the field is collected, where it is used, and the activity that
 * relates to it. The item numbers are the keys that setDataInfo uses to match incoming counts.
 */
package com.garlanix.jcpt.ui.fragment.hegui;

import com.garlanix.jcpt.data.vo.account.HGInfoBean;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.SystemSetActivity;
import com.garlanix.jcpt.ui.account.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class HGBasicFragment extends HGBaseBasicFragment {
    @Override
    public List<HGInfoBean> getDatas() {
        // A new list is built on each call, so each fragment instance gets its own rows.
        final List<HGInfoBean> datas = new ArrayList<>();
        datas.add(new HGInfoBean(101, "头像", "用于个性化展示主页信息", "登录注册", UserInfoActivity.class));
        datas.add(new HGInfoBean(102, "昵称", "用于个性化展示主页信息", "登录注册", UserInfoActivity.class));
        datas.add(new HGInfoBean(103, "姓名", "执行云评估订单、检测订单下单操作时需要填写；管理下属手机号时需填写", "工作人员作业过程中与用户就异常情况进行沟通；管理下属手机号", SystemSetActivity.class));
        datas.add(new HGInfoBean(104, "下单地区", "执行云评估订单、检测订单下单操作时需要填写", "工作人员作业过程中与用户就异常情况进行沟通", HomeNewActivity.class));
        datas.add(new HGInfoBean(105, "手机号码", "登录注册时验证用户真实性，操作云评估下单、检测订单下单时需要填写；管理下属手机号时需填写", "登录注册，云评估订单下单，检测订单下单；管理下属手机号", SystemSetActivity.class));
        return  datas;
    }
}

/*
 * MVP view contract for brand rule loading: the presenter delivers either a BrandSelectConfig or
 * an error message.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.config.BrandSelectConfig;

public interface IBrandRuleInterface  extends MvpView{
    /**
     * 车品牌 规则显示成功
     * @param popResponse
     */
    void onBrandRuleSuccess(BrandSelectConfig popResponse);

    /**
     * 车品牌 规则显示失败
     */
    void onBrandRuleFailed(String errorMsg);
}

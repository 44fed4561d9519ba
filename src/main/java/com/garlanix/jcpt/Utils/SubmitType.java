package com.garlanix.jcpt.Utils;

/**
 * Kind of order submission; DataManager.upLoadTaskData picks the endpoint by it.
 */
public enum SubmitType {
    /** 常规订单 (routine order) */
    CG,
    /** 快估订单 (quick-estimate order) */
    KG,
    /** 精拍补充 (precise photos added to an order) */
    JP,
    /** 复议 (reconsideration) */
    FY,
    /** 退回修改 (returned order resubmitted) */
    TH,
    /** 拒评/驳回修改 (rejected order resubmitted) */
    JPP,
    /** 商用车新车 (commercial new car) */
    SYCXC
}

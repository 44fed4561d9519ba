/*
 * Builds the list of order-status entries for the home screen, each pairing a label with the
 * screen class it opens and a status item keyed by a server field name. The static map filedNames
 * links each label constant to that field name: convertToFiledName and getFiledKey look up by
 * label, and convertToName searches in the other direction. getDatas appends the fixed entries in
 * order, then inserts up to three product-dependent entries at index 1, based on the online
 * product types and the user's button list. getGoClass separately maps the numeric codes 1 to 9 to
 * the same screen classes.
 */
package com.garlanix.jcpt.helper;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.DiffStatusItem;
import com.garlanix.jcpt.data.vo.IndexData;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.ui.order.ClosedOrderAct;
import com.garlanix.jcpt.ui.order.CsbgOrderAct;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;
import com.garlanix.jcpt.ui.order.JygzOrderAct;
import com.garlanix.jcpt.ui.order.PreValuationOrderAct;
import com.garlanix.jcpt.ui.order.RejectedOrderAct;
import com.garlanix.jcpt.ui.order.ReturnedOrderAct;
import com.garlanix.jcpt.ui.order.ValuationResultOrderAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeOrderHelper {

    /**
     * Filled once by the static block below, keyed by the NAME_ label values at class load; the
     * NAME_ fields are public and non-final, so reassigning one later leaves the map keyed by the
     * old text.
     */
    static Map<String, String> filedNames = new HashMap<>();

    /**
     * These numeric codes are read only by getGoClass, which is why they need not follow the
     * display order of the list.
     */
    private static final int CL_VALUATIONING = 1;
    private static final int CL_VALUATIONRESULT = 2;
    private static final int CL_RETURN = 3;
    private static final int CL_CLOSED = 4;//已关闭
    private static final int CL_REJECTED = 5;
    private static final int CL_PRE_VALUATION = 6;//云预估
    private static final int CL_CARHISTORY = 7; //车史
    private static final int CL_VALUATION_SIMPLE = 8; //简易查询
    private static final int  CL_DRAFT= 9;//草稿箱

    public static String NAME_VALUATIONING = "云评估中";
    public static String NAME_VALUATIONRESULT = "云评估结果";
    public static String NAME_RETURN = "被退回";
    public static String NAME_CLOSED = "已关闭";
    public static String NAME_REJECTED = "被拒评";
    public static String NAME_PRE_VALUATION = "预评估结果";
    public static String NAME_CARHISTORY = "车史结果";
    public static String NAME_VALUATION_SIMPLE = "简易结果";
    public static String NAME_DRAFT = "草稿箱";

    static {
        filedNames.put(NAME_VALUATIONING, "evaluating");
        filedNames.put(NAME_VALUATIONRESULT, "signin");
        filedNames.put(NAME_RETURN, "back");
        filedNames.put(NAME_REJECTED, "reject");
        filedNames.put(NAME_CLOSED, "close");
        filedNames.put(NAME_PRE_VALUATION, "allpic");
        filedNames.put(NAME_CARHISTORY, "cscount");
        filedNames.put(NAME_VALUATION_SIMPLE, "jycount");
        filedNames.put(NAME_DRAFT, "draft");
    }

    /**
     * Mutates and returns the list it is given. With type not 2 and all three products present,
     * the fixed part is VALUATIONING, VALUATIONRESULT, RETURN, REJECTED, CLOSED, DRAFT; each
     * conditional entry is then inserted at index 1, so the final order is VALUATIONING,
     * VALUATION_SIMPLE, CARHISTORY, PRE_VALUATION, VALUATIONRESULT, and so on.
     */
    public static List<IndexData> getDatas(AppContext context, List<IndexData> indexDataList, int type, int ygVisitType) {
        indexDataList.add(new IndexData(NAME_VALUATIONING, EvaluationIngAct.class, new DiffStatusItem(convertToFiledName(NAME_VALUATIONING))));
        indexDataList.add(new IndexData(NAME_VALUATIONRESULT, ValuationResultOrderAct.class, new DiffStatusItem(convertToFiledName(NAME_VALUATIONRESULT), 1)));
        indexDataList.add(new IndexData(NAME_RETURN, ReturnedOrderAct.class, new DiffStatusItem(convertToFiledName(NAME_RETURN))));
        // Type 2 leaves out the rejected entry entirely.
        if (type != 2) {
            // Only the shown label changes here; the field key still comes from NAME_REJECTED.
            // Lookups by the alternative label, such as convertToFiledName or isHaveItem,
            // therefore do not match it.
            String rejected = AppContext.getContext().isShowCheckOrder() ? "拒评/审批" : NAME_REJECTED;
            indexDataList.add(new IndexData(rejected, RejectedOrderAct.class, new DiffStatusItem(convertToFiledName(NAME_REJECTED))));
        }
        indexDataList.add(new IndexData(NAME_CLOSED, ClosedOrderAct.class, new DiffStatusItem(convertToFiledName(NAME_CLOSED))));

        indexDataList.add(new IndexData(NAME_DRAFT, DraftsOrderAct.class, new DiffStatusItem(convertToFiledName(NAME_DRAFT))));

        // The isHaveItem guards stop these three entries from repeating if the list already holds
        // them, but the fixed entries above are appended without a guard, so calling this twice on
        // one list repeats those.
        if (isHaveKGProduct(context) && !isHaveItem(indexDataList, NAME_PRE_VALUATION))
            addYGData(indexDataList);
        if (isHaveCSProduct(context) && !isHaveItem(indexDataList, NAME_CARHISTORY))
            addCSData(indexDataList);
        if (isHaveSimpleValuationProduct(context) && !isHaveItem(indexDataList, NAME_VALUATION_SIMPLE))
            addSimpleValuationData(indexDataList);
        return indexDataList;
    }

    /**
     * Returns null for any label that is not a key, including the alternative rejected label.
     */
    public static String convertToFiledName(String simgName) {
        return filedNames.get(simgName);
    }

    public static String getFiledKey(String simgName) {
        return filedNames.get(simgName);
    }

    /**
     * Linear reverse search. The map values are distinct, so at most one label matches, and null
     * is returned when none does.
     */
    public static String convertToName(String filedName) {
        Set<Map.Entry<String, String>> entries = filedNames.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getValue().equals(filedName)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 云评估中  1
     * 云评估结果  2
     * 被退回  3
     * 已关闭  4
     * 被拒评  5
     * 预评列表  6
     * 车史  7
     * 简易结果  8
     * 草稿箱  9
     */
    public static Class getGoClass(int type) {

        // Codes outside 1 to 9 fall through to return null, so callers must handle a missing
        // class.
        switch (type) {
            case CL_VALUATIONING:
                return EvaluationIngAct.class;
            case CL_VALUATIONRESULT:
                return ValuationResultOrderAct.class;
            case CL_RETURN:
                return ReturnedOrderAct.class;
            case CL_REJECTED:
                return RejectedOrderAct.class;
            case CL_CLOSED:
                return ClosedOrderAct.class;
            case CL_PRE_VALUATION:
                return PreValuationOrderAct.class;
            case CL_CARHISTORY:
                return CsbgOrderAct.class;
            case CL_VALUATION_SIMPLE:
                return JygzOrderAct.class;
            case CL_DRAFT:
                return DraftsOrderAct.class;
        }
        return null;
    }

    /**
     * Inserts right after the first entry, so the list must already hold at least one item; adding
     * at index 1 of an empty list throws IndexOutOfBoundsException. This uses the three-argument
     * IndexData constructor and sets the status item afterwards.
     */
    public static void addYGData(List<IndexData> indexDataList) {
        IndexData mIndexData = new IndexData(NAME_PRE_VALUATION, 0, PreValuationOrderAct.class);
        mIndexData.setDiffStatusItem(new DiffStatusItem(convertToFiledName(NAME_PRE_VALUATION), 1));
        indexDataList.add(1, mIndexData);
    }

    public static void addCSData(List<IndexData> indexDataList) {
        IndexData mIndexData = new IndexData(NAME_CARHISTORY, 0, CsbgOrderAct.class);
        mIndexData.setDiffStatusItem(new DiffStatusItem(convertToFiledName(NAME_CARHISTORY), 1));
        indexDataList.add(1, mIndexData);
    }

    public static void addSimpleValuationData(List<IndexData> indexDataList) {
        IndexData mIndexData = new IndexData(NAME_VALUATION_SIMPLE, 0, JygzOrderAct.class);
        mIndexData.setDiffStatusItem(new DiffStatusItem(convertToFiledName(NAME_VALUATION_SIMPLE), 1));
        indexDataList.add(1, mIndexData);
    }

    /**
     * True as soon as any online product type reports getUserMustPic of 0 or 2; for example,
     * values [1, 2] give true and [1, 3] give false. It also returns false when the product type
     * data or its list is null.
     */
    public static boolean isHaveKGProduct(AppContext context) {
        ProductTypeData productType = context.getProductType();
        if (productType != null) {
            List<ProductTypeData.ProductType> onLineProductTypes = productType.getOnLineProductType();
            if (onLineProductTypes != null) {
                for (int i = 0; i < onLineProductTypes.size(); i++) {
                    if (onLineProductTypes.get(i).getUserMustPic() == 0 || onLineProductTypes.get(i).getUserMustPic() == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isHaveCSProduct(AppContext context) {
        return isHaveProduct(context, 3);
    }

    public static boolean isHaveSimpleValuationProduct(AppContext context) {
        return isHaveProduct(context, 4);
    }

    /**
     * Scans the current user's button list for an entry with this id; isHaveCSProduct passes 3 and
     * isHaveSimpleValuationProduct passes 4. A null user or list gives false.
     */
    public static boolean isHaveProduct(AppContext context, int id) {
        User user = context.getUser_2();
        if (user == null) return false;
        List<User.OrderType> buttonlist = user.getButtonlist();
        if (buttonlist == null) return false;
        for (int i = 0; i < buttonlist.size(); i++) {
            if (buttonlist.get(i).getId() == id)
                return true;
        }
        return false;
    }

    /**
     * Guarded single-entry versions of the add methods, for callers that add one entry outside
     * getDatas.
     */
    public static void addYG(List<IndexData> indexDataList) {
        if (!isHaveItem(indexDataList, NAME_PRE_VALUATION)) {
            addYGData(indexDataList);
        }
    }

    public static void addCS(List<IndexData> indexDataList) {
        if (!isHaveItem(indexDataList, NAME_CARHISTORY)) {
            addCSData(indexDataList);
        }
    }

    public static void addSimpleValuation(List<IndexData> indexDataList) {
        if (!isHaveItem(indexDataList, NAME_VALUATION_SIMPLE)) {
            addSimpleValuationData(indexDataList);
        }
    }

    /**
     * Matches on the entry's label by exact equality, so the rejected entry shown under its
     * alternative label is not found by NAME_REJECTED.
     */
    private static boolean isHaveItem(List<IndexData> list, String str) {
        for (IndexData indexData : list) {
            if (indexData.getString().equals(str)) return true;
        }
        return false;
    }


}

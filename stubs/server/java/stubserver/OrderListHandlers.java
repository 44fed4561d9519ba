// Stand-in for the app's server (its REST API): order lists by state, order status, product change, VIN search.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Order lists:
 * <ul>
 * <li>/App/FastOnLineList.ashx — the caller's appraisal orders of the list state asked ("status"),
 *     online (isShowAll 4) or offline (3) or both, optionally those whose VIN or plate contains
 *     "vin"; page "PageIndex" of 10, with the online / offline counts of the whole list;</li>
 * <li>/Api/Task/GetStatus — the current state of one of the caller's orders ("taskID");</li>
 * <li>/api/task/ModifyProductType — changes an order's product once ("taskid", "productTypeId");</li>
 * <li>/history/list, /easy/list — car-history and simple-valuation orders, by status (1 querying,
 *     2 reported, 3 failed, "" all) and VIN, paged by pageNumber / pageSize;</li>
 * <li>/api/VinWhite/isVinWhite — whether "vin" is on the VIN white list.</li>
 * </ul>
 * List states: -3/0/-4 being valued, 6 valued (100 in reconsideration, 101 reconsideration ended), 4 returned,
 * 9 rejected, 11 awaiting approval (none here), 3 closed, 102 pre-valued; "" or -2 any of these.
 */
final class OrderListHandlers extends HandlerGroup {

    static final int PAGE_SIZE = 10;

    OrderListHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/App/FastOnLineList.ashx", Dispatcher.Style.LEGACY, this::list);
        d.on("/Api/Task/GetStatus", Dispatcher.Style.LEGACY, this::status);
        d.on("/api/task/ModifyProductType", Dispatcher.Style.LEGACY, this::modifyProductType);
        d.on("/history/list", Dispatcher.Style.API, r -> kindList(r, State.Order.KIND_CAR_HISTORY));
        d.on("/easy/list", Dispatcher.Style.API, r -> kindList(r, State.Order.KIND_SIMPLE_VALUATION));
        d.on("/api/VinWhite/isVinWhite", Dispatcher.Style.LEGACY, this::isVinWhite);
    }

    private Reply list(Request r) {
        State.Account a = user(r);
        String status = r.param("status").trim();
        String isShowAll = r.param("isShowAll").trim();
        String key = r.param("vin").trim();
        int page = Math.max(1, parse(r.param("PageIndex"), 1));
        List<State.Order> matched = new ArrayList<>();
        int online = 0, offline = 0;
        for (State.Order o : state.ordersOf(a.userId)) {
            boolean appraisal = State.Order.KIND_ONLINE.equals(o.kind) || State.Order.KIND_OFFLINE.equals(o.kind);
            if (!appraisal || !inList(o, status) || !matches(o, key)) {
                continue;
            }
            boolean isOnline = State.Order.KIND_ONLINE.equals(o.kind);
            if (isOnline) online++; else offline++;
            if ("4".equals(isShowAll) && !isOnline || "3".equals(isShowAll) && isOnline) {
                continue;
            }
            matched.add(o);
        }
        matched.sort((x, y) -> String.valueOf(y.updateTime).compareTo(String.valueOf(x.updateTime)));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matched.size(), page * PAGE_SIZE); i++) {
            rows.add(row(matched.get(i)));
        }
        JsonObject info = new JsonObject();
        info.addProperty("TaskOnlineCount", String.valueOf(online));
        info.addProperty("TaskOfflineCount", String.valueOf(offline));
        info.addProperty("TaskCount", String.valueOf(online + offline));
        // the rejected screen's tab counts: rejected (9) and awaiting approval (11)
        info.addProperty("TaskWaitAppraiseCount", String.valueOf(online + offline));
        info.addProperty("TaskWaitAppraisingCount", String.valueOf(online + offline));
        info.add("AppraiseList", rows);
        JsonObject fields = new JsonObject();
        fields.add("TaskInfoList", info);
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    private Reply status(Request r) {
        State.Order o = own(r, r.param("taskID"));
        JsonObject data = new JsonObject();
        data.addProperty("StatusID", statusId(o));
        data.addProperty("TaskID", o.taskId);
        data.addProperty("OrderUserId", o.userId);
        data.addProperty("Reconsideration", reconsideration(o));
        data.addProperty("TaskVersion", "1");
        return Reply.legacyData("", data);
    }

    private Reply modifyProductType(Request r) {
        State.Order o = own(r, r.param("taskid"));
        int productId = parse(r.param("productTypeId"), 0);
        if (!State.Order.STATE_VALUED.equals(o.state) && !State.Order.STATE_PRE_VALUATION.equals(o.state)) {
            throw new ApiError(101, "该订单当前状态不能修改产品类型");
        }
        if (o.modifyCount > 0) {
            throw new ApiError(101, "此订单已修改过1次，无法再次修改");
        }
        if (productName(productId) == null || productId == o.productId) {
            throw new ApiError(101, "产品类型不可用");
        }
        o.productId = productId;
        o.modifyCount++;
        return Reply.legacy(Reply.STATUS_OK, "修改成功", null);
    }

    private Reply kindList(Request r, String kind) {
        State.Account a = user(r);
        String status = r.param("status").trim();
        String key = r.param("vin").trim();
        int page = Math.max(1, parse(r.param("pageNumber"), 1));
        int size = Math.max(1, parse(r.param("pageSize"), PAGE_SIZE));
        boolean history = State.Order.KIND_CAR_HISTORY.equals(kind);
        List<State.Order> matched = new ArrayList<>();
        for (State.Order o : state.ordersOf(a.userId)) {
            if (kind.equals(o.kind) && matches(o, key)
                    && (status.isEmpty() || status.equals(String.valueOf(queryStatus(o))))) {
                matched.add(o);
            }
        }
        matched.sort((x, y) -> String.valueOf(y.createTime).compareTo(String.valueOf(x.createTime)));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) {
            State.Order o = matched.get(i);
            JsonObject row = new JsonObject();
            int price = o.price == null ? 0 : (int) Math.round(Double.parseDouble(o.price) * 10000);
            String report = queryStatus(o) != 2 ? "" : "http://" + r.headers.getOrDefault("host", "127.0.0.1")
                    + (history ? "/history/report" : "/easy/report") + "?orderNo=" + orderNo(o);
            row.addProperty(history ? "orderno" : "orderNo", orderNo(o));
            row.addProperty(history ? "stylename" : "styleName", o.styleName);
            row.addProperty("vin", o.vin);
            if (history) {
                row.addProperty("createtime", o.createTime);
                row.addProperty("handlestatus", queryStatus(o));
                row.addProperty("c2bprice", price);
                row.addProperty("b2cprice", price);
            } else {
                row.addProperty("createTime", LocalDateTime.parse(o.createTime, State.TIME)
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                row.addProperty("refinedStatus", 0);
                row.addProperty("c2bPrice", price);
                row.addProperty("b2cPrice", price);
            }
            row.addProperty("status", queryStatus(o));
            row.addProperty("isFineComment", 0);
            row.addProperty("reportUrl", report);
            row.addProperty("checkReportUrl", report);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isLastPage", page * size >= matched.size());
        data.add("list", list);
        return Reply.apiOk(data);
    }

    private Reply isVinWhite(Request r) {
        user(r);
        String vin = r.param("vin").trim();
        JsonObject data = new JsonObject();
        data.addProperty("isVinWhite", state.vinWhiteList.stream().anyMatch(v -> v.equalsIgnoreCase(vin)));
        return Reply.legacyData("", data);
    }

    // ---- helpers ----

    private State.Order own(Request r, String taskId) {
        State.Account a = user(r);
        State.Order o = state.order(parse(taskId, -1));
        if (o == null || o.userId != a.userId) {
            throw new ApiError(101, "订单不存在");
        }
        return o;
    }

    private boolean inList(State.Order o, String status) {
        switch (status) {
            case "":
            case "-2":
                return true;
            case "-3":
            case "0":
            case "-4":
                return State.Order.STATE_EVALUATING.equals(o.state);
            case "6":
                return State.Order.STATE_VALUED.equals(o.state);
            case "100":
                return State.Order.STATE_VALUED.equals(o.state) && (reconsideration(o) == 2 || reconsideration(o) == 3);
            case "101":
                return State.Order.STATE_VALUED.equals(o.state) && (reconsideration(o) == 4 || reconsideration(o) == 5);
            case "4":
                return State.Order.STATE_RETURNED.equals(o.state);
            case "9":
                return State.Order.STATE_REJECTED.equals(o.state);
            case "3":
                return State.Order.STATE_CLOSED.equals(o.state);
            case "102":
                return State.Order.STATE_PRE_VALUATION.equals(o.state);
            default:
                return false;
        }
    }

    /**
     * The app's numeric order status: 1 being valued, 6 valued, 4 returned, 9 rejected, 3 closed (as
     * OrderDetailHandlers.statusId); pre-valued orders are 6 with reconsideration 7, as the lists show them.
     */
    private static int statusId(State.Order o) {
        switch (o.state) {
            case State.Order.STATE_VALUED:
            case State.Order.STATE_PRE_VALUATION:
                return 6;
            case State.Order.STATE_RETURNED:
                return 4;
            case State.Order.STATE_REJECTED:
                return 9;
            case State.Order.STATE_CLOSED:
                return 3;
            default:
                return 1;
        }
    }

    private String statusName(State.Order o) {
        switch (o.state) {
            case State.Order.STATE_VALUED:
                return reconsideration(o) == 2 ? "复议中" : "评估完成";
            case State.Order.STATE_PRE_VALUATION:
                return "预评估完成";
            case State.Order.STATE_RETURNED:
                return "被退回";
            case State.Order.STATE_REJECTED:
                return "被拒评";
            case State.Order.STATE_CLOSED:
                return "已关闭";
            default:
                return "评估中";
        }
    }

    /** Car-history / simple-valuation status: 1 querying, 2 reported, 3 failed. */
    private static int queryStatus(State.Order o) {
        if (State.Order.STATE_VALUED.equals(o.state)) return 2;
        if (State.Order.STATE_EVALUATING.equals(o.state)) return 1;
        return 3;
    }

    private JsonObject row(State.Order o) {
        JsonObject b = new JsonObject();
        b.addProperty("ID", String.valueOf(o.taskId));
        b.addProperty("OrderNo", orderNo(o));
        b.addProperty("Vin", o.vin);
        b.addProperty("Status", statusId(o));
        b.addProperty("StatusName", statusName(o));
        b.addProperty("TaskType", State.Order.KIND_OFFLINE.equals(o.kind) ? "3" : "1");
        b.addProperty("ProductTypeId", String.valueOf(o.productId));
        String name = productName(o.productId);
        b.addProperty("ProductTypeName", name == null ? "" : name);
        b.addProperty("FullName", o.makeName + " " + o.modelName + " " + o.styleName);
        b.addProperty("CarDes", o.plateNo);
        b.addProperty("OrderCityName", o.cityName);
        b.addProperty("CreateTime", o.createTime);
        b.addProperty("UpdateTime", o.updateTime);
        b.addProperty("TaskBackTime", o.updateTime);
        b.addProperty("AppraisePrice", o.price == null ? "" : o.price);
        // the valuation, link and contact as the detail holds them; ShowPrice: the held one, else which prices there are
        State.OrderDetail d = state.orderDetail(o.taskId);
        boolean valued = State.Order.STATE_VALUED.equals(o.state) && d != null;
        String b2c = valued && d.b2c != null ? d.b2c : o.price;
        String c2b = valued && d.c2b != null ? d.c2b : o.price;
        b.addProperty("ShowPrice", valued && d.showPrice != null ? d.showPrice
                : b2c != null && c2b != null ? "13" : b2c != null ? "11" : c2b != null ? "12" : "0");
        b.addProperty("B2C", b2c == null ? "" : b2c);
        b.addProperty("C2B", c2b == null ? "" : c2b);
        b.addProperty("ReportLink", valued && d.reportLink != null ? d.reportLink : "");
        b.addProperty("pgCombinationId", d != null && d.pgCombinationId > 0 ? d.pgCombinationId
                : parse(o.fields.getOrDefault("pgCombinationId", ""), 0));
        b.addProperty("ShowUpload", OrderDetailHandlers.takesFineComment(o) ? 1 : 0);
        b.addProperty("ContactMan", d == null || d.likeMan == null ? "" : d.likeMan);
        b.addProperty("ContactMobile", d == null || d.likeTel == null ? "" : d.likeTel);
        String reason = o.reason == null ? "" : o.reason;
        b.addProperty("TaskBackReason", reason);
        b.addProperty("AppraiseBackReason", reason);
        b.addProperty("Reconsideration", reconsideration(o));
        b.addProperty("ModifyCount", o.modifyCount);
        JsonArray products = new JsonArray();
        for (String list : new String[] {"onLineProductType", "offLineProductType"}) {
            if (state.productTypeConfig.has(list)) {
                for (com.google.gson.JsonElement e : state.productTypeConfig.getAsJsonArray(list)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("ProductTypeId", e.getAsJsonObject().get("productId").getAsInt());
                    p.addProperty("ProductTypeName", e.getAsJsonObject().get("productName").getAsString());
                    products.add(p);
                }
            }
        }
        b.add("ModifyProductType", products);
        return b;
    }

    private String productName(int productId) {
        for (String list : new String[] {"onLineProductType", "offLineProductType"}) {
            if (state.productTypeConfig.has(list)) {
                for (com.google.gson.JsonElement e : state.productTypeConfig.getAsJsonArray(list)) {
                    if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
                        return e.getAsJsonObject().get("productName").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The app's reconsideration code of an order: a valued order with none asked may apply (1), one
     * whose request is stored with its detail is under way (2); pre-valued orders carry 7.
     */
    private int reconsideration(State.Order o) {
        if (State.Order.STATE_PRE_VALUATION.equals(o.state)) {
            return 7;
        }
        if (!State.Order.STATE_VALUED.equals(o.state) || o.reconsideration != 0) {
            return o.reconsideration;
        }
        State.OrderDetail d = state.orderDetail(o.taskId);
        return d != null && d.reconsideration != null ? 2 : 1;
    }

    private static boolean matches(State.Order o, String key) {
        if (key.isEmpty()) return true;
        String k = key.toUpperCase();
        return o.vin != null && o.vin.toUpperCase().contains(k) || o.plateNo != null && o.plateNo.toUpperCase().contains(k);
    }

    private static String orderNo(State.Order o) {
        return "JC" + o.taskId;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}

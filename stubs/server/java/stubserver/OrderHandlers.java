// Stand-in for the app's server (its REST API): order endpoints (home counts per order state).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Orders:
 * <ul>
 * <li>/Api/Banner/HomeInfo — the home page: order counts per state of the caller's orders, the ids
 *     of returned and rejected orders, today's / yesterday's / this week's figures, banners.</li>
 * </ul>
 */
final class OrderHandlers extends HandlerGroup {

    OrderHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/Api/Banner/HomeInfo", Dispatcher.Style.LEGACY, this::homeInfo);
    }

    private Reply homeInfo(Request r) {
        State.Account a = user(r);
        List<State.Order> orders = state.ordersOf(a.userId);

        int evaluating = 0, valued = 0, returned = 0, rejected = 0, closed = 0, preValuation = 0;
        int onlineReturned = 0, carHistory = 0, simpleValuation = 0;
        JsonArray backIds = new JsonArray();
        JsonArray rejectIds = new JsonArray();
        for (State.Order o : orders) {
            if (State.Order.KIND_CAR_HISTORY.equals(o.kind)) {
                carHistory++;
                continue;
            }
            if (State.Order.KIND_SIMPLE_VALUATION.equals(o.kind)) {
                simpleValuation++;
                continue;
            }
            switch (o.state) {
                case State.Order.STATE_EVALUATING:
                    evaluating++;
                    break;
                case State.Order.STATE_VALUED:
                    valued++;
                    break;
                case State.Order.STATE_RETURNED:
                    returned++;
                    backIds.add(o.taskId);
                    if (State.Order.KIND_ONLINE.equals(o.kind)) {
                        onlineReturned++;
                    }
                    break;
                case State.Order.STATE_REJECTED:
                    rejected++;
                    rejectIds.add(o.taskId);
                    break;
                case State.Order.STATE_CLOSED:
                    closed++;
                    break;
                case State.Order.STATE_PRE_VALUATION:
                    preValuation++;
                    break;
                default:
                    break;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("EvaluatingCount", String.valueOf(evaluating));
        count.addProperty("SignInCount", String.valueOf(valued));
        count.addProperty("BackCount", String.valueOf(returned));
        count.addProperty("RejectCount", String.valueOf(rejected));
        count.addProperty("CloseCount", String.valueOf(closed));
        count.addProperty("AllPic", String.valueOf(preValuation));
        count.addProperty("OnLineRefundedCount", String.valueOf(onlineReturned));
        count.addProperty("cscount", String.valueOf(carHistory));
        count.addProperty("jycount", String.valueOf(simpleValuation));
        count.add("BackTaskIds", backIds);
        count.add("RejectTaskIds", rejectIds);

        JsonObject data = new JsonObject();
        data.add("TaskCount", count);
        data.add("Statistic", statistic(orders));
        JsonArray banners = new JsonArray();
        for (JsonObject b : state.banners) {
            banners.add(b.deepCopy());
        }
        data.add("Banner", banners);
        return Reply.legacyData("", data);
    }

    /** Orders created and valued today and yesterday, and created / valued / returned in the last 7 days. */
    private static JsonObject statistic(List<State.Order> orders) {
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1);
        LocalDate weekStart = today.minusDays(6);
        int todayOrders = 0, todayValued = 0, yesterdayOrders = 0, yesterdayValued = 0;
        int weekOrders = 0, weekValued = 0, weekReturned = 0;
        for (State.Order o : orders) {
            LocalDate created = day(o.createTime);
            LocalDate changed = day(o.updateTime);
            boolean valued = State.Order.STATE_VALUED.equals(o.state);
            if (today.equals(created)) todayOrders++;
            if (yesterday.equals(created)) yesterdayOrders++;
            if (valued && today.equals(changed)) todayValued++;
            if (valued && yesterday.equals(changed)) yesterdayValued++;
            if (created != null && !created.isBefore(weekStart) && !created.isAfter(today)) weekOrders++;
            if (changed != null && !changed.isBefore(weekStart) && !changed.isAfter(today)) {
                if (valued) weekValued++;
                if (State.Order.STATE_RETURNED.equals(o.state)) weekReturned++;
            }
        }
        JsonObject todayBean = new JsonObject();
        todayBean.addProperty("Order", todayOrders);
        todayBean.addProperty("SignIn", todayValued);
        JsonObject yesterdayBean = new JsonObject();
        yesterdayBean.addProperty("Order", yesterdayOrders);
        yesterdayBean.addProperty("SignIn", yesterdayValued);
        JsonObject week = new JsonObject();
        week.addProperty("Total", weekOrders);
        week.addProperty("SignIn", weekValued);
        week.addProperty("Back", weekReturned);
        JsonObject s = new JsonObject();
        s.add("Today", todayBean);
        s.add("YesterDay", yesterdayBean);
        s.add("Week", week);
        return s;
    }

    private static LocalDate day(String time) {
        if (time == null || time.length() < 10) {
            return null;
        }
        try {
            return time.length() >= 19 ? LocalDateTime.parse(time.substring(0, 19), State.TIME).toLocalDate()
                    : LocalDate.parse(time.substring(0, 10), State.DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

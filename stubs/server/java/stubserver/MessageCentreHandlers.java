// Stand-in for the app's server (its REST API): message centre lists, push targets (latest order status, returned/rejected pop-up) and the update package download.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Message centre and push targets:
 * <ul>
 * <li>/Api/Message/Get — the caller's order messages, newest first, 10 a page (PageIndex from 1),
 *     only those whose title or text holds content when it is given;</li>
 * <li>/msg/systemNotify/list — the caller's system notices, newest first, 10 a page (pageIndex
 *     from 1), status 2 when read, 1 when not;</li>
 * <li>/Api/Task/GetStatus — the current status of the caller's order taskID (StatusID -1 when the
 *     caller has no such order);</li>
 * <li>/APP/GetTaskInfoDetail.ashx — the orders named in taskId (comma-separated) with their
 *     status, for the returned/rejected pop-up;</li>
 * <li>/app/download — the package of the released version versionCode.</li>
 * </ul>
 * Order states are given to the app as its status numbers (OrderDetailHandlers.statusId); the
 * kinds as its order types: 1 online, 3 offline.
 */
final class MessageCentreHandlers extends HandlerGroup {

    private static final int PAGE_SIZE = 10;

    MessageCentreHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/Api/Message/Get", Dispatcher.Style.LEGACY, this::orderMessages);
        d.on("/msg/systemNotify/list", Dispatcher.Style.API, this::systemNotices);
        d.on("/Api/Task/GetStatus", Dispatcher.Style.LEGACY, this::orderStatus);
        d.on("/APP/GetTaskInfoDetail.ashx", Dispatcher.Style.LEGACY, this::backPopOrders);
        d.on("/app/download", Dispatcher.Style.LEGACY, this::download);
    }

    private Reply orderMessages(Request r) {
        State.Account a = user(r);
        String content = r.param("content").trim();
        List<State.OrderMessage> mine = new ArrayList<>();
        for (State.OrderMessage m : state.orderMessages) {
            if (m.userId == a.userId && (content.isEmpty() || contains(m.title, content) || contains(m.content, content))) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((State.OrderMessage m) -> m.createTime == null ? "" : m.createTime).reversed());
        int page = Math.max(1, r.intParam("PageIndex", 1));
        JsonArray list = new JsonArray();
        for (State.OrderMessage m : page(mine, page)) {
            State.Order o = state.order(m.taskId);
            JsonObject item = new JsonObject();
            item.addProperty("ID", m.id);
            item.addProperty("TaskID", m.taskId);
            item.addProperty("OrderType", o == null ? 0 : orderType(o));
            item.addProperty("OrderStatus", o == null ? -1 : statusId(o));
            item.addProperty("TaskVersion", "1");
            item.addProperty("Title", m.title);
            item.addProperty("TaskPic", "");
            item.addProperty("Content", m.content);
            item.addProperty("CreateTime", String.valueOf(millis(m.createTime)));
            item.addProperty("Vin", o == null ? "" : o.vin);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("PageSize", PAGE_SIZE);
        data.addProperty("PageIndex", page);
        data.addProperty("TotalCount", mine.size());
        data.add("List", list);
        return Reply.legacyData("", data);
    }

    private Reply systemNotices(Request r) {
        State.Account a = user(r);
        List<State.Message> mine = state.messagesOf(a.userId);
        mine.sort(Comparator.comparing((State.Message m) -> m.sendTime == null ? "" : m.sendTime).reversed());
        JsonArray list = new JsonArray();
        for (State.Message m : page(mine, Math.max(1, r.intParam("pageIndex", 1)))) {
            JsonObject o = MessageHandlers.json(m);
            o.addProperty("noticeType", m.noticeType);
            o.addProperty("sendTime", millis(m.sendTime));
            o.addProperty("status", m.read ? 2 : 1);
            list.add(o);
        }
        return Reply.apiOk(list);
    }

    private Reply orderStatus(Request r) {
        State.Account a = user(r);
        State.Order o = ownOrder(a, r.param("taskID"));
        JsonObject data = new JsonObject();
        data.addProperty("Reconsideration", 0);
        data.addProperty("OrderUserId", o == null ? 0 : o.userId);
        data.addProperty("StatusID", o == null ? -1 : statusId(o));
        data.addProperty("TaskID", o == null ? 0 : o.taskId);
        data.addProperty("TaskVersion", "1");
        return Reply.legacyData("", data);
    }

    private Reply backPopOrders(Request r) {
        State.Account a = user(r);
        JsonArray list = new JsonArray();
        for (String id : r.param("taskId").split(",")) {
            State.Order o = ownOrder(a, id);
            if (o == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("ID", String.valueOf(o.taskId));
            item.addProperty("vin", o.vin);
            item.addProperty("status", String.valueOf(statusId(o)));
            item.addProperty("taskType", String.valueOf(orderType(o)));
            item.addProperty("orderUserId", o.userId);
            item.addProperty("createTime", o.createTime);
            item.addProperty("imagePath", "");
            item.addProperty("taskBackMsg", o.reason == null ? "" : o.reason);
            list.add(item);
        }
        JsonObject fields = new JsonObject();
        fields.add("taskinfmodel", list);
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    private Reply download(Request r) {
        int code = r.intParam("versionCode", -1);
        for (State.Version v : state.versions) {
            if (v.versionCode == code) {
                StringBuilder apk = new StringBuilder();
                while (apk.length() < 64 * 1024) {
                    apk.append("jcpt ").append(v.versionName).append(' ').append(v.versionCode).append('\n');
                }
                return Reply.text(200, apk.toString());
            }
        }
        return Reply.text(404, "no package of version " + code);
    }

    /** The order of the caller with the given id, or null. */
    private State.Order ownOrder(State.Account a, String id) {
        try {
            State.Order o = state.order(Long.parseLong(id.trim()));
            return o != null && o.userId == a.userId ? o : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int statusId(State.Order o) {
        return OrderDetailHandlers.statusId(o);
    }

    static int orderType(State.Order o) {
        return State.Order.KIND_OFFLINE.equals(o.kind) ? 3 : 1;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in milliseconds, as the app's lists read times. */
    private static long millis(String time) {
        return time == null ? 0 : LocalDateTime.parse(time, State.TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}

// Stand-in for the app's server (its REST API): message endpoints (home dialog cards, unread count, read flags, push alias).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Messages (system notices of the caller; popup ones are the home dialog cards):
 * <ul>
 * <li>/msg/popupPrompt/list — the caller's unread popup notices;</li>
 * <li>/msg/msgInfo/msgTotal — how many of the caller's notices are unread;</li>
 * <li>/msg/msgInfo/readMsg — marks the notices in msgIds (comma-separated) read, or all of the
 *     caller's when msgIds is empty; answers the last notice named in msgIds;</li>
 * <li>/push/updateAlias — stores the caller's push alias.</li>
 * </ul>
 */
final class MessageHandlers extends HandlerGroup {

    MessageHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/msg/popupPrompt/list", Dispatcher.Style.API, this::popupMessages);
        d.on("/msg/msgInfo/msgTotal", Dispatcher.Style.API, this::unreadTotal);
        d.on("/msg/msgInfo/readMsg", Dispatcher.Style.API, this::readMessages);
        d.on("/push/updateAlias", Dispatcher.Style.API, this::updateAlias);
    }

    private Reply popupMessages(Request r) {
        State.Account a = user(r);
        JsonArray list = new JsonArray();
        for (State.Message m : state.messagesOf(a.userId)) {
            if (m.popup && !m.read) {
                list.add(json(m));
            }
        }
        return Reply.apiOk(list);
    }

    private Reply unreadTotal(Request r) {
        State.Account a = user(r);
        JsonObject data = new JsonObject();
        data.addProperty("msgTotal", state.unreadMessageCount(a.userId));
        return Reply.apiOk(data);
    }

    private Reply readMessages(Request r) {
        State.Account a = user(r);
        Set<Integer> ids = new HashSet<>();
        for (String part : r.param("msgIds").split(",")) {
            if (!part.trim().isEmpty()) {
                try {
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "消息编号有误：" + part.trim());
                }
            }
        }
        State.Message last = null;
        for (State.Message m : state.messagesOf(a.userId)) {
            if (ids.isEmpty() || ids.contains(m.msgId)) {
                m.read = true;
                last = m;
            }
        }
        if (!ids.isEmpty() && last == null) {
            throw new ApiError(404, "消息不存在");
        }
        return Reply.api(Reply.CODE_OK, "已读", ids.isEmpty() ? null : json(last));
    }

    private Reply updateAlias(Request r) {
        State.Account a = user(r);
        a.alias = r.param("alias").trim();
        return Reply.api(Reply.CODE_OK, "别名已更新", null);
    }

    /** A notice as the app's PushMessageBean reads it. */
    static JsonObject json(State.Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("msgId", m.msgId);
        o.addProperty("msgTitle", m.msgTitle);
        o.addProperty("msgSummary", m.msgSummary);
        o.addProperty("msgDetail", m.msgDetail);
        return o;
    }
}

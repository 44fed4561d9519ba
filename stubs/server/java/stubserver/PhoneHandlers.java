// Stand-in for the app's server (its REST API): staff phones of an account, their groups, renewal and disabling.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Staff phones (the phones allowed to log in to the caller's account, see {@link State.Phone}):
 * <ul>
 * <li>/api/tel/manager — the caller's login phone and all phones by group ("未分组" for none);</li>
 * <li>/api/tel/query — phones whose number or name contains queryContent;</li>
 * <li>/api/tel/getItem, /api/tel/saveItem, /api/tel/editItem — read, add, change one phone;</li>
 * <li>/api/tel/renewal — extends a phone's validity by "month" months (from today when run out);</li>
 * <li>/api/group/listGroup, /api/group/saveGroup — the account's groups (showEmptyGroup=0 leaves
 *     out groups without phones); a new group by name;</li>
 * <li>/APP/SendMsg.ashx — types 1 disables the phone "telephone"; types 2 tells it its number
 *     became "newtelephone" (the change itself is made by editItem).</li>
 * </ul>
 * Changes need a login phone with the administrator role (1).
 */
final class PhoneHandlers extends HandlerGroup {

    static final String NO_GROUP = "未分组";

    PhoneHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on("/api/tel/manager", Dispatcher.Style.API, this::manager);
        d.on("/api/tel/query", Dispatcher.Style.API, this::query);
        d.on("/api/tel/getItem", Dispatcher.Style.API, this::getItem);
        d.on("/api/tel/saveItem", Dispatcher.Style.API, r -> save(r, false));
        d.on("/api/tel/editItem", Dispatcher.Style.API, r -> save(r, true));
        d.on("/api/tel/renewal", Dispatcher.Style.API, this::renewal);
        d.on("/api/group/listGroup", Dispatcher.Style.API, this::listGroup);
        d.on("/api/group/saveGroup", Dispatcher.Style.API, this::saveGroup);
        d.on("/APP/SendMsg.ashx", Dispatcher.Style.API, this::sendMsg);
    }

    /** The caller's account, when its login phone is an administrator of it. */
    private State.Account admin(Request r) {
        State.Account a = user(r);
        State.Phone p = State.phoneOf(a, session(r).phone);
        if (p == null || p.role != 1) {
            throw new ApiError(403, "仅机构管理员可以管理手机号");
        }
        return a;
    }

    private Reply manager(Request r) {
        State.Account a = admin(r);
        State.Phone me = State.phoneOf(a, session(r).phone);
        JsonArray groups = new JsonArray();
        List<State.Group> all = new ArrayList<>(a.groups);
        State.Group none = new State.Group();
        none.groupName = NO_GROUP;
        all.add(none);
        for (State.Group g : all) {
            JsonArray members = new JsonArray();
            for (State.Phone p : a.phones) {
                if (p.groupId == g.groupId || (g.groupId == 0 && group(a, p.groupId) == null)) {
                    members.add(row(p));
                }
            }
            if (members.size() == 0 && g.groupId == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("groupName", g.groupName);
            o.addProperty("memberCount", members.size());
            o.addProperty("expand", true);
            o.add("groupList", members);
            groups.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userName", me.name);
        data.addProperty("mobile", me.telephone);
        data.addProperty("role", "管理员");
        data.add("groups", groups);
        return Reply.apiOk(data);
    }

    private Reply query(Request r) {
        State.Account a = admin(r);
        String q = r.param("queryContent").trim();
        JsonArray list = new JsonArray();
        for (State.Phone p : a.phones) {
            if (!q.isEmpty() && (p.telephone.contains(q) || (p.name != null && p.name.contains(q)))) {
                list.add(row(p));
            }
        }
        return Reply.apiOk(list);
    }

    private Reply getItem(Request r) {
        State.Account a = admin(r);
        State.Phone p = item(a, r.param("itemId"));
        State.Group g = group(a, p.groupId);
        JsonObject o = new JsonObject();
        o.addProperty("telephone", p.telephone);
        o.addProperty("telName", p.name);
        o.addProperty("idcard", p.idcard);
        o.addProperty("isAdmin", p.role == 1 ? "1" : "0");
        o.addProperty("status", p.enabled ? "1" : "2");
        o.addProperty("validDate", p.invalidTime);
        o.addProperty("groupId", g == null ? 0 : g.groupId);
        o.addProperty("groupName", g == null ? "" : g.groupName);
        return Reply.apiOk(o);
    }

    private Reply save(Request r, boolean edit) {
        State.Account a = admin(r);
        String tel = r.param("telephone").trim();
        if (!tel.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        if (r.param("telName").trim().isEmpty()) {
            throw new ApiError(400, "姓名不能为空");
        }
        State.Phone p = edit ? item(a, r.param("itemId")) : new State.Phone();
        State.Phone same = State.phoneOf(a, tel);
        if (same != null && same != p) {
            throw new ApiError(400, "该手机号已存在");
        }
        int groupId = r.intParam("groupId", 0);
        if (groupId != 0 && group(a, groupId) == null) {
            throw new ApiError(400, "分组不存在");
        }
        String validDate = r.param("validDate").trim();
        LocalDate.parse(validDate, State.DAY);
        p.telephone = tel;
        p.name = r.param("telName").trim();
        p.idcard = r.param("idcard");
        p.invalidTime = validDate;
        p.groupId = groupId;
        p.role = "1".equals(r.param("isAdmin")) ? 1 : 2;
        p.enabled = !"2".equals(r.param("status"));
        if (!edit) {
            int max = 0;
            for (State.Account acc : state.accounts) {
                for (State.Phone other : acc.phones) {
                    max = Math.max(max, other.itemId);
                }
            }
            p.itemId = max + 1;
            a.phones.add(p);
        }
        return Reply.apiOk(new JsonObject());
    }

    private Reply renewal(Request r) {
        State.Account a = admin(r);
        State.Phone p = item(a, r.param("itemId"));
        int months = r.intParam("month", 0);
        if (months <= 0) {
            throw new ApiError(400, "请选择续期时间");
        }
        LocalDate from = State.isExpired(p) || p.invalidTime == null || p.invalidTime.isEmpty()
                ? LocalDate.now() : LocalDate.parse(p.invalidTime.substring(0, 10), State.DAY);
        p.invalidTime = from.plusMonths(months).format(State.DAY);
        p.enabled = true;
        return Reply.apiOk(null);
    }

    private Reply listGroup(Request r) {
        State.Account a = admin(r);
        boolean withEmpty = "1".equals(r.param("showEmptyGroup"));
        JsonArray list = new JsonArray();
        for (State.Group g : a.groups) {
            boolean used = false;
            for (State.Phone p : a.phones) {
                used |= p.groupId == g.groupId;
            }
            if (withEmpty || used) {
                list.add(Reply.tree(g));
            }
        }
        JsonObject data = new JsonObject();
        data.add("groupList", list);
        return Reply.apiOk(data);
    }

    private Reply saveGroup(Request r) {
        State.Account a = admin(r);
        String name = r.param("groupName").trim();
        if (name.isEmpty()) {
            throw new ApiError(400, "名称不能为空");
        }
        int max = 0;
        for (State.Group g : a.groups) {
            if (g.groupName.equals(name)) {
                throw new ApiError(400, "分组已存在");
            }
            max = Math.max(max, g.groupId);
        }
        State.Group g = new State.Group();
        g.groupId = max + 1;
        g.groupName = name;
        a.groups.add(g);
        JsonObject data = new JsonObject();
        data.addProperty("groupId", g.groupId);
        return Reply.apiOk(data);
    }

    private Reply sendMsg(Request r) {
        State.Account a = admin(r);
        String type = r.param("types");
        if ("1".equals(type)) {
            State.Phone p = State.phoneOf(a, r.param("telephone"));
            if (p == null) {
                throw new ApiError(400, "手机号不存在");
            }
            p.enabled = false;
        } else if (!"2".equals(type) || State.phoneOf(a, r.param("newtelephone")) == null) {
            throw new ApiError(400, "参数错误");
        }
        return Reply.apiOk(null);
    }

    private static JsonObject row(State.Phone p) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", p.itemId);
        o.addProperty("itemMobile", p.telephone);
        o.addProperty("telName", p.name);
        boolean expired = State.isExpired(p);
        o.addProperty("statusDes", !p.enabled ? "禁用" : expired ? "已过期" : "启用");
        o.addProperty("renewal", p.enabled && expired ? 1 : 0);
        return o;
    }

    private static State.Phone item(State.Account a, String itemId) {
        for (State.Phone p : a.phones) {
            if (String.valueOf(p.itemId).equals(itemId.trim())) {
                return p;
            }
        }
        throw new ApiError(404, "手机号不存在");
    }

    private static State.Group group(State.Account a, int groupId) {
        for (State.Group g : a.groups) {
            if (g.groupId == groupId) {
                return g;
            }
        }
        return null;
    }
}

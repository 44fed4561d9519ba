// Stand-in for the app's server (its REST API): own profile, password and phone, sub-accounts, statistics, information list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The logged-in account's own data and its organisation:
 * <ul>
 * <li>/App/UserHandler.ashx op=changeNickName, op=editHeadPic (multipart "image") — nickname, avatar;</li>
 * <li>/App/ForgetPwd.ashx — OldPassword must match, NewPassword becomes the password;</li>
 * <li>/api/PhoneDinding/TelChange — moves the bound phone oldTelephone to newTelephone with the SMS
 *     code (provingNo) sent to the new one;</li>
 * <li>/api/PhoneDinding/GetStatus — binds the phone tel to the caller's account with the SMS code
 *     (provingNo) sent to it;</li>
 * <li>/api/Organization/GetOrgUserResultInfo — account ChangePwdUserId (the caller or one below it)
 *     with its direct sub-accounts;</li>
 * <li>/api/Organization/ChangeOrgUsersPwd — NewUserPwd for ChangePwdUserId, or with BatchChange=1
 *     for every account below it;</li>
 * <li>/api/Organization/GetSubordinatesCount — how many accounts are below ChangePwdUserId;</li>
 * <li>/Api/Statistic/Recent — the caller's orders created today, yesterday, this week, this month
 *     (DataType 1..4) by state;</li>
 * <li>/common/getInfoCustomerList — how often each item of personal information was collected in the
 *     last day, month or year (rangeType 1, 2, 3: the day, month and year choices of the app's list).</li>
 * </ul>
 */
final class ProfileHandlers extends HandlerGroup {

    ProfileHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on(AccountHandlers.USER_HANDLER, "op", "changeNickName", Dispatcher.Style.LEGACY, this::nickName);
        d.on(AccountHandlers.USER_HANDLER, "op", "editHeadPic", Dispatcher.Style.LEGACY, this::headPic);
        d.on("/App/ForgetPwd.ashx", Dispatcher.Style.LEGACY, this::changePassword);
        d.on("/api/PhoneDinding/TelChange", Dispatcher.Style.LEGACY, this::changePhone);
        d.on("/api/PhoneDinding/GetStatus", Dispatcher.Style.LEGACY, this::bindPhone);
        d.on("/api/Organization/GetOrgUserResultInfo", Dispatcher.Style.LEGACY, this::orgInfo);
        d.on("/api/Organization/ChangeOrgUsersPwd", Dispatcher.Style.LEGACY, this::changeOrgPassword);
        d.on("/api/Organization/GetSubordinatesCount", Dispatcher.Style.LEGACY, this::subordinatesCount);
        d.on("/Api/Statistic/Recent", Dispatcher.Style.LEGACY, this::statistics);
        d.on("/common/getInfoCustomerList", Dispatcher.Style.API, this::infoList);
    }

    private Reply nickName(Request r) {
        State.Account a = user(r);
        String name = r.param("nickName").trim();
        if (name.length() < 2) {
            throw new ApiError(101, "昵称长度必须大于2");
        }
        a.profile.addProperty("nickName", name);
        return Reply.legacy(Reply.STATUS_OK, "修改成功", null);
    }

    private Reply headPic(Request r) {
        State.Account a = user(r);
        Request.Part image = r.files.get("image");
        if (image == null || image.bytes.length == 0) {
            throw new ApiError(101, "请选择头像");
        }
        String pic = "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/upload/head/" + a.userId
                + "_" + System.currentTimeMillis() + ".png";
        a.profile.addProperty("userPic", pic);
        JsonObject fields = new JsonObject();
        fields.addProperty("picPath", pic);
        return Reply.legacy(Reply.STATUS_OK, "上传成功", fields);
    }

    private Reply changePassword(Request r) {
        State.Account a = user(r);
        String newPwd = r.param("NewPassword");
        if (!r.param("OldPassword").equals(a.password)) {
            throw new ApiError(101, "原密码错误");
        }
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            throw new ApiError(101, "密码长度应为6~16位");
        }
        a.password = newPwd;
        return Reply.legacy(Reply.STATUS_OK, "修改成功", null);
    }

    private Reply changePhone(Request r) {
        State.Account a = user(r);
        String oldTel = r.param("oldTelephone").trim();
        String newTel = r.param("newTelephone").trim();
        if (!newTel.matches("1\\d{10}")) {
            throw new ApiError(101, "请输入正确的手机号");
        }
        if (!oldTel.equals(a.telephone)) {
            throw new ApiError(101, "原手机号不正确");
        }
        if (State.phoneOf(a, newTel) != null && !newTel.equals(oldTel)) {
            throw new ApiError(101, "该手机号已绑定");
        }
        if (!state.consumeSmsCode(newTel, r.param("provingNo"), a.userId)) {
            throw new ApiError(101, "验证码错误或已过期");
        }
        State.Phone p = State.phoneOf(a, oldTel);
        if (p != null) {
            p.telephone = newTel;
        }
        if (oldTel.equals(a.adminPhone)) {
            a.adminPhone = newTel;
        }
        a.telephone = newTel;
        return Reply.legacy(Reply.STATUS_OK, "换绑成功", null);
    }

    private Reply bindPhone(Request r) {
        State.Account a = user(r);
        String tel = r.param("tel").trim();
        if (!tel.matches("1\\d{10}")) {
            throw new ApiError(101, "请输入正确的手机号");
        }
        if (!state.consumeSmsCode(tel, r.param("provingNo"), a.userId)) {
            throw new ApiError(101, "验证码错误或已过期");
        }
        a.telephone = tel;
        a.profile.addProperty("isBindTelephone", "1");
        return Reply.legacy(Reply.STATUS_OK, "绑定成功", null);
    }

    /** The account ChangePwdUserId when it is the caller or below it. */
    private State.Account managed(Request r) {
        State.Account me = user(r);
        State.Account a = state.account(r.intParam("ChangePwdUserId", me.userId));
        for (State.Account up = a; up != null; up = up.parentId == 0 ? null : state.account(up.parentId)) {
            if (up.userId == me.userId) {
                return a;
            }
        }
        throw new ApiError(101, "无权管理该账号");
    }

    private Reply orgInfo(Request r) {
        State.Account a = managed(r);
        JsonObject data = orgBean(a);
        JsonArray subs = new JsonArray();
        for (State.Account s : state.subAccounts(a.userId)) {
            JsonObject o = orgBean(s);
            o.add("Subordinates", new JsonArray());
            subs.add(o);
        }
        data.add("Subordinates", subs);
        return Reply.legacyData("", data);
    }

    private JsonObject orgBean(State.Account a) {
        State.Account lead = a.parentId == 0 ? null : state.account(a.parentId);
        JsonObject o = new JsonObject();
        o.addProperty("NickName", a.nickName());
        o.addProperty("LeadName", lead == null ? "" : lead.nickName());
        o.addProperty("UserAccount", a.userName);
        o.addProperty("TaskSourceName", a.nickName());
        o.addProperty("SubordinatesCount", below(a.userId).size());
        o.addProperty("SelectedUserId", a.userId);
        return o;
    }

    private List<State.Account> below(int userId) {
        List<State.Account> all = new ArrayList<>();
        for (State.Account s : state.subAccounts(userId)) {
            all.add(s);
            all.addAll(below(s.userId));
        }
        return all;
    }

    private Reply changeOrgPassword(Request r) {
        State.Account a = managed(r);
        String pwd = r.param("NewUserPwd");
        if (pwd.length() < 6 || pwd.length() > 16) {
            throw new ApiError(101, "密码长度应为6~16位!");
        }
        List<State.Account> targets = new ArrayList<>();
        if ("1".equals(r.param("BatchChange"))) {
            targets.addAll(below(a.userId));
        } else {
            targets.add(a);
        }
        for (State.Account t : targets) {
            t.password = pwd;
        }
        return Reply.legacy(Reply.STATUS_OK, "修改成功，共" + targets.size() + "个账号", null);
    }

    private Reply subordinatesCount(Request r) {
        JsonObject fields = new JsonObject();
        fields.addProperty("Data", below(managed(r).userId).size());
        return Reply.legacy(Reply.STATUS_OK, "", fields);
    }

    private Reply statistics(Request r) {
        State.Account a = user(r);
        LocalDate today = LocalDate.now();
        LocalDate[] from = {today, today.minusDays(1), today.with(DayOfWeek.MONDAY), today.withDayOfMonth(1)};
        LocalDate[] to = {today, today.minusDays(1), today, today};
        JsonArray list = new JsonArray();
        for (int i = 0; i < from.length; i++) {
            int wait = 0, evaluating = 0, evaluated = 0, back = 0, closed = 0, total = 0;
            for (State.Order o : state.ordersOf(a.userId)) {
                LocalDate day = LocalDateTime.parse(o.createTime, State.TIME).toLocalDate();
                if (day.isBefore(from[i]) || day.isAfter(to[i])) {
                    continue;
                }
                total++;
                switch (o.state) {
                    case State.Order.STATE_PRE_VALUATION: wait++; break;
                    case State.Order.STATE_EVALUATING: evaluating++; break;
                    case State.Order.STATE_VALUED: evaluated++; break;
                    case State.Order.STATE_RETURNED:
                    case State.Order.STATE_REJECTED: back++; break;
                    case State.Order.STATE_CLOSED: closed++; break;
                    default: break;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("DataType", i + 1);
            o.addProperty("TotalCount", total);
            o.addProperty("WaitEvaluate", wait);
            o.addProperty("Evaluating", evaluating);
            o.addProperty("Evaluated", evaluated);
            o.addProperty("Back", back);
            o.addProperty("Closed", closed);
            list.add(o);
        }
        return Reply.legacyData("", list);
    }

    private Reply infoList(Request r) {
        State.Account a = user(r);
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime from;
        switch (r.param("rangeType").trim()) {
            case "1": from = now.minusDays(1); break;
            case "2": from = now.minusMonths(1); break;
            case "3": from = now.minusYears(1); break;
            default: throw new ApiError(400, "rangeType不正确");
        }
        Map<String, Integer> counts = new TreeMap<>();
        for (State.InfoCollection c : state.infoCollections) {
            if (c.userId == a.userId && c.itemNo.matches("\\d+")
                    && !LocalDateTime.parse(c.time, State.TIME).isBefore(from)) {
                counts.merge(c.itemNo, 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("itemNo", Integer.valueOf(e.getKey()));
            o.addProperty("count", e.getValue());
            list.add(o);
        }
        return Reply.apiOk(list);
    }
}

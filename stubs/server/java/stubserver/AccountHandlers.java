// Stand-in for the app's server (its REST API): log-in, SMS codes, sessions and account-state endpoints.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;

/**
 * Accounts:
 * <ul>
 * <li>/App/UserHandler.ashx op=GetUatKey — the account's gray-release key in msg ("" when none);</li>
 * <li>/App/UserHandler.ashx op=login — login name + password (both AES as the app sends them);</li>
 * <li>/App/UserHandler.ashx op=login2 — login name + phone + SMS code, or + the loginCode of an
 *     earlier SMS login of that phone;</li>
 * <li>/App/UserHandler.ashx op=logout — ends the caller's session;</li>
 * <li>/APP/GetPhoneCheckNum.ashx — sends (stores) an SMS code for "tel";</li>
 * <li>/api/Organization/CanEditPwd — editPwdType 1 when the account manages sub-accounts;</li>
 * <li>/api/tel/getRole — role of the login phone in the account (1 = administrator, 0 = none);</li>
 * <li>/common/updateInfoListCount — stamps one more collection of each personal-information item
 *     in itemNos (comma-separated) for the caller.</li>
 * </ul>
 * Login failures use the statuses the app's account screens tell apart: 101 phone login expired,
 * 102 login code no longer valid, 104 wrong name or password, 105 account disabled, 106 phone
 * not allowed, 107 wrong or expired SMS code.
 */
final class AccountHandlers extends HandlerGroup {

    static final String USER_HANDLER = "/App/UserHandler.ashx";
    static final String SMS_CODE = "/APP/GetPhoneCheckNum.ashx";

    AccountHandlers(State state) {
        super(state);
    }

    @Override
    void register(Dispatcher d) {
        d.on(USER_HANDLER, "op", "GetUatKey", Dispatcher.Style.LEGACY, this::uatKey);
        d.on(USER_HANDLER, "op", "login", Dispatcher.Style.LEGACY, this::login);
        d.on(USER_HANDLER, "op", "login2", Dispatcher.Style.LEGACY, this::phoneLogin);
        d.on(USER_HANDLER, "op", "logout", Dispatcher.Style.LEGACY, this::logout);
        d.on(SMS_CODE, Dispatcher.Style.LEGACY, this::smsCode);
        d.on("/api/Organization/CanEditPwd", Dispatcher.Style.LEGACY, this::canEditPwd);
        d.on("/api/tel/getRole", Dispatcher.Style.API, this::role);
        d.on("/common/updateInfoListCount", Dispatcher.Style.API, this::countInfoItems);
    }

    private Reply uatKey(Request r) {
        State.Account a = state.accountByName(Aes.plain(r.param("lgcode")));
        String key = a == null || a.uatKey == null ? "" : a.uatKey;
        return Reply.legacy(Reply.STATUS_OK, key, null);
    }

    private Reply login(Request r) {
        State.Account a = state.accountByName(Aes.plain(r.param("lgcode")));
        String password = Aes.plain(r.param("pwd"));
        if (a == null || a.password == null || !a.password.equals(password)) {
            throw new ApiError(104, "账号或密码错误");
        }
        if (!a.enabled) {
            throw new ApiError(105, "账号已停用，请联系管理员");
        }
        rememberDevice(a, r);
        State.Session s = state.openSession(a, "");
        return userReply(a, s, null, "");
    }

    private Reply phoneLogin(Request r) {
        State.Account a = state.accountByName(Aes.plain(r.param("lgcode")));
        String phone = Aes.plain(r.param("telphone"));
        if (a == null) {
            throw new ApiError(104, "账号不存在");
        }
        if (!a.enabled) {
            throw new ApiError(105, "账号已停用，请联系管理员");
        }
        State.Phone p = State.phoneOf(a, phone);
        if (p == null || !p.enabled) {
            throw new ApiError(106, "该手机号无登录权限，请联系管理员开通");
        }
        if (State.isExpired(p)) {
            throw new ApiError(101, "手机号登录有效期已过，请联系管理员续期");
        }
        String checkCode = r.param("checkcode").trim();
        if (checkCode.isEmpty()) {
            if (!state.isLoginCode(r.param("loginCode"), a, p.telephone)) {
                throw new ApiError(102, "登录已失效，请获取验证码重新登录");
            }
        } else if (!state.consumeSmsCode(p.telephone, checkCode, a.userId)) {
            throw new ApiError(107, "验证码错误或已过期");
        }
        rememberDevice(a, r);
        State.Session s = state.openSession(a, p.telephone);
        return userReply(a, s, p, state.loginCodeFor(a, p.telephone));
    }

    private Reply logout(Request r) {
        state.closeSession(r.param("accessToken"));
        return Reply.legacy(Reply.STATUS_OK, "退出成功", null);
    }

    /**
     * Login screen (type 1, with "username"): the phone must be allowed to log in to that account.
     * Other screens (bind or change phone) ask for a code for a new phone of the logged-in caller.
     */
    private Reply smsCode(Request r) {
        String phone = Aes.plain(r.param("tel"));
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(102, "请输入正确的手机号");
        }
        int userId;
        String userName = r.param("username").trim();
        if (!userName.isEmpty()) {
            State.Account a = state.accountByName(Aes.plain(userName));
            if (a == null) {
                throw new ApiError(102, "账号不存在");
            }
            if (!a.enabled) {
                throw new ApiError(102, "账号已停用，请联系管理员");
            }
            State.Phone p = State.phoneOf(a, phone);
            if (p == null || !p.enabled) {
                throw new ApiError(102, "该手机号无登录权限，请联系管理员开通");
            }
            if (State.isExpired(p)) {
                throw new ApiError(102, "手机号登录有效期已过，请联系管理员续期");
            }
            userId = a.userId;
        } else {
            userId = user(r).userId;
        }
        State.SmsCode code = state.issueSmsCode(phone, userId);
        if (code == null) {
            throw new ApiError(101, "今日短信发送次数已达上限");
        }
        return Reply.legacy(Reply.STATUS_OK, "验证码已发送", null);
    }

    private Reply canEditPwd(Request r) {
        State.Account a = user(r);
        JsonObject data = new JsonObject();
        data.addProperty("editPwdType", state.subAccounts(a.userId).isEmpty() ? 0 : 1);
        return Reply.legacyData("", data);
    }

    private Reply role(Request r) {
        State.Account a = user(r);
        State.Phone p = State.phoneOf(a, r.param("telephone"));
        JsonObject data = new JsonObject();
        data.addProperty("role", p != null && p.enabled ? p.role : 0);
        return Reply.apiOk(data);
    }

    private Reply countInfoItems(Request r) {
        State.Account a = user(r);
        StringBuilder counted = new StringBuilder();
        for (String item : r.param("itemNos").split(",")) {
            item = item.trim();
            if (!item.isEmpty()) {
                State.InfoCollection c = new State.InfoCollection();
                c.userId = a.userId;
                c.itemNo = item;
                c.time = LocalDateTime.now().format(State.TIME);
                state.infoCollections.add(c);
                counted.append(counted.length() == 0 ? "" : ",").append(item);
            }
        }
        if (counted.length() == 0) {
            throw new ApiError(400, "itemNos不能为空");
        }
        return Reply.api(Reply.CODE_OK, "成功", new JsonPrimitive(counted.toString()));
    }

    private static void rememberDevice(State.Account a, Request r) {
        String rid = r.param("registrationId");
        if (!rid.isEmpty()) {
            a.registrationId = rid;
        }
    }

    /**
     * The app's User bean: the account's profile fields plus what the login decides (identity,
     * token, the login phone and how long it may log in, the customer code the app checks).
     */
    private Reply userReply(State.Account a, State.Session s, State.Phone phone, String loginCode) {
        JsonObject u = a.profile.deepCopy();
        u.addProperty("userId", a.userId);
        u.addProperty("userName", a.userName);
        u.addProperty("nickName", a.nickName());
        u.addProperty("accessToken", s.token);
        u.addProperty("TaskSourceID", a.taskSourceId);
        u.addProperty("Telephone", phone == null ? "" : phone.telephone);
        u.addProperty("AdminPhone", a.adminPhone == null ? "" : a.adminPhone);
        u.addProperty("InvalidTime", phone == null || phone.invalidTime == null ? "" : phone.invalidTime);
        u.addProperty("loginCode", loginCode);
        u.addProperty("JpushRegister", a.registrationId);
        u.addProperty("CustomerCode", Aes.encrypt(String.valueOf(a.userId)));
        if (!u.has("CustomerCodeUse")) {
            u.addProperty("CustomerCodeUse", 1);
        }
        return Reply.legacy(Reply.STATUS_OK, "登录成功", u);
    }
}

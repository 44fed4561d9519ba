// Stand-in for the app's server (its REST API): what every group of endpoint handlers shares.
package stubserver;

/** Base of the handler groups: the state and the caller's identity. */
abstract class HandlerGroup {

    final State state;

    HandlerGroup(State state) {
        this.state = state;
    }

    abstract void register(Dispatcher d);

    /**
     * The caller's session, from the accessToken every logged-in call carries (the app's public
     * params); refuses the call with the app's "log in again" code when there is none.
     */
    State.Session session(Request r) {
        State.Session s = state.session(r.param("accessToken"));
        if (s == null) {
            throw ApiError.relogin();
        }
        return s;
    }

    /**
     * The caller's account (see {@link #session}). A session whose account was disabled, or whose
     * login phone was disabled or ran out, is refused with the app's user-status code 501 (the app
     * shows the message and logs out).
     */
    State.Account user(Request r) {
        State.Session s = session(r);
        State.Account a = state.account(s.userId);
        if (a == null) {
            throw ApiError.relogin();
        }
        if (!a.enabled) {
            throw new ApiError(ApiError.USER_STATUS, "账号已停用，请联系管理员");
        }
        if (!s.phone.isEmpty()) {
            State.Phone p = State.phoneOf(a, s.phone);
            if (p == null || !p.enabled) {
                throw new ApiError(ApiError.USER_STATUS, "该手机号已被管理员停用，请重新登录");
            }
            if (State.isExpired(p)) {
                throw new ApiError(ApiError.USER_STATUS, "手机号登录有效期已过，请联系管理员续期");
            }
        }
        return a;
    }
}

// Stand-in for the app's server (its REST API): a refused call, answered in the endpoint's wrapper.
package stubserver;

/** Thrown by a handler to refuse a call; the dispatcher answers it with this code and message. */
final class ApiError extends RuntimeException {
    /** The app's "user status" code (BaseSubscribe shows the message and offers a logout). */
    static final int USER_STATUS = 501;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiError relogin() {
        return new ApiError(Reply.RELOGIN, "登录信息已失效，请重新登录");
    }
}

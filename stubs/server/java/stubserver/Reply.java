// Stand-in for the app's server (its REST API): one HTTP answer of the replacement server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * An HTTP status and a body. The app's endpoints answer in one of two wrappers, both read by its
 * BaseObject: the older .ashx/Api ones with {@code status} (100 = success) and {@code msg} next
 * to the payload fields, the newer ones with {@code code} (200 = success), {@code message} and
 * {@code data}.
 */
final class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Success status of the older endpoints. */
    static final int STATUS_OK = 100;
    /** Success code of the newer endpoints. */
    static final int CODE_OK = 200;
    /** The app's "log in again" code (BaseSubscribe logs the user out on it). */
    static final int RELOGIN = 748;

    final int httpStatus;
    final String contentType;
    final byte[] body;

    private Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Reply png(byte[] image) {
        return new Reply(200, "image/png", image);
    }

    static Reply file(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    static Reply text(int httpStatus, String text) {
        return new Reply(httpStatus, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Older wrapper: {"status":..,"msg":..} plus the given top-level fields. */
    static Reply legacy(int status, String msg, JsonObject fields) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg == null ? "" : msg);
        if (fields != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return json(o);
    }

    /** Older wrapper with the payload under "Data". */
    static Reply legacyData(String msg, JsonElement data) {
        JsonObject fields = new JsonObject();
        fields.add("Data", data == null ? JsonNull.INSTANCE : data);
        return legacy(STATUS_OK, msg, fields);
    }

    /** Newer wrapper: {"code":..,"message":..,"data":..}. */
    static Reply api(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message == null ? "" : message);
        if (data != null) {
            o.add("data", data);
        }
        return json(o);
    }

    static Reply apiOk(JsonElement data) {
        return api(CODE_OK, "成功", data);
    }

    /** The error in the wrapper of the given style. */
    static Reply error(Dispatcher.Style style, int code, String message) {
        return style == Dispatcher.Style.API ? api(code, message, null) : legacy(code, message, null);
    }

    static JsonElement tree(Object o) {
        return GSON.toJsonTree(o);
    }
}

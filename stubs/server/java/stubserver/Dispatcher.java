// Stand-in for the app's server (its REST API): routes each call by path (and the field that tells shared paths apart).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes a call to its handler by path and, where several of the app's calls share a path
 * (e.g. /App/UserHandler.ashx for GetUatKey, login, login2, logout ...), by the value of the
 * field that tells them apart (matched without regard to case, like the "op"/"Op" fields).
 * A route of a folder ("/pics/") takes the paths under it that have no route of their own.
 * A path with no matching route answers 404 naming the path, so missing endpoints show.
 */
final class Dispatcher {

    /** Which wrapper a route's answers and errors use (see {@link Reply}). */
    enum Style { LEGACY, API }

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String param;
        final String value;
        final Style style;
        final Handler handler;

        Route(String param, String value, Style style, Handler handler) {
            this.param = param;
            this.value = value;
            this.style = style;
            this.handler = handler;
        }

        boolean matches(Request r) {
            return param == null || r.paramIgnoreCase(param).trim().equalsIgnoreCase(value);
        }
    }

    private final Map<String, List<Route>> routes = new LinkedHashMap<>();
    private final Object lock;

    /** Calls are handled one at a time under lock (the State). */
    Dispatcher(Object lock) {
        this.lock = lock;
    }

    /** The handler of every call to path that no field-specific route of the path takes. */
    void on(String path, Style style, Handler handler) {
        add(path, new Route(null, null, style, handler));
    }

    /** The handler of calls to path whose field param has the given value. */
    void on(String path, String param, String value, Style style, Handler handler) {
        add(path, new Route(param, value, style, handler));
    }

    private void add(String path, Route route) {
        List<Route> list = routes.computeIfAbsent(path, k -> new ArrayList<>());
        if (route.param == null) {
            list.add(route); // the default goes last
        } else {
            list.add(0, route);
        }
    }

    /** The paths of the calls answered so far, in order (the server's access log). */
    final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());

    /** The calls no route took (answered 404), as "METHOD path [op=..]". */
    final List<String> unanswered = java.util.Collections.synchronizedList(new ArrayList<>());

    Reply dispatch(Request request) {
        log.add(request.path);
        List<Route> list = routes.get(request.path);
        if (list == null) {
            list = routes.get(request.path.substring(0, request.path.indexOf('/', 1) + 1));
        }
        Route route = null;
        if (list != null) {
            for (Route r : list) {
                if (r.matches(request)) {
                    route = r;
                    break;
                }
            }
        }
        if (route == null) {
            String what = "no stub endpoint for " + request;
            System.err.println("[stubserver] 404 " + what + " fields=" + request.params.keySet());
            unanswered.add(request.toString());
            return Reply.text(404, what);
        }
        synchronized (lock) {
            try {
                return route.handler.handle(request);
            } catch (ApiError e) {
                return Reply.error(route.style, e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return Reply.text(500, "stub server failed on " + request + ": " + e);
            }
        }
    }
}

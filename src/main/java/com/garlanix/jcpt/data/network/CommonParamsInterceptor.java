package com.garlanix.jcpt.data.network;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.User;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared by every Retrofit service of AppContext:
 * <ul>
 * <li>sends the request to the host of the system property {@value #SERVER_PROPERTY} when it is
 * set (scheme, host and port are replaced, the path stays), read at request time;</li>
 * <li>adds the logged-in user's "userId" to a request that does not carry one yet, unless the
 * request is marked with the header "notAddId: no_add" (the calls made before login and the
 * plate lookup, whose sign covers only their own fields). The marker header never leaves the
 * app;</li>
 * <li>records the path of the current call in AppContext.curRequestInterface and the request
 * with its response in AppContext.requestAndResponse, which the error logs print.</li>
 * </ul>
 */
public class CommonParamsInterceptor implements Interceptor {
    public static final String SERVER_PROPERTY = "jcpt.server";
    static final String HEADER_NOT_ADD_ID = "notAddId";
    static final String NO_ADD = "no_add";
    static final String USER_ID = "userId";
    private static final long MAX_LOGGED_RESPONSE = 16 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = redirect(request.url());
        RequestBody body = request.body();
        boolean addId = !NO_ADD.equals(request.header(HEADER_NOT_ADD_ID));
        String userId = addId ? currentUserId() : null;
        if (userId != null) {
            if (body instanceof FormBody) {
                body = withField((FormBody) body, userId);
            } else if (body instanceof MultipartBody) {
                body = withPart((MultipartBody) body, userId);
            } else if (body == null && url.queryParameter(USER_ID) == null) {
                url = url.newBuilder().addQueryParameter(USER_ID, userId).build();
            }
        }
        Request.Builder builder = request.newBuilder().url(url).removeHeader(HEADER_NOT_ADD_ID);
        if (body != request.body()) {
            builder.method(request.method(), body);
        }
        AppContext.curRequestInterface = url.encodedPath();
        Response response = chain.proceed(builder.build());
        AppContext.requestAndResponse = "url: " + url + "\nparams: " + describe(body)
                + "\nresponse(" + response.code() + "): " + response.peekBody(MAX_LOGGED_RESPONSE).string();
        return response;
    }

    /**
     * The URL with scheme, host and port of {@value #SERVER_PROPERTY}, or the URL itself when the
     * property is unset or not a URL.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server.trim());
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static String currentUserId() {
        AppContext context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        User user = context.getUser_2();
        return user == null ? null : String.valueOf(user.getUserId());
    }

    private static RequestBody withField(FormBody form, String userId) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            if (USER_ID.equals(form.name(i))) {
                return form;
            }
            builder.addEncoded(form.encodedName(i), form.encodedValue(i));
        }
        return builder.add(USER_ID, userId).build();
    }

    private static RequestBody withPart(MultipartBody multipart, String userId) {
        MultipartBody.Builder builder = new MultipartBody.Builder(multipart.boundary()).setType(multipart.type());
        for (MultipartBody.Part part : multipart.parts()) {
            Headers headers = part.headers();
            String disposition = headers == null ? null : headers.get("Content-Disposition");
            if (disposition != null && disposition.contains("name=\"" + USER_ID + "\"")) {
                return multipart;
            }
            builder.addPart(part);
        }
        return builder.addFormDataPart(USER_ID, userId).build();
    }

    /**
     * Form fields as name=value; for a multipart body (whose parts may be files) the plain
     * parameters the caller left in AppContext.requestParamsMap.
     */
    private static String describe(RequestBody body) {
        StringBuilder sb = new StringBuilder();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            for (int i = 0; i < form.size(); i++) {
                sb.append(form.name(i)).append('=').append(form.value(i)).append('&');
            }
        } else if (body instanceof MultipartBody) {
            Map<String, String> params = AppContext.requestParamsMap;
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
                }
            }
        }
        return sb.toString();
    }
}

/*
 * Callback for OkHttp downloads: onResponse receives the response with total and progress values,
 * and onFailure receives the IOException.
 */
package com.garlanix.jcpt.data.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpDownListener {

    void onResponse(Call call, Response response, long total, long progress);

    void onFailure(Call call, IOException e);
}

/*
 * Sends GET, form POST and download requests asynchronously through one shared OkHttp client, and
 * posts every outcome to a ReqCallBack on the main thread through a main-looper Handler. Every URL
 * first passes through serverUrl, so the api.server property redirects all three kinds of request.
 * Non-2xx statuses, network failures and read errors become onReqFailed with a message. A 2xx
 * reply reaches onReqSuccess as the body text or as the written file.
 */
package com.velvovan.caicustommade.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 异步网络请求，结果回到主线程。
 * 设置了系统属性api.server（如http://127.0.0.1:8055）时，每个请求的协议、主机和端口换成它的。
 */
public class OkhttpManager {

    private static OkhttpManager instance;

    /**
     * Connect timeout is 10 s and read timeout 30 s; a request that exceeds them ends in
     * onFailure.
     */
    private final OkHttpClient client;
    private final Handler handler;

    private OkhttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the single shared manager; synchronized so that two threads cannot build two
     * clients.
     */
    public static synchronized OkhttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new OkhttpManager();
        }
        return instance;
    }

    public void getHttp(String url, ReqCallBack<String> callBack) {
        request(new Request.Builder().url(serverUrl(url)).build(), callBack);
    }

    public void postHttp(String url, FormBody body, ReqCallBack<String> callBack) {
        request(new Request.Builder().url(serverUrl(url)).post(body).build(), callBack);
    }

    /**
     * 下载文件到destFileDir（完整文件路径），成功回调该文件
     */
    public void downLoadFile(String url, final String destFileDir, final ReqCallBack<File> callBack) {
        client.newCall(new Request.Builder().url(serverUrl(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, "下载失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(destFileDir);
                try {
                    if (!response.isSuccessful()) {
                        failed(callBack, "下载失败：" + response.code());
                        return;
                    }
                    // Creates missing parent folders of the target path before the file is opened
                    // for writing.
                    file.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(response.body().source());
                    }
                    succeeded(callBack, file);
                } catch (IOException e) {
                    // Removes a partly written file, so a failed download leaves nothing under
                    // that path.
                    file.delete();
                    failed(callBack, "下载失败：" + e.getMessage());
                } finally {
                    // Closes the response on every path, including the early return for a bad
                    // status.
                    response.close();
                }
            }
        });
    }

    private void request(Request request, final ReqCallBack<String> callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, "网络请求失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        succeeded(callBack, response.body().string());
                    } else {
                        failed(callBack, "服务器错误：" + response.code());
                    }
                } catch (IOException e) {
                    failed(callBack, "网络请求失败，请检查网络");
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Example: with api.server set to a local server on port 8055, a request for /api/x?y=1 on any
     * host keeps that path and query but takes the server's scheme, host and port. An unset or
     * empty property leaves the URL unchanged. HttpUrl.get throws IllegalArgumentException on a
     * malformed value, on the caller's thread.
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /**
     * Posts instead of calling directly, so callbacks run on the main thread in the order they
     * were posted.
     */
    private <T> void succeeded(final ReqCallBack<T> callBack, final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqSuccess(result);
            }
        });
    }

    private <T> void failed(final ReqCallBack<T> callBack, final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqFailed(errorMsg);
            }
        });
    }
}

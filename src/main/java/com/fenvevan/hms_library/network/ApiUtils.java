/*
 * Static helpers that send HTTP requests through OkHttpUtils with a caller-supplied Callback,
 * except postSync, which blocks and returns the body text. Every request passes its url through
 * getAbsoluteUrl. get and postFile add ko, time and token values, the token being an MD5 of the
 * current post time joined to a fixed string. post and postSync send the whole map as JSON in one
 * "data" field, and the multi-part methods send each map entry as its own form field.
 */
package com.fenvevan.hms_library.network;

import android.text.TextUtils;

import com.fenvevan.hms_library.util.JsonUtils;
import com.fenvevan.hms_library.util.MD5;
import com.fenvevan.hms_library.util.SecureUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ApiUtils {

    /**
     * 对 Post 请求加入额外的参数
     *
     * @param map 原数据
     * @return 处理后数据
     */
    private static HashMap<String, String> addParams(HashMap<String, String> map) {
        // Changes and returns the caller's own map, so any existing ko, time or token entries are
        // overwritten; a null map throws NullPointerException.
        String posttime = SecureUtil.getPostTimeNow();
        String token = MD5.MD5s(posttime + "SECRET_KEY_PLACEHOLDER");
        map.put("ko", "0000");
        map.put("time", posttime);
        map.put("token", token);
        return map;
    }

    public static void get(String url, Callback callback){
        String absoluteUrl = getAbsoluteUrl(url);
        String posttime = SecureUtil.getPostTimeNow();
        String token = MD5.MD5s(posttime + "SECRET_KEY_PLACEHOLDER");
        // Values are appended after "&", so url should already carry a query string; "list?page=1"
        // becomes "list?page=1&ko=0000&time=…&token=…".
        absoluteUrl += "&ko=" + "0000";
        absoluteUrl += "&time=" + posttime;
        absoluteUrl += "&token=" + token;

        OkHttpUtils
                .get()
                .url(absoluteUrl)
                .build()
                .execute(callback);
    }

    private static String getAbsoluteUrl(String appendUrl) {
        StringBuilder sb=new StringBuilder();
        return sb.append("").append(appendUrl).toString();
    }

    /**
     * 发送post请求
     *
     * @param url    相对 url
     * @param params 请求参数
     */
    public static void post(String url, HashMap params, Callback callback) {
        // No ko, time or token are added here, unlike get and postFile.
        String paramsJson = JsonUtils.MapToJson(params);
        String absoluteUrl = getAbsoluteUrl(url);
        OkHttpUtils
                .post()
                .url(absoluteUrl)
                .addParams("data", paramsJson)
                .build()
                .execute(callback);
    }
    /**
     * 使用Multi-part 请求需要传递多个参数的方式
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void postByMultiParams(String url, HashMap<String, String> params, Callback callback) {

        String absoluteUrl = getAbsoluteUrl(url);
        PostFormBuilder builder =OkHttpUtils.post().url(absoluteUrl);
        // 添加 map 中所有的参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        builder.build()
                .execute(callback);
    }

    /**
     * 发送单个文件
     *
     * @param url      相对 url
     * @param file     上传文件
     * @param fileName 文件名
     * @param params   表单参数
     */
    public static void postFile(String url, File file, String fileName, HashMap<String, String> params, Callback callback) {
        // The signature fields go into the caller's map before its entries are copied into the
        // form.
        HashMap<String, String> multiParams = addParams(params);
        String absoluteUrl = getAbsoluteUrl(url);
        PostFormBuilder builder =OkHttpUtils.post().url(absoluteUrl);
        // 添加 map 中所有的参数
        for (Map.Entry<String, String> entry : multiParams.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }

        // If either file or fileName is null, the form is sent without an upload part or fileName
        // field.
        if (file != null && fileName != null) {
            // 添加文件
            builder.addFile("uploadFile", fileName, file);
            // 保留文件名称
            builder.addParams("fileName", fileName);
        }

        builder.build().execute(callback);
    }

    /**
     * 发送多个文件
     *
     * @param url       相对 url
     * @param files     上传文件
     * @param fileNames 文件名
     * @param params    表单参数
     */
    public static void postMultiFile(String url, File[] files, String[] fileNames, HashMap<String, String> params, Callback callback) {
        String absoluteUrl = getAbsoluteUrl(url);
        PostFormBuilder builder =OkHttpUtils.post().url(absoluteUrl);
        // 添加 map 中所有的参数
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }

        // Files and names are paired by index, so fileNames must be at least as long as files or
        // an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < files.length; i++) {
                builder.addFile("uploadFile", fileNames[i], files[i]);
        }

        // All names are joined, even any beyond files.length; two files named a.jpg and b.jpg give
        // "a.jpg,b.jpg".
        builder.addParams("fileName", TextUtils.join(",", fileNames));

        builder.build().execute(callback);
    }

    /**
     * 发送同步请求
     *
     * @param url    相对 url
     * @param params 请求参数
     * @return 返回判断字串
     */
    public static String postSync(String url, HashMap params) throws Exception {
        String paramsJson = JsonUtils.MapToJson(params);
        String absoluteUrl = getAbsoluteUrl(url);
        // This execute() blocks the calling thread until the response arrives, so call this method
        // off the main thread.
        Response response =OkHttpUtils
                .post()
                .url(absoluteUrl)
                .addParams("data", paramsJson)  // 请求的参数
                .build()
                .execute();// 用于同步访问的 execute 方法
        // The status code is not checked, so an error response's body is returned as well.
        return response.body().string();
    }

}

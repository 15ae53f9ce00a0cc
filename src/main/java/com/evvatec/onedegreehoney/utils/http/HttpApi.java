/*
 * Wraps OkGo requests to the app's JSON API and turns each reply into HttpCallBack calls. Each
 * entry point reads the stored user, puts its token in a "token" header and checks connectivity.
 * If online, it sends the request tagged with the context; if offline, it reports code 9000 at
 * once without sending anything. Replies are read as an envelope with an int "code". Code 1 means
 * the "data" field is parsed with fastjson into the caller's Type; any other code is toasted and
 * passed to onErrorCode, and code 100 also logs the user out through getLogin. Code 8000 is
 * reported locally for replies that fail or cannot be read.
 */
package com.evvatec.onedegreehoney.utils.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evvatec.onedegreehoney.model.entity.event.StateType;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.FileCache;
import com.evvatec.onedegreehoney.utils.NetworkHelper;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseRequestBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class HttpApi {


    /**
     * Sends params with a POST and returns at once; when online, every callback runs later from
     * OkGo. When isData is true, type must describe a BaseBean subclass; when false, it must
     * describe a List of BaseBean, because the parsed value is assigned to that static type.
     */
    public static void httpPost(final Context context, String url, HttpParams params, final Type type, final boolean isData, final HttpCallBack httpCallBack) {
        UserPro userlog = UserDataUtil.getUser(context);
        HttpHeaders headers = new HttpHeaders();
        // With no saved user or no token, the header is still put, with a null value.
        if (userlog != null&&userlog.getToken()!=null) {
            headers.put("token", userlog.getToken());
        }else {
            headers.put("token", null);
        }
        // Connectivity is checked before any request is built, and the else branch then fires the
        // callbacks itself.
        if (NetworkHelper.isNetworkConnected(context)) {
            // Tagging with the context lets callers cancel every request made for that context
            // through OkGo's cancel-by-tag.
            OkGo.<String>post(url)
                    .tag(context)
                    .params(params)
                    .headers(headers)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A null body becomes "", which JSONObject rejects, so it ends in the
                            // catch as code 8000.
                            String result = response.body()==null?"":response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws if "code" is missing or not numeric, which also
                                // leads to the catch.
                                int code = jsonObject.getInt("code");
                                if(code==1){
                                    // A code-1 reply without "data" calls no onSuccess, so the
                                    // caller only gets onFinished.
                                    if(jsonObject.has("data")){
                                    String dataStr =jsonObject.getString("data");
                                    // isData picks the overload: a single object goes to
                                    // onSuccess(String, BaseBean) and a list to onSuccess(String,
                                    // List). For example, {"code":1,"data":[{...}]} with isData
                                    // false and a List type reaches the list overload, with the
                                    // raw "data" text as the first argument.
                                    if(isData){
                                        BaseBean data= JSON.parseObject(dataStr, type);
                                        httpCallBack.onSuccess(jsonObject.getString("data"),data);
                                    }else{
                                        List<BaseBean> data= JSON.parseObject(dataStr, type);
                                        httpCallBack.onSuccess(jsonObject.getString("data"),data);
                                    }
                                    }
                                }else{
                                    // For example, {"code":100,"message":"x"} clears the login,
                                    // opens LoginActivity, toasts "x" and calls onErrorCode(100,
                                    // "x"). onFailure is not called for codes sent by the server.
                                    if(code==100){
                                        //退出登录 , 重新登录
                                        getLogin(context);
                                    }
                                    // getString throws when "message" is absent, so a non-1 reply
                                    // without it is reported as 8000 plus onFailure instead of its
                                    // own code.
                                    String  message =jsonObject.getString("message");
                                    if(!TextUtils.isEmpty(message))
                                    ToastUtil.TextToast(context, message);
                                    httpCallBack.onErrorCode(code, message);
                                }
                            } catch (Exception e) {
                                // The catch also covers exceptions from parsing "data" and from
                                // the caller's own onSuccess, so each of these ends as
                                // onErrorCode(8000) followed by onFailure; onFinished still comes
                                // after.
                                e.printStackTrace();
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                                httpCallBack.onFailure();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // OkGo runs this after onSuccess or onError, so onFinished is the last
                            // callback of an online request.
                            httpCallBack.onFinished();
                        }


                        @Override
                        public void onError(Response<String> response) {
                            // The body is parsed only to try reading "code"; whether that works or
                            // throws, 8000 is reported, then onFailure. Any server code in the
                            // body is not passed on.
                            String result = response.body()==null?"":response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                            } catch (Exception e) {
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                            }
                            httpCallBack.onFailure();

                        }
                    });
        } else {
            // Offline order is onErrorCode(9000), onFinished, onNetWorkError, then a toast. Unlike
            // the online path, onFinished is not the last step here.
            httpCallBack.onErrorCode(9000, "请检查网络连接");
            httpCallBack.onFinished();
            httpCallBack.onNetWorkError();
            ToastUtil.TextToast(context, "请检查网络连接");
        }
    }
    /**
     * Same flow as the HttpParams overload, but the bean is sent as a JSON body. fastjson
     * serializes it to a string, which is parsed again into an org.json JSONObject for upJson.
     */
    public static void httpPost(final Context context, String url, BaseRequestBean params, final Type type, final boolean isData, final HttpCallBack httpCallBack) {
        UserPro userlog = UserDataUtil.getUser(context);
        HttpHeaders headers = new HttpHeaders();
        if (userlog != null&&userlog.getToken()!=null) {
            headers.put("token", userlog.getToken());
        }else {
            headers.put("token", null);
        }
        // Serialization happens before the connectivity check, so it also runs when offline.
        String jsonStr = JSON.toJSONString(params);
        if (NetworkHelper.isNetworkConnected(context)) {
            JSONObject jsonObject=null;
            try {
                // If the string does not parse, the stack trace is printed and the request still
                // goes out with jsonObject left null.
                jsonObject=new JSONObject(jsonStr);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Headers, tag and reply handling from here on match the HttpParams overload step for
            // step: the same codes, toasts and callback order.
            OkGo.<String>post(url)
                    .tag(context)
                    .upJson(jsonObject)
                    .headers(headers)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body()==null?"":response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                // As above: only code 1 with a "data" field reaches onSuccess, and
                                // isData again chooses between the object and list overloads.
                                if(code==1){
                                    if(jsonObject.has("data")){
                                    String dataStr =jsonObject.getString("data");
                                    if(isData){
                                        BaseBean data= JSON.parseObject(dataStr, type);
                                        httpCallBack.onSuccess(jsonObject.getString("data"),data);
                                    }else{
                                        List<BaseBean> data= JSON.parseObject(dataStr, type);
                                        httpCallBack.onSuccess(jsonObject.getString("data"),data);
                                    }
                                    }
                                }else{
                                    // Code 100 runs getLogin before "message" is read, so logout
                                    // happens even when that read then throws.
                                    if(code==100){
                                        //退出登录 , 重新登录
                                        getLogin(context);
                                    }
                                    String  message =jsonObject.getString("message");
                                    if(!TextUtils.isEmpty(message))
                                    ToastUtil.TextToast(context, message);
                                    httpCallBack.onErrorCode(code, message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                                httpCallBack.onFailure();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            httpCallBack.onFinished();
                        }


                        @Override
                        public void onError(Response<String> response) {
                            // Any failure reaches the caller as onErrorCode(8000) and then
                            // onFailure, whatever the body holds.
                            String result = response.body()==null?"":response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                            } catch (Exception e) {
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                            }
                            httpCallBack.onFailure();

                        }
                    });
        } else {
            // No network, so nothing is serialized into a request; callbacks fire here in the same
            // order as in the other methods.
            httpCallBack.onErrorCode(9000, "请检查网络连接");
            httpCallBack.onFinished();
            httpCallBack.onNetWorkError();
            ToastUtil.TextToast(context, "请检查网络连接");
        }
    }

    /**
     * Same code path as the HttpParams httpPost: a POST with params, the same token header and the
     * same reply and offline handling.
     */
    public static void httpFormPost(final Context context, String url, HttpParams params, final Type type, final boolean isData, final HttpCallBack httpCallBack) {
        UserPro userlog = UserDataUtil.getUser(context);
        HttpHeaders headers = new HttpHeaders();
        if (userlog != null&&userlog.getToken()!=null) {
            headers.put("token", userlog.getToken());
        }else {
            headers.put("token", null);
        }
        if (NetworkHelper.isNetworkConnected(context)) {
            OkGo.<String>post(url)
                    .tag(context)
                    .params(params)
                    .headers(headers)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body()==null?"":response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                // Success requires code exactly 1; every other value, including 0,
                                // takes the error branch.
                                if(code==1){
                                    if(jsonObject.has("data")){
                                    String dataStr =jsonObject.getString("data");
                                    if(isData){
                                        BaseBean data= JSON.parseObject(dataStr, type);
                                        httpCallBack.onSuccess(jsonObject.getString("data"),data);
                                    }else{
                                        List<BaseBean> data= JSON.parseObject(dataStr, type);
                                        httpCallBack.onSuccess(jsonObject.getString("data"),data);
                                    }
                                    }
                                }else{
                                    // Logout is triggered before the message is read and shown.
                                    if(code==100){
                                        //退出登录 , 重新登录
                                        getLogin(context);
                                    }

                                    String  message =jsonObject.getString("message");
                                    if(!TextUtils.isEmpty(message))
                                        ToastUtil.TextToast(context, message);
                                    httpCallBack.onErrorCode(code, message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                                httpCallBack.onFailure();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            httpCallBack.onFinished();
                        }


                        // Network or HTTP failure: the caller gets 8000 and onFailure, then
                        // onFinished from onFinish.
                        @Override
                        public void onError(Response<String> response) {
                            String result = response.body()==null?"":response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                            } catch (Exception e) {
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                            }
                            httpCallBack.onFailure();

                        }
                    });
        } else {
            // Offline: nothing is sent, and the 9000 sequence runs on the calling thread before
            // this method returns.
            httpCallBack.onErrorCode(9000, "请检查网络连接");
            httpCallBack.onFinished();
            httpCallBack.onNetWorkError();
            ToastUtil.TextToast(context, "请检查网络连接");
        }
    }

    /**
     * GET variant: OkGo puts params on the URL as a query string. The token header, envelope rules
     * and callbacks match the POST methods.
     */
    public static void httpGet(final Context context, String url, HttpParams params,final Type type,final boolean isData, final HttpCallBack httpCallBack) {

        UserPro userlog = UserDataUtil.getUser(context);
        HttpHeaders headers = new HttpHeaders();
        if (userlog != null&&userlog.getToken()!=null) {
            headers.put("token", userlog.getToken());
        }else {
            headers.put("token", null);
        }

        // The network check again decides between sending and the immediate 9000 path.
        if (NetworkHelper.isNetworkConnected(context)) {
            OkGo.<String>get(url)
                    .tag(context)
                    .params(params)
                    .headers(headers)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body()==null?"":response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Same envelope as the POST methods: an int "code", then "data" or
                                // "message".
                                int code = jsonObject.getInt("code");
                                if(code==1){
                                    if(jsonObject.has("data")){
                                    String dataStr =jsonObject.getString("data");
                                    if(isData){
                                        BaseBean data= JSON.parseObject(dataStr, type);
                                        httpCallBack.onSuccess(jsonObject.getString("data"),data);
                                    }else{
                                        List<BaseBean> data= JSON.parseObject(dataStr, type);
                                        httpCallBack.onSuccess(jsonObject.getString("data"),data);
                                    }
                                    }
                                }else{
                                    // Code 100 logs the user out here too, then falls through to
                                    // the usual toast and onErrorCode.
                                    if(code==100){
                                        //退出登录 , 重新登录
                                        getLogin(context);
                                    }
                                    String  message =jsonObject.getString("message");
                                    if(!TextUtils.isEmpty(message))
                                        ToastUtil.TextToast(context, message);
                                    httpCallBack.onErrorCode(code, message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                                httpCallBack.onFailure();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            httpCallBack.onFinished();
                        }


                        // Failure path identical to the POST methods: 8000, then onFailure.
                        @Override
                        public void onError(Response<String> response) {
                            String  result= response.body()==null?"":response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject.getInt("code");
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                            } catch (Exception e) {
                                httpCallBack.onErrorCode(8000, "数据获取失败");
                            }
                            httpCallBack.onFailure();

                        }
                    });
        } else {
            // Same offline order as the other entry points.
            httpCallBack.onErrorCode(9000, "请检查网络连接");
            httpCallBack.onFinished();
            httpCallBack.onNetWorkError();
            ToastUtil.TextToast(context, "请检查网络连接");
        }

    }
    /**
     * Logs the user out after a code-100 reply. It posts a StateType event tagged "UserLoginOut"
     * for subscribers of that tag, deletes the cached "LOGIN_USER_DATA" entry, then starts
     * LoginActivity from the given context.
     */
    private static void getLogin(Context context) {
        //退出登录
        EventBus.getDefault().post(new StateType(), "UserLoginOut");
        FileCache.get(context).remove("LOGIN_USER_DATA");
        //重新登录
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Singleton network client. Its constructor builds one Retrofit instance over an OkHttpClient with
 * long timeouts, a HeaderInterceptor and request-line logging. getRemoteData and upLoadFile pass
 * their parameters through CommUtil.MapToToken, then turn the outcome into NetCallBack calls:
 * onBefore before sending, onUnify when the call ends, then onSuccess or onFailure with a server
 * status or a local negative code. downPicFromUrl hands raw bytes to a DownloadCallBack, and
 * newUploadManager separately configures the upload SDK.
 */
package com.pingan.project.lib_comm.remote;

import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * desc 请求工具类
 */

public class HttpUtil {

    /**
     * Built once in the constructor; every service proxy comes from this instance.
     */
    private Retrofit retrofit;

    /**
     * Passed with every parameter map as the second argument of CommUtil.MapToToken.
     */
    private static final String KEY_TYPE = "1";

    /**
     * Holder idiom: the JVM builds the instance when getInstance first touches this class.
     */
    private static class Singleton {
        private static HttpUtil instance = new HttpUtil();
    }

    public static HttpUtil getInstance() {
        return Singleton.instance;
    }

    /**
     * Qiniu's upload manager; with the campus.server setting it uploads to that server (a fixed
     * upload host in the SDK's own Configuration), else to Qiniu's own hosts.
     */
    public static UploadManager newUploadManager() {
        String server = System.getProperty("campus.server");
        return server == null ? new UploadManager()
                : new UploadManager(new Configuration.Builder().useHttps(server.startsWith("https:"))
                .zone(new FixedZone(new String[]{server.replaceFirst("^https?://", "")})).build());
    }

    private HttpService getHttpService() {
        // Creates a new proxy on every request from the shared retrofit instance.
        return getService(HttpService.class);
    }

    private <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    private HttpUtil() {
        // The default client serves only as a template; newBuilder copies its settings, and the
        // configured builder is what Retrofit uses.
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // 30 seconds to connect, 300 seconds each for writing and reading, which covers slow
        // uploads and responses.
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS);
        // request bodies carry passwords and tokens, so only the request line is logged
        builder.addInterceptor(new HeaderInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        // Converters are tried in order: scalars handles the String results first and Gson any
        // other type, while the ResponseBody result needs neither.
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.NET_BASE)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 服务器请求
     *
     * @param url     url
     * @param param   参数
     * @param netCall 回调
     */
    public void getRemoteData(String url, LinkedHashMap<String, String> param, NetCallBack netCall) {
        // When offline, onFailure(-11, ...) is reported at once: nothing is sent, and neither
        // onBefore nor onUnify runs.
        if (!NetworkUtils.isConnected()) {
            if (null != netCall) {
                netCall.onFailure(-11, "\u7f51\u7edc\u4e0d\u7ed9\u529b",null);
            }
            return;
        }
        if (null != netCall) {
            netCall.onBefore();
        }
        // A relative url resolves against NET_BASE, and the parameters are replaced by
        // MapToToken's result before being form-encoded.
        Call<String> call = getHttpService().getRemoteData(url, CommUtil.MapToToken(param, KEY_TYPE));
        // Asynchronous; on Android, Retrofit delivers these callbacks on the main thread.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != netCall) {
                    // onUnify runs before every outcome of a completed call, including HTTP errors
                    // and parse failures.
                    netCall.onUnify();
                }
                String data = response.body();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optInt gives 0 for a missing or non-numeric "status", so such a body
                        // goes to onFailure with code 0; optString gives "" for a missing key.
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        String codeResult = jsonObject.optString("data");
                        // 错误码
                        if (status == 200) {
                            if (null != netCall) {
                                netCall.onSuccess(msg, codeResult);
                            }
                        } else {
                            if (null != netCall) {
                                netCall.onFailure(status, msg, codeResult);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (null != netCall) {
                            // Local codes: -11 offline, -101 HTTP error or transport failure, -102
                            // body not parseable as a JSON object.
                            netCall.onFailure(-102, "\u6570\u636e\u89e3\u6790\u5f02\u5e38",null);
                        }
                    }
                } else {
                    if (null != netCall) {
                        netCall.onFailure(-101, "\u7f51\u7edc\u5f02\u5e38",null);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (null != netCall) {
                    netCall.onUnify();
                    // Here onUnify sits inside the null check too, so a null callback simply gets
                    // nothing.
                    netCall.onFailure(-101, "\u7f51\u7edc\u5f02\u5e38",null);
                }
            }
        });
    }

    /**
     * No connectivity check and no onBefore/onUnify, and callBack must be non-null. On a non-2xx
     * response, body() is null and that null is passed to onSuccess.
     */
    public void downPicFromUrl(String imgUrl, DownloadCallBack callBack) {
        Call<ResponseBody> call = getHttpService().downPicFromNet(imgUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is reported as code 0 with message "error", and the
                // Throwable is discarded.
                callBack.onFailure(0, "error", null);
            }
        });
    }

    /**
     * 上传文件请求
     *
     * @param url     url
     * @param file    文件
     * @param param   参数
     * @param netCall 回调
     */
    public void upLoadFile(String url, File file, LinkedHashMap<String, String> param, NetCallBack netCall) {
        // Unlike getRemoteData there is no connectivity check, so an offline upload still calls
        // onBefore and then ends through onUnify and onFailure(-101, ...).
        if (null != netCall) {
            netCall.onBefore();
        }
        // The whole file is sent as the part body; file must be non-null, since its name is read
        // on the next step.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the file under the form field name "file", with the file's own name
        // as the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<String> call = getHttpService().upLoadFile(url, body, CommUtil.MapToToken(param, KEY_TYPE));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != netCall) {
                    netCall.onUnify();
                }
                String data = response.body();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("message");
                        String codeResult = jsonObject.optString("data");
                        // 错误码
                        if (status == 200) {
                            if (null != netCall) {
                                netCall.onSuccess(msg, codeResult);
                            }
                        } else {
                            // other status
                            if (null != netCall) {
                                // Passes the server's status, message and data through unchanged,
                                // as getRemoteData does.
                                netCall.onFailure(status, msg, codeResult);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (null != netCall) {
                            netCall.onFailure(-102, "\u6570\u636e\u89e3\u6790\u5f02\u5e38",null);
                        }
                    }
                } else {
                    if (null != netCall) {
                        netCall.onFailure(-101, "\u7f51\u7edc\u5f02\u5e38",null);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (null != netCall) {
                    netCall.onUnify();
                    // Same transport-failure mapping as getRemoteData: onUnify, then -101.
                    netCall.onFailure(-101, "\u7f51\u7edc\u5f02\u5e38",null);
                }
            }
        });
    }

}

package com.pingan.project.pingan.net;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.ResponseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * ApiClient 回调. T is what onFinish gets: ResponseBean gets every reply the server gives (the
 * caller reads its status), String the reply's data as text, any other type the data read by Gson
 * on status 200. Other replies and network errors go to onError with their message.
 * <p>
 * A call that names no address (ApiClient.request with ids instead of a url) is the job of its
 * callback: path() gives its path under Api.NET_BASE and keys() the names of the values passed.
 */
public abstract class BaseCC<T> implements NetCallBack {

    public abstract void onFinish(T result);

    public abstract void onError(String message);

    protected String path() {
        return null;
    }

    protected String[] keys() {
        return new String[0];
    }

    private Type resultType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
    }

    @Override
    public void onBefore() {
    }

    @Override
    public void onUnify() {
    }

    @Override
    public void onSuccess(String msg, String data) {
        deliver(200, msg, data);
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        if (code > 0 && resultType() == ResponseBean.class) {
            deliver(code, msg, data);
        } else {
            onError(msg);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(int status, String msg, String data) {
        Type type = resultType();
        if (type == ResponseBean.class) {
            ResponseBean bean = new ResponseBean();
            bean.setStatus(status);
            bean.setMessage(msg);
            bean.setData(data);
            onFinish((T) bean);
        } else if (type == String.class) {
            onFinish((T) data);
        } else {
            T result;
            try {
                result = new Gson().fromJson(data, type);
            } catch (RuntimeException e) {
                onError("数据解析异常");
                return;
            }
            onFinish(result);
        }
    }
}

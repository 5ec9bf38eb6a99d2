package com.pingan.project.lib_comm.remote;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Hook for common request headers. The requests carry all their data (user, role, token) as
 * signed form fields, so no header is added and the request goes on unchanged.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

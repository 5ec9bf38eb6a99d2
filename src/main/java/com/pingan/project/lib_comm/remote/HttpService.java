/*
 * Retrofit interface that HttpUtil turns into a working proxy with retrofit.create. Every method
 * takes the endpoint as an @Url argument, so one method serves every path in Api, relative or
 * absolute. There are three request shapes: a form-encoded POST returning the body as a String, a
 * multipart POST with one file part plus text fields, and a GET returning the unconverted
 * ResponseBody.
 */
package com.pingan.project.lib_comm.remote;

import java.util.LinkedHashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * desc 请求类
 */

interface HttpService {

    /**
     * The String result comes from the scalars converter that HttpUtil registers ahead of Gson.
     */
    @FormUrlEncoded
    @POST
    Call<String> getRemoteData(@Url() String url, @FieldMap LinkedHashMap<String, String> params);

    /**
     * Retrofit sends map fields in iteration order, so a LinkedHashMap keeps them in the order the
     * caller inserted them.
     */
    @POST
    @Multipart
    Call<String> upLoadFile(@Url() String url, @Part() MultipartBody.Part file, @PartMap LinkedHashMap<String, String> params);

    @GET
    Call<ResponseBody> downPicFromNet(@Url String url);

}

/*
 * Lazily builds and caches one Retrofit instance. Its OkHttp client has a 15-second connect
 * timeout and a 20-second read timeout, its base address comes from a string resource, and its
 * calls return RxJava 2 types. Reply bodies are parsed by fastjson into the type each ApiStores
 * method declares.
 */
package com.zalbenex.live.retrofit;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the one Retrofit instance of the app. The server's address is the setting
 * R.string.api_base_url; replies are read with fastjson.
 */
public class ApiClient {

    private static Retrofit mRetrofit;

    /**
     * Being synchronized stops two threads from both finding mRetrofit null and building two
     * instances. AppManager.mContext must already be set on the first call, because the base
     * address is read at that point.
     */
    public static synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // Retrofit resolves relative paths such as "api/getUserInfo" against this base
            // address, which must end in "/".
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(AppManager.mContext.getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(new FastJsonConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * Turns a reply body into the type the ApiStores method declares.
     */
    private static class FastJsonConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws java.io.IOException {
                    try {
                        return JSON.parseObject(body.string(), type);
                    } finally {
                        // Closing the body in finally releases it even when parsing throws.
                        body.close();
                    }
                }
            };
        }
    }
}

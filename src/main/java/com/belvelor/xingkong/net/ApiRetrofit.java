/*
 * getInstance lazily creates one shared holder of an OkHttpClient and four Retrofit services, all
 * implementing ApiService but pointed at different hosts, each returned by its own getter. Every
 * request first passes through the header interceptor, which adds browser-like headers, a cookie
 * and the current darkMode flag. It then passes through the logging interceptor, which reads the
 * body and wraps it again. Responses may be stored in a disk cache of up to 200 MiB.
 */
package com.belvelor.xingkong.net;

import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.SpUtils;

import d.d.a.a_2;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.valrodor.base.network.ApiClient;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiRetrofit {

	/**
	 * Written inside the lock and read outside it; volatile makes the fully constructed object
	 * visible to threads that skip the lock.
	 */
	private static volatile ApiRetrofit mApiRetrofit;

	private final Retrofit mRetrofit;
	private final Retrofit mAdRetrofit;
	private final Retrofit mapiRetrofit;
	private final Retrofit mtraceRetrofit;


	private ApiService mApiService;
	private ApiService mAdApiService;
	private OkHttpClient mClient;
	private ApiService mTraciService;
	private ApiService mapiApiService;

	/**
	 * Double-checked locking on the Object.class monitor. The outer null test avoids locking after
	 * the first call, and the inner one stops two threads that both saw null from building two
	 * instances.
	 */
	public static ApiRetrofit getInstance() {
		if (mApiRetrofit == null) {
			synchronized (Object.class) {
				if (mApiRetrofit == null) {
					mApiRetrofit = new ApiRetrofit();
				}
			}
		}
		return mApiRetrofit;
	}

	public ApiRetrofit() {
		File httpCacheDirectory = new File(a_2.a().getCacheDir(), "responses");
		// 200 * 1024 * 1024 = 209,715,200 bytes, kept in a "responses" folder; OkHttp evicts the
		// least recently used entries once the cache exceeds this.
		int cacheSize = 200 * 1024 * 1024;
		Cache cache = new Cache(httpCacheDirectory, cacheSize);
		// Application interceptors run in the order added, so the log interceptor sees the request
		// already carrying the added headers. Both interceptors are instance field initializers,
		// which Java runs before the constructor body even though they appear later in the file,
		// so they are non-null here.
		mClient = new OkHttpClient.Builder()
				.addInterceptor(mHeaderInterceptor)
				.addInterceptor(mLogInterceptor)
				.cache(cache)
				.connectTimeout(12, TimeUnit.SECONDS)
				.readTimeout(8, TimeUnit.SECONDS)
				.build();

		// All four builders share mClient, so every service gets the same headers, logging, cache
		// and timeouts; only the base URL differs.
		mAdRetrofit = new Retrofit.Builder()
				.baseUrl(ApiClient.baseUrl(ApiService.AD_BASE_SERVER_URL))
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(mClient)
				.build();

		mRetrofit = new Retrofit.Builder()
				.baseUrl(ApiClient.baseUrl(ApiService.BASE_SERVER_URL))
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(mClient)
				.build();

		mapiRetrofit = new Retrofit.Builder()
				.baseUrl(ApiClient.baseUrl(ApiService.BASE_API_URL))
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(mClient)
				.build();
		mtraceRetrofit = new Retrofit.Builder()
				.baseUrl(ApiClient.baseUrl(ApiService.TRACE_API_URL))
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(mClient)
				.build();

		mApiService = mRetrofit.create(ApiService.class);
		mAdApiService = mAdRetrofit.create(ApiService.class);
		mTraciService = mtraceRetrofit.create(ApiService.class);
		mapiApiService = mapiRetrofit.create(ApiService.class);
	}

	/**
	 * Rewrites caching by connectivity. When offline, the request gets max-age=0 with max-stale of
	 * 365 days, so any stored response under a year old can answer. Afterwards the response
	 * Cache-Control is replaced: max-age=0 when online, only-if-cached with max-stale when
	 * offline. Connectivity is checked separately before and after the call.
	 */
	private Interceptor mCacheInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {

			CacheControl.Builder cacheBuilder  = new CacheControl.Builder();
			cacheBuilder.maxAge(0 , TimeUnit.SECONDS);
			cacheBuilder.maxStale(365, TimeUnit.DAYS);
			CacheControl cacheControl = cacheBuilder.build();

			Request request = chain.request();
			if(!NetWorkUtils.isNetworkAvailable(a_2.a())){
				request = request.newBuilder()
						.cacheControl(cacheControl)
						.build();
			}
			Response originalResponse = chain.proceed(request);
			if (NetWorkUtils.isNetworkAvailable(a_2.a())) {
				int maxAge = 0;
				return originalResponse.newBuilder()
						.removeHeader("Pragma")
						.header("Cache-Control", "public ," + "max-age=" + maxAge)
						.build();
			} else {
				// 60 * 60 * 24 * 28 = 2,419,200 seconds.
				int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
				return originalResponse.newBuilder()
						.removeHeader("Pragma")
						.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
						.build();
			}
		}
	};


	/**
	 * t2 is taken as soon as proceed returns, before the body is read, so the logged duration
	 * excludes the body download.
	 */
	private Interceptor mLogInterceptor = chain -> {
		Request request = chain.request();
		long t1 = System.currentTimeMillis();
		Response response = chain.proceed(chain.request());
		long t2 = System.currentTimeMillis();
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");

		// string() reads the whole body into memory and closes it, so the response is rebuilt
		// below with a fresh body holding the same text; otherwise Gson would find the body
		// already consumed. The new body is always labelled application/json UTF-8.
		String bodyString = response.body().string();
		Logger2.error("----------Request Start----------------");
		Logger2.error("| " + request.toString());
		if ("POST".equals(request.method())) {
			StringBuilder sb = new StringBuilder();
			if (request.body() instanceof FormBody) {
				FormBody body = (FormBody) request.body();
				for (int i = 0; i < body.size(); i++) {
					sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
				}
				// Only FormBody POSTs get parameters logged. Fields a=1 and b=2 build "a=1,b=2,"
				// and the last comma is cut, giving {a=1,b=2}; an empty form logs {null}.
				if (sb.length() > 0) {
					sb.delete(sb.length() - 1, sb.length());
					Logger2.warn("| RequestParams:{" + sb.toString() + "}");
				} else
					Logger2.warn("| RequestParams:{null}");
			}
		}
		long duration = t2 - t1;
		Logger2.warn("| Response:" + bodyString);
		Logger2.error("----------Request End:" + duration + "毫秒----------");

		return response
				.newBuilder()
				.body(ResponseBody.create(JSON, bodyString))
				.build();
	};
	//拦截header
	private Interceptor mHeaderInterceptor = (Interceptor.Chain chain) -> {
		// Read on every request, so a night-mode change affects the very next call without
		// rebuilding the client.
		boolean nightMode = SpUtils.isNightMode();
		String darkMode = nightMode ? "true" : "false";

		Request.Builder builder = chain.request()
				.newBuilder();
		// addHeader appends, so if a request already set one of these names, both values are sent.
		builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47.0.2526.108 Safari/537.36 2345Explorer/8.0.0.13547");
		builder.addHeader("Cache-Control", "max-age=0");
		builder.addHeader("Upgrade-Insecure-Requests", "1");
		builder.addHeader("X-Requested-With", "XMLHttpRequest");
		builder.addHeader("Cookie", "uuid=\"w:UUID_PLACEHOLDER\"; __tasessionId=SESSION_ID_PLACEHOLDER; csrftoken=CSRF_TOKEN_PLACEHOLDER; tt_webid=WEB_ID_PLACEHOLDER");
		builder.addHeader("sdk_version","1");
		// header() replaces any darkMode value the request already had, leaving exactly one.
		builder.header("darkMode",darkMode);
		//构造完成返回okhttp进行最终的构造
		return chain.proceed(builder.build());
	};

	public ApiService getApiService() {
		return mApiService;
	}

	public ApiService getAdApiService() {
		return mAdApiService;
	}

	public ApiService getTraciService() {
		return mTraciService;
	}

	public ApiService getLiangApiService() {
		return mapiApiService;
	}
}

// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager, used with MVPArms): rewrites request hosts at runtime.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> mDomains = new ConcurrentHashMap<>();
    private volatile HttpUrl mGlobalDomain;
    private final Interceptor mInterceptor = chain -> chain.proceed(rewrite(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (!builder.interceptors().contains(mInterceptor)) builder.addInterceptor(mInterceptor);
        return builder;
    }

    public void putDomain(String domainName, String domainUrl) {
        mDomains.put(domainName, HttpUrl.get(domainUrl));
    }

    /** Sends every request (without a known Domain-Name header) to this url's scheme/host/port; null turns it off. */
    public void setGlobalDomain(String globalDomain) {
        // A null argument switches the global host off in this stub, whereas the library's
        // setGlobalDomain rejects null and has a separate removeGlobalDomain for that.
        mGlobalDomain = globalDomain == null ? null : HttpUrl.get(globalDomain);
    }

    private Request rewrite(Request request) {
        String name = request.header(DOMAIN_NAME);
        HttpUrl target = name == null ? null : mDomains.get(name);
        if (target == null) target = mGlobalDomain;
        if (name == null && target == null) return request;
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        if (target != null) {
            builder.url(request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build());
        }
        return builder.build();
    }
}

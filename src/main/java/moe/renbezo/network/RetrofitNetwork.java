/*
 * Builds one OkHttpClient on first request and shares it. The client stores cookies through
 * MyCookiesManager and adds a User-Agent header to every request.
 */
package moe.renbezo.network;

import android.os.Build;

import java.io.IOException;

import moe.renbezo.baseutils.Init;
import moe.renbezo.baseutils.network.cookies.MyCookiesManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Base of the app's API client: one okhttp client that keeps the session cookies in
 * {@link MyCookiesManager} and sends the app's User-Agent.
 */
public class RetrofitNetwork {
    /**
     * Null until okHttpClient first runs; later calls return this same instance.
     */
    private static OkHttpClient client;

    public Retrofit retrofit;

    /**
     * synchronized so concurrent first calls cannot build two clients.
     */
    public static synchronized OkHttpClient okHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cookieJar(new MyCookiesManager())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // header replaces any User-Agent the request already carries.
                            return chain.proceed(chain.request().newBuilder()
                                    .header("User-Agent", UA())
                                    .build());
                        }
                    })
                    .build();
        }
        return client;
    }

    public static String UA() {
        // Gives "<package> (Android <release>; <model>)" from the running device.
        return Init.getApplication().getPackageName() + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ")";
    }
}

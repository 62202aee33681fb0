/*
 * Offers static entry points for application start-up and a factory for HTTP client builders. Both
 * init methods have empty bodies, so calling them changes nothing. The factory gives each caller a
 * new OkHttp builder to configure and build.
 */
package app.res;

import android.app.Application;

import com.bp.bpmenz.app.BPMeApplication;

import okhttp3.OkHttpClient;

public class AppInitializer {
    public static void initApplication(Application application) {

    }

    public static void initBpmeApplication(BPMeApplication application) {
        
    }

    /**
     * Each call allocates a separate builder, so settings one caller applies never reach a client
     * built by another caller.
     */
    public static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder();
    }

}

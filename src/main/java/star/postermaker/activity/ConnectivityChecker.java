/*
 * Reports whether the device has a usable network. getInstance stores the given context in a
 * static field and returns the one shared instance. isConnected asks the ConnectivityManager for
 * the active network and keeps the answer in a field. If any step throws, it returns the answer
 * from the last check instead.
 */
package star.postermaker.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {

    private static ConnectivityChecker instance = new ConnectivityChecker();
    static Context appContext;
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static ConnectivityChecker getInstance(Context ctx) {
        appContext = ctx;
        return instance;
    }

    @SuppressWarnings("deprecation")
	public boolean isConnected(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager
                    .getActiveNetworkInfo();
            // The null check comes first, so the other two calls never run with no active network;
            // any failing part gives false.
            connected = activeNetwork != null
                    && activeNetwork.isAvailable()
                    && activeNetwork.isConnected();

            return connected;
        } catch (Exception e) {
            System.out
                    .println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // Reached only after an exception. It returns the previous result, or false if no check
        // has finished yet.
        return connected;
    }
}

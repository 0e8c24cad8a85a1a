package star.postermaker.util;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * No ad is ever shown: banners stay hidden and an interstitial is skipped, so the
 * caller's own work goes on at once.
 */
public class AdHelper {

    public static void loadBanner(AdView adView) {
        adView.setVisibility(View.GONE);
    }

    public static void loadInterstitial(Context context) {
    }

    public static void showInterstitial() {
    }
}

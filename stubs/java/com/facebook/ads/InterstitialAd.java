/* Stand-in for the ad service SDK (not served by any registry): every load answers no fill. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        AdError.answerNoFill(this, config.listener);
    }

    /** Never called here: no ad is ever loaded. */
    public boolean show() {
        return false;
    }
}

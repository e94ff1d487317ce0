/* Stand-in for the ad service SDK (not served by any registry): every load answers no fill. */
package com.facebook.ads;

public interface Ad {
    default void destroy() {
    }
}

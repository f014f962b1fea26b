// Stand-in for Facebook Audience Network's Ad: the ad passed to a NativeAdListener.
package com.facebook.ads;

public interface Ad {
}

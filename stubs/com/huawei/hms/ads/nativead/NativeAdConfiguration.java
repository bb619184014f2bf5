package com.huawei.hms.ads.nativead;

/** Stand-in for the HMS Ads SDK (not rebuilt): native ad options; the placeholder has no choices icon. */
public class NativeAdConfiguration {

    public static class Builder {
        public Builder setChoicesPosition(int position) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}

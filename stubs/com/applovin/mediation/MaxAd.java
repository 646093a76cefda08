// Stand-in for the AppLovin MAX SDK's ad handle (an ad service is not rebuilt).
package com.applovin.mediation;

public interface MaxAd {
}

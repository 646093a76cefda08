// Stand-in for the AppLovin MAX SDK's load/display error (an ad service is not rebuilt).
package com.applovin.mediation;

public interface MaxError {
}

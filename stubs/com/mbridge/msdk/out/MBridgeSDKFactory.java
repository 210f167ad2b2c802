// Stand-in for the Mintegral SDK's factory: one SDK instance.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {

    private static final MBridgeSDK sInstance = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return sInstance;
    }
}

// Stand-in for MobSDK (com.mob.MobSDK): takes the user's privacy-policy answer, which the
// real SDK needs before ShareSDK works (the ShareSDK stand-in does not), and confirms it to the callback.
package com.mob;

public final class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}

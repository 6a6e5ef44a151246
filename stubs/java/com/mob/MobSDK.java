// Stand-in for MobSDK (com.mob.MobSDK): records the user's privacy-policy answer, which the
// real SDK needs before ShareSDK works, and confirms it to the callback.
package com.mob;

public final class MobSDK {
    private static Boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}

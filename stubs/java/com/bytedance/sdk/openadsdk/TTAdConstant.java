// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk). Constants the app passes.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 2;
    int INTERACTION_TYPE_LANDING_PAGE = 3;

    /** Where a rewarded/full-screen ad is shown. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}

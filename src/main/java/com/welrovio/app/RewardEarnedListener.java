/*
 * Sets the shared reward flag when the SDK reports an earned reward with an amount of at least 1
 * and a type equal to the string from StringDecrypter. RewardedContentCallback reads that flag
 * when the ad closes.
 */
package com.welrovio.app;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class RewardEarnedListener
implements OnUserEarnedRewardListener {
    final RewardedLoadCallback loader;
    private final boolean[] rewarded;

    RewardEarnedListener(RewardedLoadCallback rewardedLoadCallback, boolean[] rewarded) {
        this.loader = rewardedLoadCallback;
        this.rewarded = rewarded;
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
        int amount = rewardItem.getAmount();
        String type = rewardItem.getType();
        // A reward of amount 0 or of another type leaves the flag as RewardedLoadCallback reset
        // it, false.
        if (amount >= 1 && StringDecrypter.decrypt("").equals(type)) {
            this.rewarded[0] = true;
        }
    }
}

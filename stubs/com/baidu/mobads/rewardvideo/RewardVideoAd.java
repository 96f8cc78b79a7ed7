// Stand-in for the Baidu mobads SDK (not served): type only, no ad is available.
package com.baidu.mobads.rewardvideo;

public class RewardVideoAd {
}

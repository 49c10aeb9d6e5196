// Stand-in for the ad SDK (not available here): the "not interested" dialog of an ad (none is shown here).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
}

// Stand-in for the ad/coin-task SDK (not available here): who asks.
package com.tmsdk.module.coin;

public class CoinRequestInfo {
    public String accountId;
    public String loginKey;
    public int productId;
    public int versionCode;
}

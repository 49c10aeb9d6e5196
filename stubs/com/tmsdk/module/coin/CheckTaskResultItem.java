// Stand-in for the ad/coin-task SDK (not available here): result of one checked task.
package com.tmsdk.module.coin;

public class CheckTaskResultItem {
    public int errorCode;
    public String orderId;
    public int coinNum;
}

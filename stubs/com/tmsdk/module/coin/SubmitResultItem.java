// Stand-in for the ad/coin-task SDK (not available here): result of one submitted task.
package com.tmsdk.module.coin;

public class SubmitResultItem {
    public int errorCode;
    public String orderId;
    public int coinNum;
}

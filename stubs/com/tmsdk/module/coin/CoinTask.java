// Stand-in for the ad/coin-task SDK (not available here): one coin task.
package com.tmsdk.module.coin;

public class CoinTask {
}

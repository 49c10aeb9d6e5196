// Stand-in for the ad/coin-task SDK (not available here): there is no task server, so no task is offered and none is submitted or checked (0 = call succeeded).
package com.tmsdk.module.coin;

import java.util.ArrayList;

public class CoinManager {
    /**
     * The out lists are left as passed in, though 0 reports success.
     */
    public int GetTasks(CoinRequestInfo info, ArrayList<Integer> taskTypes, Coin coin, ArrayList<CoinTaskType> out) {
        return 0;
    }

    public int SubmitBatchTask(CoinRequestInfo info, ArrayList<CoinTask> tasks, Coin coin, ArrayList<SubmitResultItem> out) {
        return 0;
    }

    public int CheckBatchTask(CoinRequestInfo info, ArrayList<CoinTask> tasks, ArrayList<CheckTaskResultItem> out) {
        return 0;
    }
}

// Stand-in for the ad/coin-task SDK (not available here): the user's coin account.
package com.tmsdk.module.coin;

public class Coin {
}

// Stand-in for the ad/coin-task SDK (not available here): the app's SDK configuration.
package com.tmsdk;

public abstract class AbsTMSConfig {
    public abstract String getServerAddress();
}

// Stand-in for the shopping-app SDK (not available here): extra parameters of an open request.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}

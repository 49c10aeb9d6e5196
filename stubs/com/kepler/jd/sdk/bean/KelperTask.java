// Stand-in for the shopping-app SDK (not available here): handle of an open request.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}

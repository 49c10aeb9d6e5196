/*
 * Declares a subclass of JPush's JCommonService with no added behaviour.
 */
package com.xs.healthtree.Service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}

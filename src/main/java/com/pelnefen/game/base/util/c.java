/*
 * Class c exposes a static method a whose body is empty.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

/**
 * 混淆名的初始化步骤，原实现不可读，这里不做任何事
 */
public class c {
    public static void a(Context context) {
    }
}

/*
 * Turns the configured play window into seconds of the day and looks up messages by type, with
 * fallbacks for bad input.
 */
package com.pelnefen.game.fcm.model;

import com.pelnefen.game.fcm.TimeUtil2;

import java.util.Map;

/**
 * 防沉迷配置：可游戏时段、是否休息日、各类提示语
 */
public class FcmConfig {
    public int is_holiday;
    public String start_time;
    public String end_time;
    public Map<String, String> message;

    public int obtainStartTime() {
        int time = TimeUtil2.parseTime(start_time);
        // An unparsable start falls back to 0 and an unparsable end to 86400, so a malformed
        // window covers the whole day.
        return time < 0 ? 0 : time;
    }

    public int obtainEndTime() {
        int time = TimeUtil2.parseTime(end_time);
        return time < 0 ? 24 * 3600 : time;
    }

    public String obtainMessageByType(String type) {
        if (message == null || message.get(type) == null)
            return "";
        return message.get(type);
    }
}

/*
 * Enum with exactly one constant, UNKNOW.
 */
package com.vallavan.lib.leto.config;

public enum ServerConfig {
    UNKNOW
}

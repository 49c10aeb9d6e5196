/*
 * Wraps a body fragment in a fixed page shell whose viewport and CSS keep images within the screen
 * width.
 */
package com.xs.healthtree.Utils;

/**
 * 把后台返回的 html 片段包成完整页面，图片按屏宽缩放，供 WebView 加载。
 */
public class HtmlFormat {

    public static String getNewContent(String htmltext) {
        // A null fragment yields an empty body rather than the text "null".
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style></head><body>"
                + (htmltext == null ? "" : htmltext) + "</body></html>";
    }
}

/*
 * Two public fields and no logic; both start as null.
 */
package com.belvelor.xingkong.ui.views;

/**
 * One row of ScrollTextView: its text and the URL of its image.
 */
public class ScrollItem {
    public String text;
    public String imageUrl;
}

package com.ui.recycleview;

public interface RecycleItem {
    /**
     * Column texts from left to right; a null text leaves that column unchanged.
     */
    String getColumnOneText();
    String getColumnTwoText();
    String getColumnThreeText();
    String getColumnFourText();
}

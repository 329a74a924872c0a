package com.ui.recycleview;

public interface RecycleItem {
    /**
     * Column texts from left to right; a null text hides that column.
     */
    String getColumnOneText();
    String getColumnTwoText();
    String getColumnThreeText();
    String getColumnFourText();
}

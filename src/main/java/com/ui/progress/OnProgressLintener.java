/*
 * Declares two no-argument callbacks: one for when progressing starts and one for when it stops.
 */
package com.ui.progress;

public interface OnProgressLintener {
    void onStartProgressing();

    void onStopProgressing();
}

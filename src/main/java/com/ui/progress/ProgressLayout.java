/*
 * The spinner and error TextView are added in the constructor through super.addView, skipping the
 * override, so they stay above all later children; every other child counts as content. The state
 * field records the last call, and setState recomputes every visibility from it each time, so
 * calls may come in any order. The layout starts in CONTENT with spinner and message hidden.
 */
package com.ui.progress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame around content views (its children from XML or addView): showProgress() puts a spinner
 * over them, showError(msg) replaces them by a message, showContent() shows them alone.
 */
public class ProgressLayout extends FrameLayout {

    public enum State {
        CONTENT, PROGRESS, ERROR
    }

    private final ProgressBar progressView;
    private final TextView errorView;
    private State state = State.CONTENT;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(Color.GRAY);
        errorView.setVisibility(GONE);
        super.addView(progressView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Content views go below the spinner and the message. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // A negative index (append, as addView(child) and XML inflation use) becomes the spinner's
        // index, inserting the child just before it; e.g. with the spinner at 0 and the message at
        // 1, the first content view goes to 0 and pushes them to 1 and 2. Explicit indexes are
        // kept as given.
        super.addView(child, index < 0 ? indexOfChild(progressView) : index, params);
    }

    public void showProgress() {
        setState(State.PROGRESS);
    }

    public void showContent() {
        setState(State.CONTENT);
    }

    public void showError(String message) {
        errorView.setText(message);
        setState(State.ERROR);
    }

    public State getState() {
        return state;
    }

    private void setState(State state) {
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content stays visible under the spinner in PROGRESS and is hidden only in ERROR.
            if (child != progressView && child != errorView) child.setVisibility(state == State.ERROR ? GONE : VISIBLE);
        }
        progressView.setVisibility(state == State.PROGRESS ? VISIBLE : GONE);
        errorView.setVisibility(state == State.ERROR ? VISIBLE : GONE);
    }
}

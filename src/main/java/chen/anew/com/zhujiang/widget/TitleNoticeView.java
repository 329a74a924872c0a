/*
 * Builds a horizontal bar in code: a weight-1 text taking the free width and a close mark at the
 * end, on a light background with 10 dp padding. Only the Context constructor exists, so it is
 * created in code rather than inflated from XML.
 */
package chen.anew.com.zhujiang.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Notice bar: tapping the text calls goNotice(), tapping the close mark calls close(). */
public class TitleNoticeView extends LinearLayout {

    public interface NoticeListener {
        void goNotice();

        void close();
    }

    private final TextView textView;
    /**
     * May stay null, and both click handlers check it, so taps before setListener do nothing.
     */
    private NoticeListener listener;

    public TitleNoticeView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF4E0"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#E67E00"));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.goNotice();
            }
        });
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        close.setTextColor(Color.parseColor("#E67E00"));
        close.setPadding(pad, 0, 0, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies; hiding or removing the bar is left to the listener.
                if (listener != null) listener.close();
            }
        });
        addView(close);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }
}

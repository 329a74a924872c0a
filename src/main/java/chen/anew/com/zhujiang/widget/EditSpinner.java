/*
 * Builds its children in code: an EditText that takes the free width, and a ▼ arrow that opens a
 * ListPopupWindow anchored under the whole row. setItemData fills the popup and shows the arrow
 * only when there are accounts. Clicking a row calls select with the account at the same index,
 * then closes the popup. The image passed to setHead_img is only loaded into, never shown or
 * hidden here.
 */
package chen.anew.com.zhujiang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import chen.anew.com.zhujiang.bean.UserInfoSave;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Account input with a drop-down of the saved accounts (their mobile numbers). Picking one fills
 * the input and shows that account's head image in the image given by setHead_img.
 */
public class EditSpinner extends LinearLayout {
    private final EditText editText;
    private final TextView arrow;
    private final ListPopupWindow popup;
    /**
     * Popup positions index straight into this list, so it must keep the order it had when
     * setItemData built the adapter.
     */
    private List<UserInfoSave> items = new ArrayList<>();
    private CircleImageView headImg;

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Only android:hint is read from the layout, at index 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrow = new TextView(context);
        arrow.setText("▼");
        arrow.setTextColor(Color.GRAY);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        arrow.setPadding(pad, pad, pad, pad);
        // Hidden until setItemData receives a non-empty list, so the popup cannot open with no
        // rows.
        arrow.setVisibility(GONE);
        addView(arrow);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(items.get(position));
                popup.dismiss();
            }
        });
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();
            }
        });
    }

    public void setHead_img(CircleImageView headImg) {
        this.headImg = headImg;
    }

    public void setItemData(List<UserInfoSave> data) {
        // Null is treated as no accounts. The list is kept by reference while the adapter gets its
        // own list of mobiles, so later changes to data need another setItemData call.
        items = data == null ? new ArrayList<UserInfoSave>() : data;
        List<String> mobiles = new ArrayList<>();
        for (UserInfoSave item : items) mobiles.add(item.getMobile());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mobiles));
        arrow.setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    public String getEditString() {
        // Trimmed, so an input of only spaces returns an empty string.
        return editText.getText().toString().trim();
    }

    private void select(UserInfoSave item) {
        editText.setText(item.getMobile());
        editText.setSelection(editText.getText().length());
        // With no image view or no URL, the image keeps whatever it showed before.
        if (headImg != null && !TextUtils.isEmpty(item.getHeadimgurl())) {
            Glide.with(getContext()).load(item.getHeadimgurl()).into(headImg);
        }
    }
}

package chen.anew.com.zhujiang.swipehelper;

import android.content.Context;

/**
 * Interface to notify an item ViewHolder of relevant callbacks from {@link ItemTouchHelper.Callback}.
 */
public interface ItemTouchHelperViewHolder {
    /**
     * Called when the {@link ItemTouchHelper} sets the dragged or swiped state
     * on the this item view.
     */
    void onItemSelected(Context context);

    /**
     * Called when the {@link ItemTouchHelper} clears the dragged or swiped state
     * on the this item view.
     */
    void onItemClear(Context context);
}

/*
 * Single-method callback that implementers use to react to cancelled progress.
 */
package chen.anew.com.zhujiang.dialog;

public interface DialogCancelListener {
	void onCancelProgress();
}

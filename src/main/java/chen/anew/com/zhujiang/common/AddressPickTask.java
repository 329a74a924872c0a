/*
 * Turns a raw address resource into a chain of up to three single-choice dialogs and reports the
 * chosen province, city and county through Callback. The names passed to execute are stored in
 * selected while the file is parsed in the background. onPostExecute then opens the province
 * dialog on the main thread, and each pick builds the next dialog from the chosen item's children.
 * A Callback must be set before execute, because both outcomes call it without a null check.
 */
package chen.anew.com.zhujiang.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.utils.TxtReader;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Loads R.raw.cityinfo off the main thread, then lets the user pick province, city and (unless
 * hidden) county in turn. execute(province, city[, county]) preselects those names.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity activity;
    private Callback callback;
    private boolean hideCounty;
    /**
     * Empty by default, so with no names passed to execute nothing is preselected; indexes 0, 1
     * and 2 match the province, city and county dialogs.
     */
    private String[] selected = new String[0];

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Written on the background thread and read later by choose; AsyncTask makes this write
        // visible before onPostExecute runs on the main thread.
        selected = params;
        try {
            return TxtReader.getAddressList(activity.getResources().openRawResource(R.raw.cityinfo));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(final ArrayList<Province> provinces) {
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
        }
        choose(names, 0, new OnPick() {
            @Override
            public void on(int p) {
                final Province province = provinces.get(p);
                String[] names = new String[province.getCities().size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = province.getCities().get(i).getAreaName();
                }
                choose(names, 1, new OnPick() {
                    @Override
                    public void on(int c) {
                        final City city = province.getCities().get(c);
                        final List<County> counties = city.getCounties();
                        // With counties hidden, or with a city that has none, picking ends at the
                        // city level and the county argument is null.
                        if (hideCounty || counties.isEmpty()) {
                            callback.onAddressPicked(province, city, null);
                            return;
                        }
                        String[] names = new String[counties.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = counties.get(i).getAreaName();
                        }
                        choose(names, 2, new OnPick() {
                            @Override
                            public void on(int a) {
                                callback.onAddressPicked(province, city, counties.get(a));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Single-choice dialog over the names, the name given to execute at this level checked.
     */
    private void choose(String[] names, int level, final OnPick pick) {
        int checked = -1;
        // The loop never breaks, so if a name occurs twice the last match is checked; with
        // selected = {"A","B"} at level 2, selected.length is not greater than 2, checked stays -1
        // and nothing is ticked.
        for (int i = 0; i < names.length; i++) {
            if (selected.length > level && names[i].equals(selected[level])) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing first closes this dialog, so only the next level's dialog is
                        // showing.
                        dialog.dismiss();
                        pick.on(which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private interface OnPick {
        void on(int index);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}

/*
 * Lets the user edit the province, city, detail address and postcode held in the shared
 * Common.userInfo. On start it loads the province and city lists from the raw cityinfo resource,
 * looks up the user's stored province and city codes in them and fills the form. Picking an area
 * through AddressPickTask turns the chosen names back into codes. The complete menu item validates
 * the form and sends the codes, address and zip to the account edit URL. On a success result it
 * writes them into Common.userInfo and the local user DAO, then closes.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.CityVo;
import chen.anew.com.zhujiang.bean.ProvinceVo;
import chen.anew.com.zhujiang.bean.UpdateUserInfoReq;
import chen.anew.com.zhujiang.bean.UpdateUserInfoResp;
import chen.anew.com.zhujiang.common.AddressPickTask;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.TxtReader;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 修改地址信息
 */
public class ModifyAddressActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String realname;
    @BindView(R.id.area_et)
    TextView areaEt;
    @BindView(R.id.detail_et)
    EditText detailEt;
    @BindView(R.id.postcode_et)
    EditText postcodeEt;
    private String address;
    private String zipCode;
    private ArrayList<ProvinceVo> provinceList; //省份集合
    private ArrayList<String> provinceStrList;
    private ArrayList<CityVo> cityList;//城区集合
    /**
     * Maps each province name to the names of its cities, built in initLocalData alongside
     * provinceStrList, which holds the province names in list order.
     */
    private HashMap<String, ArrayList<String>> cityStrList;

    /**
     * Copies of the list entries whose codes match the stored user codes; only initData sets them.
     */
    private ProvinceVo currentProvinceVo = null;
    private CityVo currentCityVo = null;
    /**
     * Codes sent to the server. They start from the stored user info and are replaced whenever an
     * area is picked; both must be non-empty to submit and to pass the current names to the
     * picker.
     */
    private String provinceId;
    private String cityId;

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.address_txt));
        initData();
    }


    //地址数据初始化
    private void initData() {
        // Must run first: the code lookups below and the picker callback both search provinceList
        // and cityList.
        initLocalData();
        //初始化当前的地址
        String provinceCode = Common.userInfo.getProvince();
        String cityCode = Common.userInfo.getCity();
        try {
            // Nothing is prefilled unless both codes are stored; the detail and postcode fields
            // then stay empty as well.
            if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
                // There is no break, so if several entries share a code the last one wins; a code
                // with no match leaves the copy null.
                for (ProvinceVo pv : provinceList) {
                    if (pv.getProvincePostCode().equals(provinceCode)) {
                        currentProvinceVo = new ProvinceVo();
                        currentProvinceVo.setProvinceName(pv.getProvinceName());
                        currentProvinceVo.setProvincePostCode(pv.getProvincePostCode());
                    }
                }
                for (CityVo cv : cityList) {
                    if (cv.getCityPostCode().equals(cityCode)) {
                        currentCityVo = new CityVo();
                        currentCityVo.setCityName(cv.getCityName());
                        currentCityVo.setCityPostCode(cv.getCityPostCode());
                        currentCityVo.setProvincePostCode(cv.getProvincePostCode());
                    }
                }

                // If either code matched no entry, a null copy is dereferenced here and the catch
                // below only prints the exception, so the remaining fields are not filled.
                provinceId = currentProvinceVo.getProvincePostCode();
                cityId = currentCityVo.getCityPostCode();
                addressProvince = currentProvinceVo.getProvinceName();
                addressCity = currentCityVo.getCityName();
                // The label is the two names joined with no separator, the same form the picker
                // callback writes.
                areaEt.setText(addressProvince + addressCity);
                detailEt.setText(Common.userInfo.getAddress());
                postcodeEt.setText(Common.userInfo.getZip());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 初始化本地数据
     */
    private void initLocalData() {
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        provinceStrList = new ArrayList<>();
        cityStrList = new HashMap<>();
        InputStream inputStream = getResources().openRawResource(R.raw.cityinfo);
        // TxtReader fills both lists from this stream; everything later in this class reads them.
        TxtReader.getProvinceListAndCityList(inputStream, provinceList, cityList);
        // For each province, its name is added to provinceStrList and mapped in cityStrList to the
        // city names VerifyUtil finds for its post code.
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceVo province = provinceList.get(i);
            provinceStrList.add(province.getProvinceName());
            ArrayList<String> list = VerifyUtil.getCityListByProviceCode(cityList, province.getProvincePostCode());
            cityStrList.put(province.getProvinceName(), list);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete_iv:
                zipCode = postcodeEt.getText().toString();
                address = detailEt.getText().toString();
                // Checks run in order and only the first failure is shown: an area must be chosen,
                // the detail address must reach 16 by VerifyUtil.getWordCount, and the zip must be
                // at least 6 long.
                if (TextUtils.isEmpty(provinceId) | TextUtils.isEmpty(cityId)) {
                    MyTips.makeText(ModifyAddressActivity.this, "请选择所属地区", Toast.LENGTH_SHORT);
                    MyTips.show();
                } else if (VerifyUtil.getWordCount(address) < 16) {
                    MyTips.makeText(ModifyAddressActivity.this, "详细地址不得少于8个汉字", Toast.LENGTH_SHORT);
                    MyTips.show();
                } else if (zipCode.length() < 6) {
                    MyTips.makeText(ModifyAddressActivity.this, "邮政编码格式不对", Toast.LENGTH_SHORT);
                    MyTips.show();
                } else {
                    // The dialog is dismissed in both callbacks.
                    showProgressDialog();
                    final UpdateUserInfoReq req = new UpdateUserInfoReq();
                    req.setCustomerId(Common.customer_id);
                    req.setProvince(provinceId);
                    req.setCity(cityId);
                    req.setAddress(address);
                    req.setZipCode(zipCode);
                    NetRequest.getInstance().addRequest(RequestURL.editAccountInfoUrl, req, new ResultListener() {
                        @Override
                        public void onSuccess(int code, String message, Object result) {
                            dismissProgressDialog();
                            // The result is turned into a string and parsed by fastjson into the
                            // response bean.
                            UpdateUserInfoResp.ResponseObjectBean resp = JSONObject.parseObject(String.valueOf(result), UpdateUserInfoResp.ResponseObjectBean.class);
                            // Only a result of "1" updates the in-memory user and the database
                            // row; any other value shows the server message and keeps the screen
                            // open.
                            if ("1".equals(resp.getUpdateResult())) {
                                Common.userInfo.setProvince(provinceId);
                                Common.userInfo.setCity(cityId);
                                Common.userInfo.setAddress(address);
                                Common.userInfo.setZip(zipCode);
                                MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
                                finish();
                            } else {
                                ToastUtil.showShort(ModifyAddressActivity.this, resp.getResultMessage());
                            }

                        }

                        @Override
                        public void onFailed(int code, String message, Object result) {
                            dismissProgressDialog();
                            MyTips.makeText(ModifyAddressActivity.this, message, Toast.LENGTH_SHORT);
                            MyTips.show();
                        }
                    });

                }
                break;

        }
        // Every item, including complete_iv, is also passed to the superclass, whose return value
        // is used.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_addess;
    }

    @OnClick(R.id.select_area)
    public void onClick() {
        onAddress3Picker();
    }

    /**
     * 当前选择的省、市名称
     */
    private String addressProvince;
    private String addressCity;

    public void onAddress3Picker() {
        AddressPickTask task = new AddressPickTask(this);
        // Only province and city are chosen, so the county argument of the callback is ignored.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                MyTips.makeText(ModifyAddressActivity.this, "数据初始化失败", Toast.LENGTH_SHORT);
                MyTips.show();
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                String provinceAreaName = province.getAreaName();
                String cityAreaName = city.getAreaName();
                // Codes come from a name lookup by VerifyUtil in the lists loaded from cityinfo;
                // the names are kept for the next picker run.
                cityId = VerifyUtil.getcityCodeBycityName(cityList, cityAreaName);
                provinceId = VerifyUtil.getProviceCodeByProviceName(provinceList, provinceAreaName);
                areaEt.setText(provinceAreaName + cityAreaName);
                addressProvince = provinceAreaName;
                addressCity = cityAreaName;
            }
        });
        // The current names are passed to the task only when both codes are set; otherwise it runs
        // with no arguments.
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            task.execute(addressProvince, addressCity);
        } else {
            task.execute();
        }
    }

}

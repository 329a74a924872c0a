/*
 * Shows the signed-in user's personal profile and routes each row to its own editor screen. On
 * start it queries the server for the user's info, stores the reply in the static Common.userInfo
 * and the local greenDAO table, then renders every field. It also hides the edit arrows for name,
 * ID number and sex when the verification state locks them. Edits made elsewhere come back through
 * a local broadcast that re-reads Common.userInfo, or, for occupation, through an activity result.
 * A new avatar goes through an object-storage upload, a Handler message, a server update call and
 * a fresh fetch before the image is reloaded.
 */
package chen.anew.com.zhujiang.activity.mine.persondata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.MyTakePhotoActivity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.OccupationVo;
import chen.anew.com.zhujiang.bean.QueryUserInfoResp;
import chen.anew.com.zhujiang.bean.QueryUserInfofReq;
import chen.anew.com.zhujiang.bean.UserImageReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.greendao.gen.UserInfoDao;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.OssConfig;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.presenter.UserInfoUpdatePresenter;
import chen.anew.com.zhujiang.utils.MyLogUtil;
import chen.anew.com.zhujiang.utils.MyTips;
import chen.anew.com.zhujiang.utils.ToastUtil;
import chen.anew.com.zhujiang.utils.TxtReader;
import chen.anew.com.zhujiang.utils.VerifyUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.Response;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jph.takephoto.model.TImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * All rendering reads the shared Common.userInfo, so any code that replaces or changes that object
 * needs showDate() or the update broadcast to run before the screen matches it.
 */
public class PersonalActivity extends BaseActivity {


    @BindView(R.id.account_tv)
    TextView accountTv;

    @BindView(R.id.idno_type)
    TextView idnoType;

    @BindView(R.id.annualSalary_tv)
    TextView annualSalaryTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head_img)
    CircleImageView headImg;

    @BindView(R.id.username_tv)
    TextView usernameTv;

    @BindView(R.id.sexname_tv)
    TextView sexnameTv;

    @BindView(R.id.idno_tv)
    TextView idnoTv;

    @BindView(R.id.occupation_tv)
    TextView occupationTv;

    @BindView(R.id.phone_tv)
    TextView phoneTv;

    @BindView(R.id.email_tv)
    TextView emailTv;

    @BindView(R.id.ivRightArrowA)
    View ivRightArrowA;

    @BindView(R.id.ivRightArrowB)
    View ivRightArrowB;

    /**
     * Edit arrow for the real-name row, hidden by showDate() when canNotModifyName() is true.
     */
    @BindView(R.id.ivRightArrowC)
    View ivRightArrowC;

    /**
     * Edit arrow for the ID-number row, hidden when canNotModifyId() is true.
     */
    @BindView(R.id.ivRightArrowD)
    View ivRightArrowD;

    @BindView(R.id.ivRightArrowE)
    View ivRightArrowE;


    /**
     * Edit arrow for the sex row, hidden when canNotModifySex() is true.
     */
    @BindView(R.id.ivRightArrowF)
    View ivRightArrowF;

    @BindView(R.id.ivRightArrowG)
    View ivRightArrowG;

    @BindView(R.id.ivRightArrowH)
    View ivRightArrowH;

    @BindView(R.id.ivRightArrowI)
    View ivRightArrowI;

    @BindView(R.id.ivRightArrowJ)
    View ivRightArrowJ;

    @BindView(R.id.ivRightArrowK)
    View ivRightArrowK;

    /**
     * Request code for the occupation editor; it must differ from 1090, which onActivityResult()
     * keeps for the photo picker.
     */
    private int QUESTCODE = 1002;

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.person_data);
        initData();
        // The receiver is kept in a field so onDestroy() can unregister the same instance; it only
        // hears broadcasts sent through LocalBroadcastManager with this exact action string.
        receiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter("CHEN.COM.UPDATEPERSONDATA");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * The progress dialog is closed in both callbacks, and showDate() runs in both, so on failure
     * the screen shows whatever Common.userInfo already held.
     */
    private void requestUserDataInfo() {
        //请求数据
        showProgressDialog();
        QueryUserInfofReq req = new QueryUserInfofReq();
        String thirdUserType = Common.userInfo.getThirdUserType();
        // The lookup key depends on the login type: "WX" or "ALIPAY" users send their openId, and
        // every other user sends Common.customer_id.
        if ("WX".equals(thirdUserType) || "ALIPAY".equals(thirdUserType)) {
            req.setCode(Common.userInfo.getOpenId());
        } else {
            req.setCode(Common.customer_id);
        }
        // A null or empty third-party type is sent as "" rather than null.
        if (TextUtils.isEmpty(thirdUserType)) {
            req.setThirdUserType("");
        } else {
            req.setThirdUserType(thirdUserType);
        }
        NetRequest.getInstance().addRequest(RequestURL.QueryUserInfo, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                dismissProgressDialog();
                JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                try {
                    // Common.userInfo is replaced only when the reply has a non-empty "userInfo"
                    // entry; otherwise the previous object stays in place.
                    if (jsonObject.containsKey("userInfo")) {
                        String userInfo = jsonObject.getString("userInfo");
                        if (!TextUtils.isEmpty(userInfo)) {
                            QueryUserInfoResp resp = JSONObject.parseObject(String.valueOf(result),QueryUserInfoResp.class);
                            Common.userInfo = resp.getUserInfo();

                            // insertOrReplace overwrites any stored row with the same key, so the
                            // table keeps a single copy of this user.
                            UserInfoDao userDao = MyApp.getApplication().getDaoSession().getUserInfoDao();
                            //将登录人的信息存放到数据库
                            userDao.insertOrReplace(Common.userInfo);
                        }
                    }
                } catch (Exception e) {
                    // Parse or database errors are only printed; showDate() below still runs with
                    // the old data.
                    e.printStackTrace();
                }
                showDate();
            }


            @Override
            public void onFailed(int code, String message, Object result) {
                dismissProgressDialog();
                MyTips.makeText(PersonalActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
                showDate();
            }
        });

    }


    private void initData() {
        requestUserDataInfo();
    }


    private void showDate() {
        // Any exception part way through leaves the remaining fields unset, since the catch below
        // is empty.
        try {
            boolean hasId = !TextUtils.isEmpty(Common.userInfo.getIdNo());
            //个人信息设置
            //判断姓名是否可修改：已实名认证、认证中或已有个人资料时不可修改
            if (canNotModifyName(hasId)) {
                ivRightArrowC.setVisibility(View.INVISIBLE);
            } else {
                ivRightArrowC.setVisibility(View.VISIBLE);
            }

            if (canNotModifySex(hasId)) {
                ivRightArrowF.setVisibility(View.INVISIBLE);
            } else {
                ivRightArrowF.setVisibility(View.VISIBLE);
            }

            //判断证件号是否可修改：已实名认证、认证中或已有个人资料时不可修改
            if (canNotModifyId(hasId)) {
                ivRightArrowD.setVisibility(View.INVISIBLE);
            } else {
                ivRightArrowD.setVisibility(View.VISIBLE);
            }
            /**
             * 自定义头像：头像默认，点击弹窗 选择头像 相册或者拍照
             */
            accountTv.setText(Common.userInfo.getName());
            // Falls back to the ic_bigtopmember image if loading Common.userHeadImgUrl fails.
            Glide.with(this).load(Common.userHeadImgUrl)
                    .error(R.mipmap.ic_bigtopmember)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//本地缓存全尺寸
                    .centerCrop()//居中裁剪
                    .into(headImg);
            usernameTv.setText(Common.userInfo.getRealName());
            // Sex code "0" shows 男 and "1" shows 女; any other value leaves the label unchanged.
            String sexVal = Common.userInfo.getSex();
            if (!TextUtils.isEmpty(sexVal)) {
                if ("0".equals(sexVal)) {
                    sexnameTv.setText("男");
                } else if ("1".equals(sexVal)) {
                    sexnameTv.setText("女");
                }
            }
            String documentType = Common.userInfo.getIdType();
            if (!TextUtils.isEmpty(documentType)) {
                // Type "0" is shown as 身份证 and any other non-empty type as 其他证件; an empty type
                // leaves the label unchanged.
                if ("0".equals(documentType)) {
                    idnoType.setText("身份证");
                } else {
                    idnoType.setText("其他证件");
                }
            }
            String idNo = Common.userInfo.getIdNo();
            // With an ID number present, the sex label is overwritten with the value
            // VerifyUtil.getSex derives from it, so the sex code read above only shows when no ID
            // is stored.
            if (TextUtils.isEmpty(idNo)) {
                idnoTv.setText("未设置");
            } else {
                idnoTv.setText(VerifyUtil.encryptIdNoMore(idNo));
                String sexname = VerifyUtil.getSex(idNo);
                sexnameTv.setText(sexname);
            }
            String occupationCode = Common.userInfo.getOccupationCode();
            if (!TextUtils.isEmpty(occupationCode)) {
                // Each call re-reads the whole raw occupation file into a fresh list just to find
                // one name; an unknown code leaves the label unchanged.
                ArrayList<OccupationVo> occupationList = new ArrayList<>();
                initLocalData(occupationList);
                OccupationVo occupationVo = VerifyUtil.getOccupationByoccupationCode(occupationList, occupationCode);
                if (occupationVo != null) {
                    occupationTv.setText(occupationVo.getOccupationName());
                }
            }
            phoneTv.setText(VerifyUtil.encryptPhone(Common.userInfo.getMobile()));
            if (!TextUtils.isEmpty(Common.userInfo.getEmail())) {
                emailTv.setText(Common.userInfo.getEmail());
            }
            if (!TextUtils.isEmpty(Common.userInfo.getAnnualSalary())) {
                // The unit is appended with two leading spaces here; the receiver appends it
                // without them.
                annualSalaryTv.setText(Common.userInfo.getAnnualSalary() + "  (万元)");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills the caller's list from the raw occupation resource through TxtReader.
     */
    private void initLocalData(ArrayList<OccupationVo> occupationList) {
        InputStream inputStream = getResources().openRawResource(R.raw.new_occupation);// 打开文件
        TxtReader.getOccupationList(inputStream, occupationList);
    }





    @Override
    protected int getContentViewId() {
        return R.layout.activity_personaldata;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1090 is the photo picker: only RESULT_OK is handled, and the compressed path of the
        // returned TImage is sent on to uploadImg().
        if (requestCode == 1090) {
            if (resultCode == RESULT_OK) {
                TImage image = (TImage) data.getSerializableExtra("image");
                String headimgSdUrl = image.getCompressPath();
                uploadImg(headimgSdUrl);
            }
        } else if (requestCode == QUESTCODE) {
            // The occupation editor's result only updates the label; Common.userInfo is not
            // changed here.
            if (data != null) {
                String occupation = data.getStringExtra("occupation");
                if (!TextUtils.isEmpty(occupation)) {
                    occupationTv.setText(occupation);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.head_relative, R.id.username_relative, R.id.documenttype_relative, R.id.sexname_relative,
            R.id.phone_relative, R.id.email_relative, R.id.profession_relative, R.id.annualSalary_relative,
            R.id.address_relative
    })
    public void onClick(View view) {
        // Computed once per click and handed to the lock checks, so the toasts follow the same
        // rules as the arrows in showDate().
        boolean hasId = !TextUtils.isEmpty(Common.userInfo.getIdNo());
        switch (view.getId()) {
            case R.id.head_relative:
                //ActionSheetDialog
                final String[] stringItems = {"拍照", "从相册选择"};

                final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
                dialog.isTitleShow(false);
                // The sheet cannot be cancelled, so each item branch dismisses it itself.
                dialog.setCancelable(false);
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Item 0 (拍照) sends action 1 and item 1 (从相册选择) sends action 0; both use
                        // request code 1090, so onActivityResult() treats either source the same
                        // way.
                        if (position == 0) {
                            Intent intent = new Intent(PersonalActivity.this, MyTakePhotoActivity.class);
                            intent.putExtra("action", 1);
                            startActivityForResult(intent, 1090);
                            dialog.dismiss();
                        } else if (position == 1) {
                            Intent intent = new Intent(PersonalActivity.this, MyTakePhotoActivity.class);
                            intent.putExtra("action", 0);
                            startActivityForResult(intent, 1090);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.username_relative:
                //判断姓名是否可修改：已实名认证、认证中或已有个人资料时不可修改
                if (canNotModifyName(hasId)) {
                    ToastUtil.showShort(this, getResources().getString(R.string.no_modify_username));
                    return;
                } else {
                    Intent intent = new Intent(PersonalActivity.this, ModifyNameActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.documenttype_relative:
                //判断证件号是否可修改：已实名认证、认证中或已有个人资料时不可修改
                if (canNotModifyId(hasId)) {
                    ToastUtil.showShort(this, getResources().getString(R.string.no_modify_indo));
                    return;
                } else {
                    Intent intent = new Intent(PersonalActivity.this, ModifyIdNoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.sexname_relative:
                //判断性别是否可修改
                if (canNotModifySex(hasId)) {
                    ToastUtil.showShort(this, getResources().getString(R.string.no_modify_sex));
                    return;
                }
                ToastUtil.showShort(this, "请先填写身份证信息");
                break;
            case R.id.phone_relative:
                //判断是否绑定了手机号，且进行了手机认证
                boolean hasBand = !TextUtils.isEmpty(Common.userInfo.getMobile()) && Common.isMobileAuth();
                if (hasBand) {
                    Intent intent = new Intent(PersonalActivity.this, ModifyPhone1Activity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonalActivity.this, ModifyPhone2Activity.class);
                    if (!TextUtils.isEmpty(Common.userInfo.getMobile())) {
                        intent.putExtra("phone", Common.userInfo.getMobile());
                    }
                    intent.putExtra("title", "手机认证");
                    startActivity(intent);
                }
                break;
            case R.id.email_relative:
                Intent intent3 = new Intent(PersonalActivity.this, ModifyEmailActivity.class);
                startActivity(intent3);
                break;
            case R.id.profession_relative:
                Intent intent2 = new Intent(PersonalActivity.this, ModifyProfessionActivity.class);
                // The only editor started for a result; its reply arrives under QUESTCODE in
                // onActivityResult().
                startActivityForResult(intent2, QUESTCODE);
                break;
            case R.id.annualSalary_relative:
                Intent intent4 = new Intent(PersonalActivity.this, ModifyIncomeActivity.class);
                startActivity(intent4);
                break;
            case R.id.address_relative:
                Intent intent5 = new Intent(PersonalActivity.this, ModifyAddressActivity.class);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    /**
     * Because && binds tighter than ||, this is (sex set && (verified || verifying || has
     * profile)) || hasId. Example: sex "1", none of the three states, no ID gives false, so the
     * arrow shows; any stored ID makes it true.
     */
    private boolean canNotModifySex(boolean hasId) {
        //已填写性别且已认证、认证中或已有个人资料，或已有证件号时，不可修改
        return !TextUtils.isEmpty(Common.userInfo.getSex()) && (Common.isRealNameAuth() || Common.isRealNameAuthing()||Common.hasProfile()) || hasId;
    }

    private boolean canNotModifyId(boolean hasId) {
        // The ID number is locked once real-name verification is done or in progress, or once a
        // profile exists.
        return Common.isRealNameAuth() || Common.isRealNameAuthing()||Common.hasProfile();
    }

    private boolean canNotModifyName(boolean hasId) {
        // The name is locked by the same three states as the ID number.
        return Common.isRealNameAuth() || Common.isRealNameAuthing()||Common.hasProfile();
    }



    /**
     * The object key is the current time in milliseconds, a random UUID and a fixed suffix, so
     * each upload gets a new key. Example: a time of 123 gives "app/android/123" followed by the
     * UUID and the suffix.
     */
    private void uploadImg(final String originalPath) {
        Long date = new Date().getTime();
        OssConfig.driver = "app/android/" + date.toString() + UUID.randomUUID().toString() + "guanwang-prod.jpg";
        // Posted to the handler, so the client is built and the upload started on the thread the
        // handler belongs to; a new client replaces OssConfig.oss on every upload.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OssConfig.oss = new OSSClient(PersonalActivity.this, OssConfig.endpoint("http://oss-cn-hangzhou.aliyuncs.com"), OssConfig.credentialProvider);
                asyncPutObjectFromLocalFile(OssConfig.oss, "guanwang-prod", OssConfig.driver, originalPath);
            }
        });

    }

    /**
     * Starts a non-blocking upload of the local file under the given bucket and key; the result
     * arrives only through the callbacks below.
     */
    public void asyncPutObjectFromLocalFile(OSS oss, String testBucket, String testObject, String uploadFilePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(testBucket, testObject, uploadFilePath);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; nothing on screen shows it.
                MyLogUtil.i("msg", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // 异步上传，可以设置进度回调

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String serverCallbackReturnJson = result.getServerCallbackReturnBody();
                MyLogUtil.i("msg", "-BucketName-" + request.getBucketName() + "-getObjectKey-" + request.getObjectKey());
                // The public address is endpoint + "/" + bucket + "/" + key. It goes to the
                // handler as message 1005 instead of being used here, so the server update runs on
                // the handler's thread.
                headimgUrl = OssConfig.endpoint("http://oss-cn-hangzhou.aliyuncs.com") + "/" + request.getBucketName() + "/" + request.getObjectKey();
                Message message = new Message();
                message.what = 1005;
                message.obj = headimgUrl;
                handler.sendMessage(message);
                MyLogUtil.i("msg", serverCallbackReturnJson);
            }

            // Failures are only logged; the user gets no message and the old avatar stays.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    MyLogUtil.i("msg", serviceException.getErrorCode());
                    MyLogUtil.i("msg", serviceException.getRequestId());
                    MyLogUtil.i("msg", serviceException.getHostId());
                    MyLogUtil.i("msg", serviceException.getRawMessage());
                }
            }
        });
    }


    private void uploadHeadingSuccess() {
        // Copies the current Common.userHeadImgUrl into the user record and writes that row back
        // to the local table.
        Common.userInfo.setHeadimgurl(Common.userHeadImgUrl);
        MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
        // Clears the pending URL that the handler stored in Common.cacheInfo before the server
        // call.
        Common.cacheInfo.setHeadimgurl("");
        Common.updateUserInfo(this);
    }

    /**
     * Tells the server about the new avatar address; only an updateResult of exactly "1" counts as
     * success, and anything else shows resultMessage.
     */
    private void modifyHead(String headimgurl) {
        UserImageReq req = new UserImageReq();
        req.setCustomerId(Common.customer_id);
        req.setHeadimgurl(headimgurl);
        NetRequest.getInstance().addRequest(RequestURL.editAccountHeadInfoUrl, req, new ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                JSONObject jsonObject = JSON.parseObject(String.valueOf(result));
                String updateResult = jsonObject.getString("updateResult");
                String resultMessage = jsonObject.getString("resultMessage");
                if (!TextUtils.isEmpty(updateResult) && TextUtils.equals(updateResult, "1")) {
                    UserInfoUpdatePresenter presenter = new UserInfoUpdatePresenter();
                    // After the server accepts the change, the presenter fetch runs before the
                    // record is saved, the profile is fetched again and the avatar reloaded.
                    presenter.getCustomerHomeHeadImg(new com.common.ResultListener() {
                        @Override
                        public void onSuccess(Response response) {
                            uploadHeadingSuccess();
                            initData();
                            Glide.with(PersonalActivity.this).load(Common.userHeadImgUrl)
                                    .error(R.mipmap.ic_bigtopmember)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)//本地缓存全尺寸
                                    .centerCrop()//居中裁剪
                                    .into(headImg);
                        }

                        @Override
                        public void onFaild(Response response) {
                            MyTips.makeText(PersonalActivity.this, response.getMsg(), Toast.LENGTH_SHORT);
                            MyTips.show();
                        }
                    });
                } else {
                    MyTips.makeText(PersonalActivity.this, "操作失败" + ":" + resultMessage, Toast.LENGTH_SHORT);
                    MyTips.show();
                }
            }

            @Override
            public void onFailed(int code, String message, Object result) {
                // No dialog is shown on this path, so this dismissal has no matching show.
                dismissProgressDialog();
                MyTips.makeText(PersonalActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    private String headimgUrl;

    /**
     * Only what == 1005 is handled: the uploaded URL is saved in Common.cacheInfo and then sent to
     * the server through modifyHead(); any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1005:
                    String headimgurl = msg.obj.toString();
                    Common.cacheInfo.setHeadimgurl(headimgurl);
                    modifyHead(headimgurl);
                    break;
            }
        }
    };

    private MessageReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from unregistering are swallowed so that closing the screen cannot fail here.
        if (receiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Refreshes a subset of the labels from Common.userInfo without asking the server. Empty
     * values leave the current text, and neither the edit arrows nor the avatar are updated.
     */
    public class MessageReceiver extends BroadcastReceiver {
        public MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新个人信息显示
            usernameTv.setText(Common.userInfo.getRealName());
            String idNo = Common.userInfo.getIdNo();
            if (!TextUtils.isEmpty(idNo)) {
                idnoTv.setText(VerifyUtil.encryptIdNoMore(idNo));
                // As in showDate(), the sex label follows the ID number whenever one is present.
                String sexname = VerifyUtil.getSex(idNo);
                sexnameTv.setText(sexname);
            }
            String occupationCode = Common.userInfo.getOccupationCode();
            if (!TextUtils.isEmpty(occupationCode)) {
                ArrayList<OccupationVo> occupationList = new ArrayList<>();
                initLocalData(occupationList);
                OccupationVo occupationVo = VerifyUtil.getOccupationByoccupationCode(occupationList, occupationCode);
                if (occupationVo != null) {
                    occupationTv.setText(occupationVo.getOccupationName());
                }
            }
            String mobile = Common.userInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                phoneTv.setText(VerifyUtil.encryptPhone(mobile));
            }
            String email = Common.userInfo.getEmail();
            if (!TextUtils.isEmpty(email)) {
                emailTv.setText(email);
            }
            String annualSalary = Common.userInfo.getAnnualSalary();
            if (!TextUtils.isEmpty(annualSalary)) {
                annualSalaryTv.setText(annualSalary + "(万元)");
            }
        }
    }
}

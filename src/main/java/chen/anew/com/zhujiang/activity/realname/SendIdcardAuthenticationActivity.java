/*
 * Lets a user supply photos of both sides of an identity card and submit them for real-name
 * review. Name, card number, validity type and end date arrive as routing extras and are shown
 * read-only. Tapping either card image sets currentAciont and opens a chooser that starts a camera
 * or album screen. The returned file is uploaded to OSS, and its URL comes back through the
 * handler, which stores it as the front or back URL according to currentAciont and reloads both
 * previews. Confirm sends the request only once both URLs are set; on success the local user
 * record is marked as under review and the screen closes.
 */
package chen.anew.com.zhujiang.activity.realname;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.mine.MyTakePhotoActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.ModifyPhone2Activity;
import chen.anew.com.zhujiang.base.BaseActivity;
import chen.anew.com.zhujiang.bean.RealAuthReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.net.BaseReqWrapper;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.OssConfig;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.net.ResultListener;
import chen.anew.com.zhujiang.utils.MyLogUtil;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jph.takephoto.model.TImage;
import com.ui.dialog.DialogHelper;
import com.ui.dialog.NoticeDialogFragment;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import farksa.tdk.ocr.CameraBackActivity;
import farksa.tdk.ocr.CameraFrontActivity;

import java.util.Date;
import java.util.List;
import java.util.UUID;

@Route(path = "/realname/sendIdcardAuth")
public class SendIdcardAuthenticationActivity extends BaseActivity {
  /**
   * The card number is shown on screen and sent unchanged in the authentication request; it stays
   * null until inject runs in initViews.
   */
  @Autowired
  public String IdNo;
  @Autowired
  public String name;
  /**
   * "1" means the card has an end date, shown from endTime, and "2" means long-term; the value is
   * sent unchanged as the request's validity type.
   */
  @Autowired
  public String validType;
  @Autowired
  public String endTime;

  private int age;


  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.etName)
  TextView etName;
  @BindView(R.id.etIDcardNo)
  TextView etIDcardNo;
  @BindView(R.id.tvVerificationcode)
  TextView tvVerificationcode;
  @BindView(R.id.etIdCardDate)
  TextView etIdCardDate;
  @BindView(R.id.ivIdcardFace)
  ImageView ivIdcardFace;
  @BindView(R.id.ivIdcardBack)
  ImageView ivIdcardBack;
  @BindView(R.id.btnConfirm)
  Button btnConfirm;

  /**
   * Marks which side the next upload belongs to: 0 for front, 1 for back. onFace or onBack sets it
   * before the chooser opens, and it is read again when the upload's message arrives.
   */
  private int currentAciont = 0;
  private String idFaceSdUrl;
  /**
   * Public URL of the uploaded front image; while it is null or empty, confirmation is blocked.
   */
  private String idFaceNetUrl;
  private String idBackSdUrl;
  private String idBackNetUrl;
  /**
   * Receives upload results from asyncPutObjectFromLocalFile as message 1005 carrying the URL
   * string; uploadImg also posts the upload start through it.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1005:
          String url = msg.obj.toString();
          // currentAciont is read when the message arrives, not when the image was picked, so it
          // must still name the side that started this upload.
          if (currentAciont == 0) {//上传身份证正面
            idFaceNetUrl = url;
          } else {//上传身份证反面
            idBackNetUrl = url;
          }
          // Both previews are reloaded every time; a side with no URL yet shows its error
          // drawable, so only uploaded sides show a photo.
          Glide.with(SendIdcardAuthenticationActivity.this)
              .load(idFaceNetUrl).error(R.mipmap.ic_sfzzm)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .centerCrop()
              .into(ivIdcardFace);
          Glide.with(SendIdcardAuthenticationActivity.this)
              .load(idBackNetUrl).error(R.mipmap.ic_sfzfm)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .centerCrop()
              .into(ivIdcardBack);
          break;

      }
    }

  };

  @Override
  protected void initViews() {
    tvTitle.setText("上传身份证认证");
    // Injection must come before the lines below, which read name, validType, endTime and IdNo;
    // without it those fields are still null.
    ARouter.getInstance().inject(this);
    etName.setText(name);
    // Any validType other than "1" or "2" leaves the date field as the layout defines it.
    if ("1".equals(validType)) {
      etIdCardDate.setText(endTime);
    } else if ("2".equals(validType)) {
      etIdCardDate.setText("长期");
    }
    etIDcardNo.setText(IdNo);
    // The camera permission is asked for as soon as the screen opens, and the answer reaches the
    // methods tagged with request code 101.
    requestPermission();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_send_idcard_authentication;
  }


  @OnClick(R.id.btnConfirm)
  public void onClick() {
    // TextUtils.isEmpty treats null and "" alike, so a side that has no uploaded URL blocks the
    // request and shows the scan prompt instead.
    if ((!TextUtils.isEmpty(idFaceNetUrl)) && (!TextUtils.isEmpty(idBackNetUrl))) {
      showProgressDialog();
      RealAuthReq req = new RealAuthReq();
      req.setCustomerId(Common.customer_id);
      req.setIdNo(IdNo);
      req.setName(name);
      // The session id is the current time in milliseconds as text, so two submissions get
      // different ids unless they fall in the same millisecond.
      req.setSessionId(String.valueOf(System.currentTimeMillis()));
      req.setIdType("1");//证件类型

      req.setOperateType("2");
      req.setVerificationCode("");
      req.setAuthenticationType("1");//认证方法
      req.setSource("1");//素材来源
      // The front URL goes in as image 1 and the back URL as image 2.
      req.setIdImg1(idFaceNetUrl);
      req.setIdImg2(idBackNetUrl);
      req.setValidType(validType);//证件有效期
      req.setValidDate(endTime);//限定到哪天
      req.setMobile("");//手机号
      req.setPlatformType("3");
      // The request is wrapped with order type "32" and platform "1" and posted to
      // RealNameAuthentication; the listener below runs when the server answers.
      BaseReqWrapper wrapper = new BaseReqWrapper();
      wrapper.setOrderType("32");
      wrapper.setPlatType("1");
      wrapper.setRequestObject(req);
      NetRequest.getInstance().addRequest(RequestURL.RealNameAuthentication, wrapper, new ResultListener() {
        @Override
        public void onSuccess(int errorCode, String message, Object result) {
          dismissProgressDialog();
          // The local user record is updated before the server review ends. idAuth "01" marks it as
          // under review; the record is saved to the database and then passed to
          // Common.updateUserInfo.
          Common.userInfo.setIdNo(IdNo);
          Common.userInfo.setIdType("0");//添加证件类型参数 0 身份证/暂时都是
          Common.userInfo.setValidType(validType);
          Common.userInfo.setRealName(name);
          Common.userInfo.setValidEndDate(endTime);
          //审核中
          Common.userInfo.setIdAuth("01");
          MyApp.getApplication().getDaoSession().getUserInfoDao().update(Common.userInfo);
          Common.updateUserInfo(SendIdcardAuthenticationActivity.this);
          // The dialog's only button finishes the activity, so the screen stays open until the
          // user acknowledges the pending review.
          AlertDialog.build(SendIdcardAuthenticationActivity.this)
              .setMessage("正在审核中，请耐心等待！")
              .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  finish();
                }
              })
              .show();
          //通知刷新界面
          LocalBroadcastManager.getInstance(SendIdcardAuthenticationActivity.this)
              .sendBroadcast(new Intent("finish"));
        }

        @Override
        public void onFailed(int errorCode, String message, Object result) {
          dismissProgressDialog();
          // Error code 2 shows a dialog offering phone authentication: confirming opens
          // ModifyPhone2Activity with that title and closes this screen, while cancelling only
          // dismisses the dialog. Any other code shows the server message as a toast.
          if (errorCode == 2) {
            NoticeDialogFragment authDialog = NoticeDialogFragment.newInstance("提示",
                message, "手机认证",
                "取消");
            authDialog.setListener(new DialogHelper.DialogCallbackAndNo() {
              @Override
              public void callback() {
                Intent intent = new Intent(SendIdcardAuthenticationActivity.this, ModifyPhone2Activity.class);
                intent.putExtra("title", "手机认证");
                SendIdcardAuthenticationActivity.this.startActivity(intent);
                finish();
              }

              @Override
              public void callbackNo() {

              }
            });
            authDialog.show(getSupportFragmentManager(), "authDialog");
          } else {
            MyTips.makeText(SendIdcardAuthenticationActivity.this, message, Toast.LENGTH_SHORT);
            MyTips.show();
          }
        }
      });
    } else {
      MyTips.makeText(SendIdcardAuthenticationActivity.this, "请扫描身份证", Toast.LENGTH_SHORT);
      MyTips.show();
    }
  }

  /**
   * 点击正面
   */
  @OnClick(R.id.ivIdcardFace)
  public void onFace() {
    currentAciont = 0;
    opencamera();
  }

  /**
   * Builds a chooser with two items. Index 0 takes a picture with the front or back camera screen,
   * chosen by currentAciont, under request 1091; index 1 picks from the album through
   * MyTakePhotoActivity under request 1090. The dialog is not cancelable, so it closes only when
   * an item is chosen.
   */
  private void opencamera() {
    final String[] stringItems = {"拍照", "从相册选择"};
    final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
    dialog.isTitleShow(false);
    dialog.setCancelable(false);
    dialog.setOnOperItemClickL(new OnOperItemClickL() {
      @Override
      public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
          if(currentAciont ==0) {
            Intent intent = new Intent(SendIdcardAuthenticationActivity.this, CameraFrontActivity.class);
            intent.putExtra("action", 1);
            // Both camera screens use request 1091 and return a plain "path" extra;
            // onActivityResult does not need to know which side was shot, because currentAciont
            // still records it.
            startActivityForResult(intent, 1091);
          }else {
            Intent intent = new Intent(SendIdcardAuthenticationActivity.this, CameraBackActivity.class);
            intent.putExtra("action", 1);
            startActivityForResult(intent, 1091);
          }
          dialog.dismiss();
        } else if (position == 1) {
          Intent intent = new Intent(SendIdcardAuthenticationActivity.this, MyTakePhotoActivity.class);
          intent.putExtra("action", 0);
          startActivityForResult(intent, 1090);
          dialog.dismiss();
        }
      }
    });
    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Album results (1090) carry a TImage whose compressed path is uploaded, and camera results
    // (1091) carry the path string. A result other than RESULT_OK uploads nothing, so cancelling
    // leaves that side unchanged.
    if (requestCode==1090) {
      if (resultCode == RESULT_OK) {
        TImage image = (TImage) data.getSerializableExtra("image");
        String headimgSdUrl = image.getCompressPath();
        uploadImg(headimgSdUrl);
      }
    }else if(requestCode == 1091) {
      if (resultCode == RESULT_OK) {
        String headimgSdUrl = data.getStringExtra("path");
        uploadImg(headimgSdUrl);
      }
    }

    // Super is called for every request code, including the two handled above.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Builds an object key and starts uploading the local file at originalPath to the bucket
   * "guanwang-prod".
   */
  private void uploadImg(final String originalPath) {
    Long date = new Date().getTime();
    // The key joins "app/android/", the current time in milliseconds, a random UUID and
    // "guanwang-prod.jpg" with no separators, so each upload gets its own object. It is stored in
    // the static OssConfig.driver, which the runnable below reads.
    OssConfig.driver = "app/android/" + date.toString() + UUID.randomUUID()
                                                              .toString() + "guanwang-prod.jpg";
    // A new OSSClient is built for each upload with OssConfig's credential provider and stored in
    // OssConfig.oss before the put starts.
    handler.post(new Runnable() {
      @Override
      public void run() {
        OssConfig.oss = new OSSClient(SendIdcardAuthenticationActivity.this,
                                      OssConfig.endpoint("https://oss-cn-hangzhou.aliyuncs.com"),
                                      OssConfig.credentialProvider);
        asyncPutObjectFromLocalFile(OssConfig.oss, "guanwang-prod", OssConfig.driver,
                                    originalPath);

      }
    });
  }

  /**
   * Shows the progress dialog, uploads the file at uploadFilePath under testObject in testBucket,
   * and passes the public URL to the handler as message 1005. The dialog is dismissed on both
   * success and failure.
   */
  public void asyncPutObjectFromLocalFile(OSS oss, String testBucket, String testObject,
                                          String uploadFilePath) {
    showProgressDialog();
    PutObjectRequest put = new PutObjectRequest(testBucket, testObject, uploadFilePath);
    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
      @Override
      public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Progress is only logged; for example, 51200 of 204800 bytes appears as "currentSize:
        // 51200 totalSize: 204800".
        MyLogUtil.i("msg",
                    "currentSize: " + currentSize + " totalSize: " + totalSize);
      }
    });
    oss.asyncPutObject(put,
                                           new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                             @Override
                                             public void onSuccess(PutObjectRequest request,
                                                                   PutObjectResult result) {
                                               dismissProgressDialog();
                                               String serverCallbackReturnJson = result
                                                   .getServerCallbackReturnBody();
                                               MyLogUtil.i("msg",
                                                           "-BucketName-" + request
                                                               .getBucketName() +
                                                           "-getObjectKey-" + request
                                                               .getObjectKey());
                                               // The URL is the string OssConfig.endpoint returns
                                               // for the same host, then "/guanwang-prod/", then
                                               // the object key. handleMessage stores it, and
                                               // onClick later sends it to the server.
                                               String url = OssConfig.endpoint("https://oss-cn-hangzhou.aliyuncs.com") + "/" + request
                                                   .getBucketName() + "/" + request
                                                   .getObjectKey();
                                               // The URL goes through the handler, so
                                               // handleMessage, not this callback, updates the
                                               // fields and previews on the handler's thread.
                                               Message message = new Message();
                                               message.what = 1005;
                                               message.obj = url;
                                               handler.sendMessage(message);
                                               MyLogUtil.i("msg",
                                                           serverCallbackReturnJson);
                                             }

                                             @Override
                                             public void onFailure(PutObjectRequest request,
                                                                   ClientException clientExcepion,
                                                                   ServiceException serviceException) {
                                               dismissProgressDialog();
                                               // The toast is shown through runOnUiThread because
                                               // OSS delivers this callback off the main thread. A
                                               // failure leaves that side's stored URL as it was.
                                               runOnUiThread(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                   MyTips.makeText(SendIdcardAuthenticationActivity.this, "图片选择失败",
                                                                   Toast.LENGTH_SHORT);
                                                   MyTips.show();
                                                 }
                                               });
                                               // The client and service exceptions are checked
                                               // separately, since either one, both or neither may
                                               // be present.
                                               if (clientExcepion != null) {
                                                 // 本地异常如网络异常等
                                                 clientExcepion.printStackTrace();
                                               }
                                               if (serviceException != null) {
                                                 // 服务异常
                                                 MyLogUtil.i("msg",
                                                             serviceException.getErrorCode());
                                                 MyLogUtil.i("msg",
                                                             serviceException.getRequestId());
                                                 MyLogUtil.i("msg",
                                                             serviceException.getHostId());
                                                 MyLogUtil.i("msg",
                                                             serviceException.getRawMessage());
                                               }
                                             }
                                           });

  }

  /**
   * 点击反面
   */
  @OnClick(R.id.ivIdcardBack)
  public void onBack() {
    // The back side is marked with 1; see currentAciont.
    currentAciont = 1;
    opencamera();

  }

  /**
   * Opens the screen routed at "/realname/idcardauth" through ARouter, with no extras.
   */
  private void jump() {
    ARouter.getInstance()
           .build("/realname/idcardauth")
           .navigation();

  }

  /**
   * permission
   */
  void requestPermission() {
    // Request code 101 links the answer to getLocationYes and getLocationNo through their
    // @PermissionYes(101) and @PermissionNo(101) tags.
    AndPermission.with(this)
                 .requestCode(101)
                 .permission(Manifest.permission.CAMERA)
                 .send();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Forwards the system result to AndPermission, which calls the method tagged with the matching
    // request code.
    AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  /**
   * Granting needs no action here; the camera screens open only later, from the chooser.
   */
  @PermissionYes(101)
  private void getLocationYes(@NonNull List<String> grantedPermissions) {
  }

  /**
   * Denial only shows a toast, and the chooser can still be opened afterwards.
   */
  @PermissionNo(101)
  private void getLocationNo(@NonNull List<String> deniedPermissions) {
    MyTips.makeText(SendIdcardAuthenticationActivity.this, "拍照权限获取失败", Toast.LENGTH_SHORT);
    MyTips.show();
  }
}

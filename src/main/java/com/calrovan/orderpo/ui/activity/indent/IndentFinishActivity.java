/*
 * Shows the outcome of a trade from a JSON string passed under the "Data" extra, and lets the
 * worker share it through the Umeng social service. Parsed values drive which blocks appear and
 * what each share contains. The share button opens a bottom sheet. Its platform buttons call
 * configureShare with a per-platform flag and then shareTo, which posts through one
 * UMSocialService held by this activity. The Sina and Tencent buttons are routed to this
 * activity's own onClick.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

import waco.calrovan.orderpro.ui.tools.DimenUtil;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;

public class IndentFinishActivity extends BaseActivity implements View.OnClickListener {

    private ImageView weixinButton;//微信分享
    private RelativeLayout returnCashLayout;//返现金额
    private TextView congratulationTv;
    private TextView contentTv;
    private TextView shareFriendsTv;
    private TextView otherRemarkTv;
    private TextView returnCashNumTv;

    /**
     * Holds the raw JSON from the intent. The parsed fields below stay null or 0 when it is empty
     * or fails to parse.
     */
    private String dataJson;
    String shareRemark;
    private String shareUrl;
    private String otherRemark;
    /**
     * Package-private so ActivityLinkListener can read the link when the remark is tapped.
     */
    String otherUrl;
    private String errorDesc;
    private String sharePicUrl;
    private int awardCash;
    /**
     * 0 hides the cash-back block, and optInt also gives 0 when the key is missing. Any other
     * value shows awardCash.
     */
    private int isViewAwardCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indent_finish_page);
        setTitleText("交易结果");
        // A missing extra yields null, which parseArgs treats like an empty string and skips.
        dataJson = getIntent().getStringExtra("Data");
        // parseArgs must run before setupViews, which reads the parsed fields. bindViews must also
        // precede setupViews, which uses the view fields it fills.
        parseArgs(dataJson);
        bindViews();
        setupViews();


    }

    public void bindViews() {
        ((Button) findViewById(R.id.back_btn)).setOnClickListener(new FinishClickListener(this));
        congratulationTv = (TextView) findViewById(R.id.congratulation_tv);
        contentTv = (TextView) findViewById(R.id.indent_content_tv);
        shareFriendsTv = (TextView) findViewById(R.id.share_friends_tv);
        otherRemarkTv = (TextView) findViewById(R.id.indent_otherremark_tv);
        returnCashLayout = (RelativeLayout) findViewById(R.id.return_cash_ry);
        returnCashNumTv = (TextView) findViewById(R.id.return_cash_num_tv);

    }


    public void setupViews() {

        // The service is created here, so configureShare, shareTo and the share sheet listeners
        // work only after setupViews has run.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

        // Without the cash-back block, the remaining texts get fixed margins to fill the space:
        // 98dp above and 65dp below the greeting, and 45dp below the content, each converted to
        // pixels.
        if (isViewAwardCash == 0) {
            returnCashLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams param_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param_top.setMargins(0, DimenUtil.dip2px(activityContext, 98f), 0, DimenUtil.dip2px(activityContext, 65f));
            congratulationTv.setLayoutParams(param_top);

            LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_param.setMargins(0, 0, 0, DimenUtil.dip2px(activityContext, 45f));
            contentTv.setLayoutParams(layout_param);
        } else {
            returnCashLayout.setVisibility(View.VISIBLE);
            // Appending "" turns the int into text. setText with a bare int would look it up as a
            // string resource id instead.
            returnCashNumTv.setText(awardCash + "");
        }

        // An empty ErrorDesc keeps the layout's default content text.
        if (!StringUtils.isEmpty(errorDesc)) {
            contentTv.setText(errorDesc);
        }

        if (!StringUtils.isEmpty(otherRemark)) {

            otherRemarkTv.setText(otherRemark);

        } else {
            // A hidden remark view cannot be tapped, so its link listener below never fires in
            // that case.
            otherRemarkTv.setVisibility(View.GONE);
        }

        shareFriendsTv.setOnClickListener(new ShareClickListener(this));

        otherRemarkTv.setOnClickListener(new ActivityLinkListener(this));
    }


    private void parseArgs(String jsonStr) {
        // optString gives an empty string and optInt gives 0 for a missing key, so absent keys
        // never throw. Only a malformed string reaches the catch, and it leaves every field at its
        // default because the constructor fails before any assignment.
        if (!StringUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jobj = new JSONObject(jsonStr);
                shareRemark = jobj.optString("ShareRemark");
                shareUrl = jobj.optString("ShareUrl");
                // The keys are read exactly as "OrtherRemark" and "OrtherUrl". JSON that spells
                // them any other way leaves both values empty.
                otherRemark = jobj.optString("OrtherRemark");
                otherUrl = jobj.optString("OrtherUrl");
                errorDesc = jobj.optString("ErrorDesc");
                sharePicUrl = jobj.optString("SharePicUrl");
                awardCash = jobj.optInt("AwardCash");
                isViewAwardCash = jobj.optInt("IsViewAwardCash");
                LogUtil.d(className, "--shareremark=" + shareRemark + "  shareurl=" + shareUrl + "  otherremark=" + otherRemark + "  ortherurl = " + otherUrl + "-- congratustr=" + errorDesc + "   sharepicurl=" + sharePicUrl + "   awardcash=" + awardCash);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Package-private because QzoneShareListener calls setAppWebSite on it directly.
     */
    UMSocialService shareService;

    /**
     * Sets the share text, adds QQ support with shareUrl for every flag, and sets the image from
     * sharePicUrl unless the flag is 1. Flag 3 also adds the WeChat platform and flag 2 the WeChat
     * moments platform, each with shareRemark as the title. Flags 4 and 8 stop after the QQ step.
     */
    void configureShare(int flag) {
        String shareSite = shareUrl;
        shareService.setShareContent(shareRemark);

        if (flag != 1) {
            shareService.setShareMedia(new UMImage(activityContext, sharePicUrl));
        }
        //支持QQ平台
        shareService.getConfig().supportQQPlatform((Activity) activityContext, shareSite);
        if (flag == 3) {
            shareService.setShareContent(shareRemark);
            shareService.getConfig().supportWXPlatform(activityContext, "YOUR_WECHAT_APP_ID", shareSite).setWXTitle(shareRemark);

        }
        if (flag == 2) {
            shareService.getConfig().supportWXCirclePlatform(activityContext, "YOUR_WECHAT_APP_ID", shareSite).setCircleTitle(shareRemark);
        }

    }

    /**
     * Builds and shows a bottom sheet of share buttons and returns the dialog, which is already
     * visible. Each button gets its own listener, except Sina and Tencent, which use this
     * activity.
     */
    public Dialog showShareDialog(final Context context) {
        // The picture URL is captured now and handed to QzoneShareListener, which passes it to
        // setAppWebSite for QZONE.
        final String picUrl = sharePicUrl;
        Dialog shareDialog = new Dialog(context, R.style.Imagedialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ry = (LinearLayout) inflater.inflate(R.layout.share_alert, null);
        // A minimum width far above any screen's width makes the sheet fill the dialog's width.
        ry.setMinimumWidth(10000);


        weixinButton = (ImageView) ry.findViewById(R.id.weixin_bt);
        weixinButton.setOnClickListener(new WeixinShareListener(this));
        ImageView weixinCircleButton = (ImageView) ry.findViewById(R.id.friend);
        weixinCircleButton.setOnClickListener(new WeixinCircleShareListener(this));

        // 跳转QQ分享
        ImageView qqButton = (ImageView) ry.findViewById(R.id.qq);
        qqButton.setOnClickListener(new QqShareListener(this, context));
        // 跳转Qzone分享
        ImageView qzoneButton = (ImageView) ry.findViewById(R.id.kong);
        qzoneButton.setOnClickListener(new QzoneShareListener(this, picUrl, context));
        // 跳转新浪分享
        ImageView sinaButton = (ImageView) ry.findViewById(R.id.sina);
        sinaButton.setOnClickListener(this);
        // 跳转腾讯微博分享
        ImageView tencentButton = (ImageView) ry.findViewById(R.id.tencent);
        tencentButton.setOnClickListener(this);
        //短信分享
        ImageView shareSmsButton = (ImageView) ry.findViewById(R.id.sms);
        shareSmsButton.setOnClickListener(new ShareSmsClickListener(this));
        //隐藏站内分享按钮及其标题
        ImageView cityShareButton = (ImageView) ry.findViewById(R.id.calrovan_share);
        // The in-app share button and its caption are hidden on this screen.
        cityShareButton.setVisibility(View.GONE);
        TextView cityShareTv = (TextView) ry.findViewById(R.id.cityshare_title);
        cityShareTv.setVisibility(View.GONE);

        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity together with the sheet animation makes the dialog slide up from the
        // bottom edge. A touch outside the sheet cancels it.
        wl.gravity = Gravity.BOTTOM;
        shareDialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.DataSheetAnimation);
        shareDialog.setContentView(ry);
        window.setAttributes(wl);
        shareDialog.show();


        return shareDialog;

    }

    public void shareTo(SHARE_MEDIA platform) {
        // Posts whatever content shareService holds at this moment, so a configureShare call must
        // come first. ShareResultListener receives the outcome.
        shareService.postShare(activityContext, platform, new ShareResultListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the Sina and Tencent buttons arrive here, and any other id is ignored. Their
        // content was set by configureShare(8) before the sheet opened.
        switch (v.getId()) {
            case R.id.sina: {
                shareTo(SHARE_MEDIA.SINA);
                break;
            }
            case R.id.tencent: {
                shareTo(SHARE_MEDIA.TENCENT);
                break;
            }


        }
    }


}

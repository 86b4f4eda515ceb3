/*
 * Shows one order to the seller and lets them accept it with a table note, reject it with a
 * reason, or verify the buyer's consume code once the device has been located. onCreate reads the
 * order id and remote config strings, and setupViews looks up the views and builds an optional
 * styled banner. onResume reloads the order through ProductOrderDetailFetcher, and bindIndent
 * fills the views from an OrderDetail. For the consume code, a button sets scanMode and
 * startLocate runs a five-second countdown and an AMap location request. onLocationChanged records
 * the coordinates and calls onLocateDone, which opens the scanner, posts msgDirectConsume to
 * uiHandler or offers a relocation dialog; consumeIndent then sends the code with those
 * coordinates.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.DelayTimeBean;
import com.calrovan.orderpro.bean.OrderDetail;
import com.calrovan.orderpro.bean.ProductDetail;
import com.calrovan.orderpro.bean.ProductEvaluation;
import com.calrovan.orderpro.request.ConsumeCodeFetcher;
import com.calrovan.orderpro.request.DelayTimeFetcher;
import com.calrovan.orderpro.request.ProductOrderDetailFetcher;
import com.calrovan.orderpro.request.RejectOrderFetcher;
import com.calrovan.orderpro.request.ReservationTableFetcher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import waco.calrovan.android.data.OrderproApplication;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.ClickGuard;
import waco.calrovan.orderpro.ui.tools.DimenUtil;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.SimpleStarRatingHelper;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;
import waco.calrovan.orderpro.ui.tools.location.LocationHelper;

/**
 * 订单详情显示页面
 */
public class IndentDetailActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
	public final String logTag = "IndentDetailActivity";
	public int indentMode = 0;
	/***定位是否成功*/
	public boolean locateSuccess = false;
	/**使用消费码扫码或者直接输入*/
	public int scanMode = 100;
	TextView indentIdView;//订单编号
	TextView peopleNumView;// 人数
	TextView reservedTableView;// 预约桌数
	TextView expectedToShopView;// 预计到店时间
	TextView actualToShopView;// 实际到店时间
	TextView productNameView;
	LinearLayout orderDetailList;
	TextView evaluationView;
	TextView compensatePriceDiffView; //需要已补差价
	TextView productAmountView;
	TextView delayShopTitleView;// 延店申请：
	RelativeLayout adBannerLayout;
	TextView adBodyView;
	RelativeLayout guidePicLayout;
	ImageView guidePicView;
	Button guidePicButton;
	Button chatBuyerButton;
	ImageLoader imageLoader;
	public String indentStatusText;
	public String consumeCodeText;
	public String rejectReasonText;
	/** Table text of the last accept, shown once the server confirms it. */
	String reservedTableText;
	/** Result for the opener: 17 once the order changed here, so the list reloads. */
	int backResultCode;
	/** IsClose of the last consume answer: 0 opens the finish screen. */
	int consumeCloseFlag;
	/** The last consume answer, handed to the finish screen. */
	String consumeResponse;
	String evaInfo;
	String adContent;
	String[] adContentParts;
	String adColor;
	String[] adColorParts;
	String adOpen;
	String adTextStyle;
	String[] adTextStyleParts;
	String locateFailText;
	String indentActivityText;
	String indentSuccActivity;
	String adUrl;
	/**
	 * Both are set to 0 by startLocate and filled by onLocationChanged; consumeIndent sends
	 * whatever values they hold, so they stay 0,0 until a fix arrives.
	 */
	public double latitude;
	public double longitude;
	public OrderDetail orderDetail;
	/**
	 * onActivityResult writes StateName into this bean for result codes 20 and 21, so it must be
	 * non-null by the time either code can arrive.
	 */
	DelayTimeBean delayTimeBean;
	EditText consumeCodeEdit;
	RelativeLayout delayShopLayout;
	/**
	 * Last fix passed to onLocationChanged, possibly null.
	 */
	private AMapLocation aMapLocation;
	/**
	 * Message codes posted to uiHandler when locating times out and for direct consume-code entry.
	 */
	public final int msgLocateTimeout = 16;
	public final int msgDirectConsume = 17;
	TextView delayStateView;
	LinearLayout confirmIndentLayout;
	RelativeLayout consumeCodeLayout;
	Button acceptIndentButton;
	Button disacceptIndentButton;
	Button consumeCodeScanButton;
	Button consumeCodeDirectButton;
	TextView oriPriceView;// 商品原价
	TextView prePriceView;// 商品优惠价
	TextView depositPriceView;
	RelativeLayout depositStateLayout;
	ImageView buyerPhotoView;
	TextView buyerNameView;
	TextView buyerTelView;
	Button contactByTelButton;
	TextView indentAddTimeView;// 下单时间
	boolean locating = false;
	/**
	 * Stays -1 when the intent has no ProductOrderID extra; onResume then shows a toast instead of
	 * loading.
	 */
	int orderId = -1;
	/**
	 * 定位超时定时器
	 */
	Timer locateTimer;
	/**
	 * Message codes of the server answers, posted to uiHandler.
	 */
	final int msgDetailLoaded = 1000;
	final int msgDelayLoaded = 1001;
	final int msgAccepted = 1002;
	final int msgConsumed = 1003;
	final int msgRejected = 1004;
	/**
	 * Receives the msg codes above; each fetcher's result handler and the direct-entry path post
	 * to it, so the handling runs on the main thread.
	 */
	Handler uiHandler = new IndentDetailHandler(this);
	LocationHelper locationHelper = new LocationHelper();

	int locateCount;
	/**
	 * Set to 5 by startLocateTimer each time a locate starts, before CountdownTask first runs.
	 */
	int remainingSeconds = 0;
	public boolean locateTimeout = false;
	String extraText;
	private TextView weiyueView;
	private TextView compensatePriceDiffSubView;
	private TextView totalPriceView;
	private TextView peopleNumSubView;
	private TextView finishInfoView;
	private View closeLayout;
	private View competeLayout;
	private ImageView topLineView;
	private View moreMessageView;
	View orderLayout;
	ImageView moreImageView;
	private TextView leftTextView;
	private TextView closeSeasonView;
	View detailLayout;
	private TextView addBold1View;
	private TextView addBold2View;
	private TextView addBold3View;
	private TextView leftView;
	private TextView yuanView;
	private TextView actualToShopSubView;
	private TextView consumeCodeView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indent_detail_newpage);
		setTitleText("订单详情");
		// Read before any load; onResume uses it on every resume.
		orderId = getIntent().getIntExtra("ProductOrderID", -1);
		indentMode = 0;
		// Both stored ints are reset to 0 each time this screen is created.
		PreferenceHelper.saveInt(activityContext, "key_productorderid", 0);
		PreferenceHelper.saveInt(activityContext, "key_yds_prac_ds", 0);
		// 读取友盟在线配置参数
		MobclickAgent.updateOnlineConfig(activityContext);
		// Read before setupViews, because the banner's visibility, text, colors, sizes and click
		// target, and the locate-failure dialog text, all come from these values.
		adOpen = MobclickAgent.getConfigParams(activityContext,"Indent_detail_AD_open");
		adContent = MobclickAgent.getConfigParams(activityContext,"indent_detail_AD_content");
		adColor = MobclickAgent.getConfigParams(activityContext,"indent_detail_AD_color");
		adTextStyle = MobclickAgent.getConfigParams(activityContext,"indent_detail_AD_textstyle");
		locateFailText = MobclickAgent.getConfigParams(activityContext,"Indent_detail_locfail");
		indentSuccActivity = MobclickAgent.getConfigParams(activityContext,"Indent_succ_activity");
		adUrl=MobclickAgent.getConfigParams(activityContext,"indent_detail_AD_url");
		// Views must be looked up here, before onResume's first load, so that bindIndent and the
		// click handlers find non-null fields.
		setupViews();
		initEvaluation();
	}
	/**
	 * The evaluation comes as a JSON string in the EvaInfo extra rather than from the detail
	 * request.
	 */
	private void initEvaluation() {
		RelativeLayout evaRelativeLayout=(RelativeLayout)findViewById(R.id.eva_rly);
		TextView evaTextView=(TextView)findViewById(R.id.eva_word_tv);
		evaInfo = getIntent().getStringExtra("EvaInfo");
		// A non-empty string shows the section even when parsing returns null; the section then
		// keeps its layout text and gets no click listener.
		if (!StringUtils.isEmpty(evaInfo)) {
			evaRelativeLayout.setVisibility(View.VISIBLE);
			ProductEvaluation evaluation=ProductEvaluation.parseJson(evaInfo);
			if (evaluation!=null) {
				evaTextView.setText(evaluation.evaluationContent);
				evaRelativeLayout.setOnClickListener(new EvaluationOpenListener(this, evaluation));
			}
		}
	}
	public void setupViews() {
		((Button) findViewById(R.id.back_btn)).setOnClickListener(new IndentDetailBackListener(this));
		adBannerLayout=(RelativeLayout)findViewById(R.id.indentdetail_ad_banner_ly);
		adBodyView=(TextView)findViewById(R.id.ad_body_tv);
		// The banner config is split on ";;". It shows only with at least 4 content parts, 4 colors
		// and 5 text-style parts; content keeps its empty parts, so "a;;b;;;;" gives 4.
		if ("open".equals(adOpen) && adContent.split(";;", -1).length >= 4 && adColor.split(";;").length >= 4
				&& adTextStyle.split(";;").length >= 5) {
			adBannerLayout.setVisibility(View.VISIBLE);
			SpannableStringBuilder style = new SpannableStringBuilder();
			// The -1 limit keeps trailing empty parts, so indices 0 to 3 exist whenever the check
			// above passed.
			adContentParts=adContent.split(";;", -1);
			adColorParts=adColor.split(";;");
			adTextStyleParts=adTextStyle.split(";;");
			LogUtil.d(logTag, "---nadbody="+adContent+"--size="+adContentParts.length);
			// Empty parts become one space so every segment has length at least 1 and each span
			// covers text.
			if (StringUtils.isEmpty(adContentParts[0])) {
				adContentParts[0]=" ";
			}
			if (StringUtils.isEmpty(adContentParts[1])) {
				adContentParts[1]=" ";
			}
			if (StringUtils.isEmpty(adContentParts[2])) {
				adContentParts[2]=" ";
			}
			if (StringUtils.isEmpty(adContentParts[3])) {
				adContentParts[3]=" ";
			}
			// Segment ends are cumulative lengths; content "ab;;;;c;;d" gives parts "ab", " ",
			// "c", "d" and ends 2, 3, 4, 5, so the spans cover 0-2, 2-3, 3-4 and 4-5.
			style.append(adContentParts[0]);
			int firstLength=style.length();
			style.append(adContentParts[1]);
			int secondLength=style.length();
			style.append(adContentParts[2]);
			int thirdLength=style.length();
			style.append(adContentParts[3]);
			int lastLength=style.length();
			// Colors 0 to 3 map one to one onto the segments; extra color parts are ignored, and
			// Color.parseColor throws IllegalArgumentException for a value it cannot parse.
			style.setSpan(new ForegroundColorSpan(Color.parseColor(adColorParts[0])), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.parseColor(adColorParts[1])), firstLength, secondLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.parseColor(adColorParts[2])), secondLength, thirdLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.parseColor(adColorParts[3])), thirdLength, lastLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Text-style parts 1 to 4 are integer sizes for segments 0 to 3, passed through
			// DimenUtil.dip2px. A non-numeric part throws NumberFormatException.
			style.setSpan(new AbsoluteSizeSpan(DimenUtil.dip2px(activityContext, Integer.valueOf(adTextStyleParts[1])))  , 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			style.setSpan(new AbsoluteSizeSpan(DimenUtil.dip2px(activityContext, Integer.valueOf(adTextStyleParts[2])))  , firstLength, secondLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			style.setSpan(new AbsoluteSizeSpan(DimenUtil.dip2px(activityContext, Integer.valueOf(adTextStyleParts[3])))  , secondLength, thirdLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			style.setSpan(new AbsoluteSizeSpan(DimenUtil.dip2px(activityContext, Integer.valueOf(adTextStyleParts[4])))  , thirdLength, lastLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 

			// Any non-empty text-style part 0 turns on bold, over the whole third segment.
			if (!StringUtils.isEmpty(adTextStyleParts[0])) {
				StyleSpan bold=new StyleSpan(android.graphics.Typeface.BOLD);		
				style.setSpan(bold, secondLength, thirdLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			adBodyView.setText(style);
		}else {
			adBannerLayout.setVisibility(View.GONE);
		}
		// The click target depends only on the URL, so it is attached even when the banner itself
		// stays hidden.
		if (!StringUtils.isEmpty(adUrl)) {
			adBannerLayout.setOnClickListener(new ActivityWebListener(this));
		}
		imageLoader = ImageLoader.getInstance();
		delayShopLayout = (RelativeLayout) findViewById(R.id.apply_delay_shop_ly);
		delayStateView = (TextView) findViewById(R.id.apply_delay_state_tv);
		delayShopTitleView = (TextView) findViewById(R.id.delay_shop_title_tv);
		confirmIndentLayout = (LinearLayout) findViewById(R.id.confirm_indent_ly);
		consumeCodeLayout = (RelativeLayout) findViewById(R.id.consumecode_ly);
		consumeCodeView= (TextView) findViewById(R.id.consumercode);
		acceptIndentButton = (Button) findViewById(R.id.accept_indent_btn);
		disacceptIndentButton = (Button) findViewById(R.id.disaccept_indent_btn);
		consumeCodeScanButton = (Button) findViewById(R.id.consumecode_scan_btn);
		consumeCodeDirectButton = (Button) findViewById(R.id.consumecode_direct_btn);
		oriPriceView = (TextView) findViewById(R.id.ori_price_tv);
		compensatePriceDiffView = (TextView) findViewById(R.id.compenstate_price_diff_tv);
		compensatePriceDiffSubView= (TextView) findViewById(R.id.compenstate_price_diff_tvs);
		prePriceView = (TextView) findViewById(R.id.pre_price_tv);
		depositPriceView = (TextView) findViewById(R.id.deposite_price_tv);
		depositStateLayout = (RelativeLayout) findViewById(R.id.deposit_state_ly);
		closeLayout=findViewById(R.id.close_ly);
		moreMessageView=findViewById(R.id.moremessage);
		competeLayout=findViewById(R.id.compete_ly);
		detailLayout=findViewById(R.id.detailly);
		orderLayout=findViewById(R.id.orderly);
		orderLayout.setOnClickListener(new DetailToggleListener(this));
		buyerPhotoView = (ImageView) findViewById(R.id.buyer_photo_iv);
		buyerNameView = (TextView) findViewById(R.id.buyer_name_tv);
		leftView=(TextView)findViewById(R.id.leftview);
		buyerTelView = (TextView) findViewById(R.id.buyer_tel_tv);
		contactByTelButton = (Button) findViewById(R.id.contact_by_tel_btn);
		indentAddTimeView = (TextView) findViewById(R.id.indent_add_time_tv);
		indentIdView = (TextView) findViewById(R.id.indent_id_tv);
		peopleNumView = (TextView) findViewById(R.id.people_num_tv);
		peopleNumSubView= (TextView) findViewById(R.id.people_num_tvs);
		reservedTableView = (TextView) findViewById(R.id.reserved_table_tv);
		expectedToShopView = (TextView) findViewById(R.id.expected_to_shop_tv);
		actualToShopView = (TextView) findViewById(R.id.actual_to_shop_tv);
		actualToShopSubView= (TextView) findViewById(R.id.actual_to_shop_tvs);
		productNameView = (TextView) findViewById(R.id.product_name_tv);
		orderDetailList = (LinearLayout) findViewById(R.id.order_detail_list);
		evaluationView = (TextView) findViewById(R.id.evaluation_tv);
		productAmountView = (TextView) findViewById(R.id.product_amount_tv);
		totalPriceView  = (TextView) findViewById(R.id.total_price);
		weiyueView =(TextView) findViewById(R.id.weiyue);
		finishInfoView=(TextView)findViewById(R.id.finish_info_tv);
		addBold1View=(TextView)findViewById(R.id.addbold1);
		addBold2View=(TextView)findViewById(R.id.addbold2);
		addBold3View=(TextView)findViewById(R.id.addbold3);
		yuanView=(TextView) findViewById(R.id.yuan);
		setBold(addBold1View);
		setBold(yuanView);
		setBold(leftView);
		setBold(addBold2View);
		setBold(addBold3View);
		leftTextView=(TextView) findViewById(R.id.lefttext);
		guidePicLayout = (RelativeLayout) findViewById(R.id.guide_pic_ly);
		guidePicView = (ImageView) findViewById(R.id.guide_pic_iv);
		topLineView=(ImageView) findViewById(R.id.topline);
		moreImageView=(ImageView) findViewById(R.id.moreimageView);
		closeSeasonView=(TextView) findViewById(R.id.closeseaon);
		guidePicButton = (Button) findViewById(R.id.guide_pic_btn);
		chatBuyerButton = (Button) findViewById(R.id.chat_buyer_btn);
		acceptIndentButton.setOnClickListener(this);
		disacceptIndentButton.setOnClickListener(this);
		consumeCodeScanButton.setOnClickListener(this);
		consumeCodeDirectButton.setOnClickListener(this);
		TextView complainButton = (TextView) findViewById(R.id.complain_btn);
		// The complaint entry is a TextView drawn underlined like a link, and routed through
		// onClick like the buttons.
		complainButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		complainButton.getPaint().setAntiAlias(true);// 抗锯齿
		complainButton.setOnClickListener(this);
	}
	/**
	 * Fake bold is drawn by the paint, so it works with whatever typeface the view already has.
	 */
	void setBold(TextView view)
	{
		view.getPaint().setFakeBoldText(true);

	}
	/**
	 * A null detail changes nothing. Fields set by one call are not reset by the next, so a view
	 * made visible earlier stays visible after a reload.
	 */
	public void bindIndent(OrderDetail detailInfo) {
		if (detailInfo != null) {
			LinearLayout ratingLayout = (LinearLayout) findViewById(R.id.rating_ly);
			int levelType = detailInfo.buyerLevelType;
			int level = detailInfo.buyerLevel;
			// Only the pair 0,0 shows the no-level text; any other pair clears the line and relies
			// on the icons below.
			if (levelType == 0 && level == 0) {
				buyerTelView.setText("等级：暂无等级");
			} else {
				buyerTelView.setText("");
			}
			// levelType picks the icon: 1 diamond, 2 crown, 3 gold crown, and any other value, 0
			// included, the loyalty star, with level giving how many are drawn.
			if (levelType == 1) {
				// 用户等级
				SimpleStarRatingHelper.fillStarImages(activityContext, ratingLayout, R.drawable.diamond_icon, level);
			} else if (levelType == 2) {
				SimpleStarRatingHelper.fillStarImages(activityContext, ratingLayout, R.drawable.crown_icon, level);
			} else if (levelType ==3) {
				SimpleStarRatingHelper.fillStarImages(activityContext, ratingLayout, R.drawable.g_crown_icon,level);
			}else {
				SimpleStarRatingHelper.fillStarImages(activityContext, ratingLayout, R.drawable.loyal_star_icon,level);
			}
			moreMessageView.setOnClickListener(new HelpClickListener(this));
			actualToShopView.setText(TimeUtils.formatTimestamp(detailInfo.expectedTime));
			if (!StringUtils.isEmpty(detailInfo.depositFate)) {
				depositStateLayout.setVisibility(View.VISIBLE);
				((TextView) (findViewById(R.id.deposit_state_tv))).setText(detailInfo.depositFate);
			}
			// isOrders == 1, an order waiting for the seller's answer, takes precedence over every
			// stateName branch below it.
			if (detailInfo.isOrders ==1) {
				if (!StringUtils.isEmpty(detailInfo.creditDesc)) {
					weiyueView.setText(detailInfo.creditDesc);
				}
				confirmIndentLayout.setVisibility(View.VISIBLE);
			}else if("交易关闭".equals(detailInfo.stateName))
			{   
				closeLayout.setVisibility(View.VISIBLE);
				topLineView.setVisibility(View.GONE);
				closeSeasonView.setText(detailInfo.stateDesc);
			}else if("交易完成".equals(detailInfo.stateName))
			{
				actualToShopSubView.setText(TimeUtils.formatTimestamp(detailInfo.actualTime));
				competeLayout.setVisibility(View.VISIBLE);
				topLineView.setVisibility(View.GONE);
				consumeCodeView.setText(new StringBuilder().append(detailInfo.consumerCode).toString());
				reservedTableView.setText(detailInfo.reservationTable);
				finishInfoView.setText(detailInfo.stateDesc);
			}else if(!"卖家已确认".equals(detailInfo.stateName)&&"R".equals(detailInfo.state))
			{
				reservedTableView.setText(detailInfo.reservationTable);
			}

			// Only the exact string "Y" shows the consume-code area.
			if (detailInfo.canConsume.equals("Y")) {
				consumeCodeLayout.setVisibility(View.VISIBLE);
			} else {
				consumeCodeLayout.setVisibility(View.GONE);
			}
			// Any non-empty table is shown whatever state branch ran above.
			if (!StringUtils.isEmpty(detailInfo.reservationTable)) {
				reservedTableView.setText(detailInfo.reservationTable);
			}

			oriPriceView.setText("￥" + detailInfo.originalPrice);
			// setFlags replaces every paint flag with strike-through plus anti-aliasing, marking
			// the original price as crossed out.
			oriPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			prePriceView.setText("￥" + detailInfo.preferentialPrice + "/");
			depositPriceView.setText("￥" + detailInfo.payDepositPrice);
			setBold(leftTextView);
			if (detailInfo.payDepositPrice==0) {
				leftTextView.setText("未付订金");
			}else {
				leftTextView.setText("已付订金: "+ detailInfo.payDepositPrice+"元");
			}
			// The remaining amount is unit price times amount minus the deposit: price 30, amount
			// 2 and deposit 10 give 30×2−10 = 50.
			compensatePriceDiffView.setText("￥"+(detailInfo.preferentialPrice*detailInfo.amount-detailInfo.payDepositPrice));
			setBold(totalPriceView);
			// With the same numbers this shows a total of 60 and a paid deposit of 10.
			totalPriceView.setText("总价: " +detailInfo.preferentialPrice*detailInfo.amount+"元  已付订金: " +detailInfo.payDepositPrice+"元");
			compensatePriceDiffSubView.setText(new StringBuilder().append(detailInfo.preferentialPrice*detailInfo.amount-detailInfo.payDepositPrice).toString());
			// An empty URL shows the bundled default head; otherwise ImageLoader loads the picture
			// with the inherited displayOptions.
			if (StringUtils.isEmpty(detailInfo.customerPicUrl)) {
				buyerPhotoView.setBackgroundDrawable(getResources().getDrawable(R.drawable.defaulthead));
			} else {
				imageLoader.displayImage(detailInfo.customerPicUrl, buyerPhotoView, displayOptions);
			}
			buyerPhotoView.setOnClickListener(new BuyerPhotoClickListener(this));
			setBold(expectedToShopView);
			setBold(peopleNumView);
			buyerNameView.setText(detailInfo.customerName);
			indentAddTimeView.setText(TimeUtils.formatTimestamp(detailInfo.addDate));

			indentIdView.setText(new StringBuilder().append(detailInfo.orderId).toString());
			peopleNumView.setText("人数:" + detailInfo.peopleNum );
			peopleNumSubView.setText(detailInfo.peopleNum );
			
			expectedToShopView.setText("预计到店: " + TimeUtils.formatTimestamp(detailInfo.expectedTime));
			productNameView.setText(detailInfo.productName);
			productAmountView.setText("数量: " + detailInfo.amount+"份");
			// detailList must be non-null, because addOrderDetails calls size() on it directly.
			addOrderDetails(orderDetailList,detailInfo.detailList);
			delayShopLayout.setOnClickListener(new ApplyOrEvaluateListener(this));
			String[] items = { "取消", "确定" };
			contactByTelButton.setOnClickListener(new ContactByTelClickListener(this, detailInfo));
			chatBuyerButton.setOnClickListener(new ChatClickListener(this, detailInfo));
			guidePicButton.setOnClickListener(new FirstConfirmHintListener(this));
			// The guide shows until FirstConfirmHintListener stores that it was seen.
			if (detailInfo.isOrders == 1 && PreferenceHelper.getBoolean(activityContext, "is_first_confirm_table", true)
					|| "卖家已确认".equals(detailInfo.stateName) && PreferenceHelper.getBoolean(activityContext, "is_first_consumercode", true)) {
				// With && binding before ||, this shows the accept guide for orders awaiting
				// confirmation or the consume-code guide for confirmed ones, each until its stored
				// flag turns false.
				guidePicLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The field keeps the EditText so that ConsumeCodeClickListener and the handler can read the
	 * typed code; number input limits the keyboard to digits.
	 */
	public void showConsumeCodeDialog() {
		consumeCodeEdit = new EditText(this);
		consumeCodeEdit.setHint("请输入客户消费码");
		consumeCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		new AlertDialog.Builder(this).setIcon(null).setTitle("输入消费码：")
		.setView(consumeCodeEdit).setPositiveButton("确定", new ConsumeCodeClickListener(this))
		.setNegativeButton("取消", null).show();
		// Posted after show(), so message 21 reaches uiHandler 300 ms after the dialog is already
		// on screen.
		uiHandler.sendEmptyMessageDelayed(21, 300);
	}
	/**
	 * The local EditText is passed to RefuseReasonClickListener, which is the only holder that can
	 * read the typed reason.
	 */
	public void showRejectDialog() {
		EditText et = new EditText(this);
		new AlertDialog.Builder(this).setTitle("请输入拒绝原因！").setIcon(null).setView(et)
		.setPositiveButton("确定", new RefuseReasonClickListener(this, et)).setNegativeButton("取消", null)
		.show();
	}
	/**
	 * Replaces the rows of an earlier load with one row per product. The list must be non-null,
	 * and an empty list leaves the detail section's visibility as it was.
	 */
	private void addOrderDetails(LinearLayout layout,List<ProductDetail> list)
	{
		layout.removeAllViews();
		int listsize=list.size();
		ProductDetail detail;
		View orderDetailView;
		TextView productName;
		TextView productNum;
		ImageView productDivider;
		ImageView productLastDivider;
		// The section is made visible only for a non-empty list and is never hidden here.
		if (listsize>0) {
			detailLayout.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < listsize; i++) {
			detail=list.get(i);
			orderDetailView=View.inflate(activityContext, R.layout.order_detail_item, null);
			productName=(TextView) orderDetailView.findViewById(R.id.name);
			productNum=(TextView) orderDetailView.findViewById(R.id.num);
			productDivider=(ImageView) orderDetailView.findViewById(R.id.product_list_divider_iv);
			productName.setText(detail.name);
			productNum.setText(detail.quantity);
			// The last row swaps its regular divider for the closing one, so the list ends with a
			// different line than the ones between rows.
			if (i==listsize-1) {
				productLastDivider=(ImageView) orderDetailView.findViewById(R.id.product_list_last_divider_iv);
				productLastDivider.setVisibility(View.VISIBLE);
				productDivider.setVisibility(View.GONE);
			}
			layout.addView(orderDetailView);
		}
	}

	/**
	 * A progress dialog is shown before the request; the result is handed to
	 * DetailResultHandler.
	 */
	void loadIndent(int orderId) {
		ProgressDialogUtils.showProgress(activityContext, null);
		ProductOrderDetailFetcher fetcher = new ProductOrderDetailFetcher();
		fetcher.setOrderId(orderId);
		fetcher.request(new DetailResultHandler(this, fetcher));
	}

	/**
	 * Runs without a progress dialog; the answer goes to DelayStatusHandler.
	 */
	final void loadIndentStatus(int orderId) {
		DelayTimeFetcher fetcher = new DelayTimeFetcher();
		fetcher.setOrderId(orderId);
		fetcher.request(new DelayStatusHandler(this, fetcher));
	}
	/**
	 * The table text is sent exactly as typed and may be empty.
	 */
	void confirmIndent(int orderID, String reservedTablestring) {
		ReservationTableFetcher fetcher = new ReservationTableFetcher();
		fetcher.setReservationParams(orderID, reservedTablestring);
		fetcher.request(new AcceptResultHandler(this, fetcher));
	}

	/**
	 * The coordinates are whatever startLocate and onLocationChanged last left in the fields.
	 */
	final void consumeIndent(int orderId, String consumerCode) {
		ProgressDialogUtils.showProgress(activityContext, null);
		ConsumeCodeFetcher fetcher = new ConsumeCodeFetcher();
		fetcher.setConsumeParams(orderId, consumerCode, latitude, longitude);
		fetcher.request(new VerifyCodeResultHandler(this, fetcher));
	}

	/**
	 * The answer goes to RejectResultHandler; no progress dialog is shown.
	 */
	final void rejectIndent(int orderId, String rejectReason) {
		RejectOrderFetcher fetcher = new RejectOrderFetcher();
		fetcher.setRejectParams(orderId, rejectReason);
		fetcher.request(new RejectResultHandler(this, fetcher));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.d(logTag, "---------agr1=" + resultCode);
		if (resultCode == 20) {
			delayStateView.setText("通过");
			delayTimeBean.StateName = "通过";
		} else if (resultCode == 21) {
			delayStateView.setText("未通过");
			delayTimeBean.StateName = "未通过";
		} else if (resultCode == 19) {
			ToastUtils.makeToast(activityContext, "消费码错误，请再次输入。", 1).show();
		} else if (resultCode == 18) {
			// For 18 the intent data must be non-null and hold the ConsumerCode extra.
			String consumerCode = data.getStringExtra("ConsumerCode");
			consumeIndent(orderId, consumerCode);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.disaccept_indent_btn:
			showRejectDialog();
			break;
		case R.id.accept_indent_btn:
			// ArrangementClickListener gets the EditText so that it can read the table note when
			// the seller confirms.
			final EditText et=new EditText(this);
			new AlertDialog.Builder(this).setTitle("接单后，记得给买家预留座位").setMessage("建议填写安排位置的桌号或者包间，不填默认为‘现场安排’").setIcon(null).setView(et)
			.setPositiveButton("确认接单", new ArrangementClickListener(this, et))
			.setNegativeButton("取消", null).show();
			break;
		case R.id.complain_btn:
			intent = new Intent(activityContext, ComplainActivity.class);
			intent.putExtra("OrderID", orderId);
			startActivity(intent);
			break;
		case R.id.consumecode_scan_btn:
			// Blocks a second tap from starting a second locate and a second countdown timer while
			// one is running.
			if (ClickGuard.isFastClick()) {
				LogUtil.d(logTag, "--点击过快");
				return;
			}
			// Set before startLocate because onLocateDone reads it to choose between scanning and
			// typing.
			scanMode = 0;
			startLocate();
			break;
		case R.id.consumecode_direct_btn:
			if (ClickGuard.isFastClick()) {
				LogUtil.d(logTag, "--点击过快");
				return;
			}
			scanMode = 1;
			startLocate();
			break;
		default:
			break;
		}

	}

	/**
	 * Coordinates are cleared first so that a fix from an earlier attempt is never sent with a new
	 * code; the progress dialog stays up until onLocateDone dismisses it.
	 */
	final void startLocate() {
		ProgressDialogUtils.showProgress(activityContext, null);
		latitude = 0;
		longitude = 0;
		startLocateTimer();
		locationHelper.startLocation(activityContext,this);
	}

	public void onLocateDone() {
		// Stops further CountdownTask runs; locateTimer is only assigned in startLocateTimer, so
		// this expects startLocate to have run first.
		locateTimer.cancel();
		ProgressDialogUtils.dismissProgress();
		if (locateSuccess) {
			if (scanMode == 0) {
				// Scanner results come back through onActivityResult, code 18 with the scanned
				// code.
				startActivityForResult(new Intent(activityContext, CaptureActivity.class), 111);
			} else if (scanMode == 1) {
				// uiHandler handles direct entry on the main thread.
				uiHandler.sendEmptyMessage(msgDirectConsume);
			}
		} else {
			ToastUtils.showToast(activityContext, "定位失败!", "l");
			showLocateFail();
		}
	}

	public  void showLocateFail() {
		// The relocate and scan choices each get a listener bound to this activity; the message
		// comes from remote config.
		AlertDialogUtil.showRelocDialog(activityContext, locateFailText, "提示", new RelocateClickListener(this), new ScanClickListener(this));
	}

	public  void showTradeDone() {
		// CloseClickListener is the only action offered.
		AlertDialogUtil.showSingleButtonDialog(activityContext, "交易完成", "", new CloseClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (orderId != -1) {
			// Each resume reloads, so changes made elsewhere to the order show up here.
			loadIndent(orderId);
		} else {
			ToastUtils.makeToast(activityContext, "订单不存在", Toast.LENGTH_SHORT).show();
		}
	}

	// 5 秒倒计时，每秒执行一次
	private void startLocateTimer() {
		// The task first runs immediately, then every 1000 ms on the Timer's own background
		// thread, with remainingSeconds starting at 5.
		remainingSeconds = 5;
		// A new Timer is created on each call; among the code here, only onLocateDone cancels it.
		TimerTask tt = new CountdownTask(this);
		locateTimer = new Timer();
		locateTimer.schedule(tt, 0, 1000);
	}

	/**
	 * Empty: only the AMapLocation callback below drives the locate flow.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		LogUtil.d(logTag, "-----onReceiveLocation  location"+amapLocation);
		aMapLocation = amapLocation;
			if (aMapLocation != null) {
				// The fix is also stored in OrderproApplication.location, a static field, so later
				// screens can read it.
				OrderproApplication.location=aMapLocation;
				latitude = aMapLocation.getLatitude();
				longitude= aMapLocation.getLongitude();
				LogUtil.d(logTag, "高德定位成功。lat:"+ aMapLocation.getLatitude()+" lng:"+ aMapLocation.getLongitude());
				// A failed attempt reports zero coordinates; an exact latitude of Double.MIN_VALUE (the
				// smallest positive double) marks a failed fix too.
				if (aMapLocation.getLatitude() == Double.MIN_VALUE
						|| aMapLocation.getLatitude() == 0 && aMapLocation.getLongitude() == 0) {
					locateSuccess=false;
				}else {
					locateSuccess=true;
				}
				// Location stops after the first answer, whether that answer counts as success or
				// failure, so each locate yields one result.
				locationHelper.stopLocation(this);
			} else {
				// A null fix counts as a failure and leaves the coordinates at 0.
				locateSuccess=false;
			}
			// Called in every case, so the progress dialog is dismissed and the timer cancelled on
			// success and on failure alike.
			onLocateDone();
	}
}

/*
 * Static helpers that build and show the app's dialogs. These include OK, confirm and two-button
 * alerts, a dialog that finishes its Activity, a one-time image dialog, an animated zoomed photo
 * dialog, and a bottom list chooser. The alert helpers show nothing and return null when handed an
 * Activity that is already finishing. The package-private listener classes supply dismiss, cancel,
 * finish and show-animation behaviour. The list chooser pairs DialogListAdapter with
 * ItemClickListener, which reports the chosen index to a ChoiceListener.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;

public final class AlertDialogUtil {
	
	
	/**
	 * Receives the index of the tapped list row, counted with the title row removed, so the first
	 * item is 0.
	 */
	public interface ChoiceListener {
        public void choose(int which);
    }

    public static AlertDialog showSimpleDialog(final Context context, final String msg, final String title) {
        AlertDialog dialog = null;
        // The dialog is shown unless the context is an Activity that is already finishing.
        // Non-Activity contexts always pass this check.
        if (!(context instanceof Activity) || !(((Activity) context).isFinishing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.app_ok, new CancelClickListener());
            dialog = builder.create();
            dialog.show();
        }
        // Null means no dialog was shown, so callers must check before using the result.
        return dialog;
    }

    /**
     * Same as showSimpleDialog, except that the caller's listener handles the OK button instead of
     * a plain cancel.
     */
    public static AlertDialog showSingleButtonDialog(final Context context, final String msg, final String title, final DialogInterface.OnClickListener listener) {
        AlertDialog dialog = null;
        if (!(context instanceof Activity) ||!(((Activity) context).isFinishing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.app_ok, listener);
            dialog = builder.create();
            dialog.show();
        }
        return dialog;
    }
    
    /**
     * Either listener may be null. The builder still adds the button, and tapping it closes the
     * dialog.
     */
    public static AlertDialog showConfirmDialog(final Context context, final String msg, String title, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = null;
        if (!(context instanceof Activity) || !(((Activity) context).isFinishing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.app_ok, okListener);
            builder.setNegativeButton(R.string.app_cancel, cancelListener);
            dialog = builder.create();
            dialog.show();
        }
        return dialog;
    }

    /**
     * The positive button carries the reloc text and the negative button the input_com text.
     */
    public static AlertDialog showRelocDialog(final Context context, final String msg, final String title, final DialogInterface.OnClickListener relocListener,
            final DialogInterface.OnClickListener inputListener) {
        AlertDialog dialog = null;
        if (!(context instanceof Activity) ||!(((Activity) context).isFinishing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.reloc, relocListener);
            builder.setNegativeButton(R.string.input_com, inputListener);
            dialog = builder.create();
            dialog.show();
        }
        return dialog;
    }

    public static AlertDialog showRenewDialog(final Context context, final String msg, final DialogInterface.OnClickListener canListener, final DialogInterface.OnClickListener renewListener) {
        AlertDialog dialog = null;
        if (!(context instanceof Activity) ||!(((Activity) context).isFinishing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // No title is set. The positive slot holds the cancel text and canListener, while the
            // negative slot holds the renew action.
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.app_cancel, canListener);
            builder.setNegativeButton(R.string.immed_renew, renewListener);
            dialog = builder.create();
            dialog.show();
        }
        return dialog;
    }

    /**
     * There is no finishing-Activity check here. Confirm finishes the given Activity, and cancel
     * only dismisses the dialog.
     */
    public static void showFinishDialog(final Activity context, final String msg) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg).setNegativeButton("取消", new DismissClickListener())
                .setPositiveButton("确认", new FinishClickListener(context)).show();
    }
    
    public static Dialog showChoiceDialog(final Context context, final String title, final String[] items, final String msg,
            final ChoiceListener choiceListener, final int x, final int y) {
        // No cancel listener is passed, so cancelling by touching outside notifies nobody.
        return showPopupChoiceDialog(context, title, items, msg, choiceListener, null, x, y);
    }
    
    public static void showZoomPhoto(
    		final Context context, 
    		final SetTableDetailpicBean bean, 
    		final ImageLoader loader, 
    		final float pivotX, 
    		final float pivotY) 
    {
    	// While offline this shows a network error toast instead of a progress dialog. The photo
    	// dialog is built either way.
    	ProgressDialogUtils.showProgressIfOnline(context);
    	Animation animation1,animation2;
    	View view = View.inflate(context, R.layout.zoom_photo_item, null);
    	//以(pivotX,pivotY)为中心从1.0缩小到0.15的缩放动画
    	animation1 = new ScaleAnimation(1.0f, 0.15f,1.0f,0.15f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
	    final Dialog dialog = new Dialog(context, R.style.Imagedialog);

	    TextView txt_des = (TextView)view.findViewById(R.id.txt_des);
	    // Very large minimums make the content stretch to the largest size the dialog window
	    // allows.
	    view.setMinimumWidth(10000);
		view.setMinimumHeight(10000);
	    
	    final ImageView imageView = (ImageView) view.findViewById(R.id.dialog_item);
		// The screen width is read from preferences under "key_display_width", defaulting to 100
		// px if it was never saved.
		int pWidth = PreferenceHelper.getInt(context, "key_display_width", 100);
		txt_des.setText(bean.PicDes);
		// 加载图片
		imageView.setTag(bean.PicUrl);
		loader.displayImage(bean.PicUrl, imageView);
		// Closed right after the load is handed to the loader, not when the image arrives.
		ProgressDialogUtils.dismissProgress();
		// 根据屏幕大小设置图片显示大小
		imageView.getLayoutParams().height = pWidth * 3 / 5;
		imageView.getLayoutParams().width = pWidth;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
	    // Tapping anywhere on the content closes the dialog, and touching outside it cancels.
	    view.setOnClickListener( new ZoomDismissListener(dialog) );
	    //以(pivotX,pivotY)为中心从0.15放大到1.0的缩放动画
	    animation2 = new ScaleAnimation(0.15f, 1.0f,0.15f,1.0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
	    
	    animation2.setDuration(400);
	    // Fill-after keeps the view at full scale once the 400 ms animation ends instead of
	    // snapping back.
	    animation2.setFillAfter(true);
	    animation1.setDuration(4000);
	    animation1.setFillAfter(false);
	    
	    Window win = dialog.getWindow();
	    WindowManager.LayoutParams params = win.getAttributes();
	    // The window is anchored to the top of the screen. The changed attributes are applied
	    // after the content is set.
	    params.gravity = Gravity.TOP;
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.setContentView(view);
	    win.setAttributes(params);
	    
	    // The grow animation starts only once the dialog is actually on screen.
	    dialog.setOnShowListener( new ZoomShowListener(view, animation2) );

	    dialog.show();
	    
    }
    
    /**
     * The resource id, as text, is the preference key that records that the image was shown, so
     * each image appears once per stored preferences.
     */
    public static  void showImageOnce(final Context context, final int id) {
        final String key = String.valueOf(id);
        if (!PreferenceHelper.getBoolean(context, key, false)) {
            showImageDialog(context, id);
            // The flag is saved as soon as the dialog is shown, so closing it at once still counts
            // as seen.
            PreferenceHelper.saveBoolean(context, key, true);
        }
    }
    
    
    public static Dialog showImageDialog(final Context context, final int imageResID) {
    	Animation animation;
    	View viewImage = View.inflate(context,R.layout.alert_image_show_page, null);
	    final Dialog dialog = new Dialog(context,R.style.Imagedialog);
        viewImage.setMinimumWidth(10000);
        viewImage.setMinimumHeight(10000);
        final ImageView imageView = (ImageView)viewImage.findViewById(R.id.image);
        
		// Both sizes come from preferences and default to 100 px. With the defaults, the image is
		// 100 wide and 80 high.
		int pWidth = PreferenceHelper.getInt(context, "key_display_width", 100);
		int pHight = PreferenceHelper.getInt(context, "key_display_hight", 100);
		// If the resource cannot be decoded into a bitmap, the image view is left without an image
		// and the dialog still shows.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResID,null);
        if(bitmap !=null){
            imageView.setImageBitmap(bitmap);
        }
        imageView.getLayoutParams().height = pHight-20;
		imageView.getLayoutParams().width = pWidth;
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		
		// The animation comes from the guide_in_right resource and starts through
		// ImageShowListener when the dialog appears.
		animation = AnimationUtils.loadAnimation(context, R.anim.guide_in_right);
	    animation.setFillAfter(false);
		
	    // Any tap on the content dismisses the dialog; touching outside cancels it.
	    viewImage.setOnClickListener( new ImageDismissListener(dialog) );
	    Window win = dialog.getWindow();
	    WindowManager.LayoutParams params = win.getAttributes();
	    params.gravity = Gravity.TOP;
	    dialog.setCanceledOnTouchOutside(true);
	    dialog.setContentView(viewImage);
	    win.setAttributes(params);
	    
	    dialog.setOnShowListener( new ImageShowListener(viewImage, animation) );
	    dialog.show();
	    
	    return dialog;
	    
    }
    
    /**
     * Builds a list sheet whose rows are an optional title, the items, an optional message and a
     * cancel row. The sheet sits at the bottom of the screen, offset by x and y.
     */
    public static Dialog showPopupChoiceDialog(final Context context, final String title, final String[] items, final String msg,
            final ChoiceListener choiceListener, final DialogInterface.OnCancelListener cancelListener, int x, int y) {
        String cancelText = context.getString(R.string.app_cancel);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        LinearLayout view = (LinearLayout) (((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mmalert_dialog_layout, null));
        view.setMinimumWidth(10000);
        final ListView lv = (ListView) view.findViewById(R.id.list);
        // The adapter adds the title, message and cancel rows around the items. With title "T",
        // items {"A","B"} and no message, the rows are T, A, B and the cancel text.
        lv.setAdapter(new DialogListAdapter(context, title, items, msg, cancelText));
        lv.setDividerHeight(0);
        // Tapping a row reports its index without the title row and dismisses the dialog. In the
        // example above, A gives 0 and the cancel row gives 2, which equals items.length.
        lv.setOnItemClickListener(new ItemClickListener(title, choiceListener, dialog, lv));
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // With BOTTOM gravity, y moves the window up from the bottom edge and x moves it sideways.
        params.x = x;
        params.y = y;
        params.gravity = Gravity.BOTTOM;
        LogUtil.debug(null, "X:" + x + " Y:" + y+" width:");
        win.setWindowAnimations(R.style.DataSheetAnimation);
        dialog.setCanceledOnTouchOutside(true);
        // The cancel listener fires only on cancelling, for example by touching outside, not when
        // a row is tapped.
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.setContentView(view);
        win.setAttributes(params);
        dialog.show();
        return dialog;
    }
    
    /**
     * 
     * @param context 上下文
     * @param title 提示标题
     * @param msg	提示内容
     * @param pBtnText 提示框内确定按钮文字
     * @param pListener 确定按钮点击事件
     * @param nBtnText 提示框内取消按钮文字
     * @param nListener 取消按钮点击事件
     */
    public static void showTitledDialog(final Context context, final String title, final String msg,final String pBtnText,final DialogInterface.OnClickListener pListener ,final String nBtnText,final DialogInterface.OnClickListener nListener ) {
    	// A title that StringUtils treats as empty, such as null, "" or "null", gives a dialog
    	// with no title. There is no finishing-Activity check in either branch.
    	if(StringUtils.isEmpty(title)){
    		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(pBtnText,pListener).setNegativeButton(nBtnText, nListener)
		    	.show();
    	}else{
			new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(pBtnText,pListener).setNegativeButton(nBtnText, nListener)
			.show();
    	}
	}
}

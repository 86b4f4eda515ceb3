/*
 * Screen for adding a product: the user enters a name, an original price and a current price,
 * picks a price option and attaches photos shown in a three-column grid. A photo returned through
 * onActivityResult is appended to photoPaths, and refreshPhotoGrid then rebuilds the grid from
 * createPhotoItem and createEmptyCell cells. The form is prefilled from stored preference values.
 * The back key compares the current input with those values to decide whether to leave, pass the
 * key on, or ask through showConfirmDialog. saveAndSubmit derives depositCount from the current
 * price through tierFor when priceMode is 1, then submitPackage hands everything to
 * AddProductTask.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.PhotoPicker;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;

public class AddpackageActivity extends BaseActivity {
    /**
     * Screen width read from preferences, 100 when nothing is stored; all cell sizes derive from
     * it.
     */
    private int displayWidth;
    private int itemWidth;
    private Button backButton;
    EditText shopNameEdit;
    EditText originalPriceEdit;
    EditText nowPriceEdit;
    /**
     * Value sent with the product; in this class only saveAndSubmit sets it.
     */
    int depositCount;
    TextView depositCountView;//定金赏赐
    /**
     * Local file paths of attached photos in display order; the photo at index 0 gets the
     * first-picture mark.
     */
    List<String> photoPaths = new ArrayList<String>();
    PhotoPicker photoPicker;
	private Uri tempPhotoUri;
    private Button finishButton;
    RadioButton radioOption2;
    RadioButton radioOption1;
    RadioButton radioOption3;
    String shopName;
    String originalPrice;
    protected String nowPriceText;
	public final String logTag="AddpackageActivity";
    private final int placeholderId=-2;
    private final int addPhotoId=-1;
    /**
     * 1 matches radioOption1, which setupViews checks by default. saveAndSubmit computes a tiered
     * deposit only for 1 and sends 0 otherwise.
     */
    int priceMode = 1;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.addpackage);
		this.setTitleText("新增商品");
		displayWidth=PreferenceHelper.getInt(activityContext,"key_display_width", 100);
		// Three columns share the width left after subtracting 25. A stored 1080 gives 1055/3 =
		// 351, and the default 100 gives 25.
		itemWidth=(displayWidth-25)/3;
		displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.defaultpic)
			.showImageForEmptyUri(R.drawable.defaultpic)
			.showImageOnFail(R.drawable.defaultpic)
			.cacheInMemory()
			.cacheOnDisc()
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(0))
			.displayer(new RoundedBitmapDisplayer(10))
			.build();
		this.setupViews();
		// The first draw has no photos, so it yields one row holding the add cell and two fillers.
		refreshPhotoGrid(photoPaths);

    }
    /**
     * 更新商品图片列表
     */
	void refreshPhotoGrid(List<String> photoPaths) {
		// Rebuilds every row from scratch on each call, so it can follow any change to the list.
		// The parameter shadows the field and is what gets drawn.
		final int pictureWidth=itemWidth;
    	TableLayout tb = (TableLayout)findViewById(R.id.TableLayout01);
    	tb.setStretchAllColumns(true);
    	tb.removeAllViews();
    	int photoSize=photoPaths.size();
    	// Below eight photos the grid lays out one more cell than there are photos, and the last
    	// cell is the add button.
    	if(photoSize<8){
    		// one extra cell holds the "add photo" button
    		int w=(int) Math.ceil((photoSize+1)/3);
    		// Integer division has already truncated, so ceil changes nothing; a partly filled row
    		// is added. With 4 photos, the photos plus the add cell make 5 cells in 2 rows, and the
    		// sixth cell is a blank filler.
    		if((photoSize+1)/3-w>=0){
    			// The leftover cells get their own row. With 7 photos there are 8 cells, 8/3 = 2
    			// rows, and the remainder 2 adds a third row holding the seventh photo, the add
    			// cell and a filler.
    			if((photoSize+1)%3>0){
    				w++;
    			}
    		}
    		if((photoSize+1)>0&& w==0 && (photoSize+1)<=3){
    			w=1;
    		}
    		for (int i=0;i < w;i++){
	    		TableRow tr = new TableRow(activityContext);
	    		for(int j=0;j<3;j++){
	    			int index=i*3+j;
	    			if(index>=0 && index < (photoSize+1)){
	    				// The cell at index photoSize is the add button, drawn with no path and
	    				// isPic false; lower indexes are photos.
	    				View view = index==photoSize?createPhotoItem(null,pictureWidth, index,false):createPhotoItem(photoPaths.get(index),pictureWidth, index,true);
	    				tr.addView(view, new TableRow.LayoutParams(pictureWidth,LayoutParams.WRAP_CONTENT));
	    			}else{
	    				// Filler cells keep every row at three columns, so the stretched columns
	    				// stay equal.
	    				tr.addView(createEmptyCell(pictureWidth), new TableRow.LayoutParams(pictureWidth,LayoutParams.WRAP_CONTENT));
	    			}
	    		}
	    		// Runs once per row, so each rebuild closes the progress dialog managed by
	    		// ProgressDialogUtils.
	    		ProgressDialogUtils.dismissProgress();
	    		tb.addView(tr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	    	}
    	}else{
    		// From eight photos on, no add cell is drawn. A partly filled row is added, so 8
    		// photos give 3 rows with one blank filler.
    		int w=(int) Math.ceil(photoSize/3);
    		// 9 photos fill exactly 3 rows; 10 leave a remainder of 1 and get a fourth row with
    		// two fillers.
    		if(photoSize/3-w>=0 && photoSize%3>0){
    			w=w+1;
    		}
    		if(photoSize>0&& w==0 &&photoSize<=3){
    			w=1;
    		}
    		for (int i=0;i<w;i++){
        		TableRow tr = new TableRow(activityContext);
        		for(int j=0;j<3;j++){
        			int index=i*3+j;
        			if(index>=0 && index<photoSize){
        				View view = createPhotoItem(photoPaths.get(index),pictureWidth, index,true);
        				tr.addView(view, new TableRow.LayoutParams(pictureWidth,LayoutParams.WRAP_CONTENT));
        			}else{
	    				tr.addView(createEmptyCell(pictureWidth), new TableRow.LayoutParams(pictureWidth,LayoutParams.WRAP_CONTENT));
	    			}
        		}
        		ProgressDialogUtils.dismissProgress();
        		tb.addView(tr,new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
        	}
    	}
	}
	/**
	 * 创建空白图片项
	 */
    private  View createEmptyCell(int pictureWidth){
    	// Square blank view as wide as a photo cell, used to pad incomplete rows.
    	LayoutInflater inflater = LayoutInflater.from(activityContext);
        View view = inflater.inflate(R.layout.empty_lnearly, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(pictureWidth,pictureWidth));
        return view;
    }
    /**
     * 创建图片观察项
     */
    private View createPhotoItem(String photoPath,int pictureWidth,int index,boolean isPic) {
    	// Builds one grid cell from the item layout: a local photo, or the add button when isPic
    	// is false.
    	LayoutInflater inflater = LayoutInflater.from(activityContext);
        View view = inflater.inflate(R.layout.add_indent_pic_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_item);
        ImageView imgdel=(ImageView) view.findViewById(R.id.dele_btn);
        ImageView firstPicMark=(ImageView) view.findViewById(R.id.first_pic);
        imageView.getLayoutParams().width=pictureWidth;
        // Image height is three quarters of the width, a 4:3 landscape frame matching the
        // horizontal-shot hint given to PhotoPicker. A width of 351 gives 263.
        imageView.getLayoutParams().height=pictureWidth*3/4;

        	// Marks index 0. With no photos that index is the add cell, which then shows the mark
        	// too.
        	if(index==0){
        		firstPicMark.setVisibility(View.VISIBLE);
        	}else{
        		firstPicMark.setVisibility(View.INVISIBLE);
        	}
        if(isPic){
        	imageLoader.displayImage("file://" + photoPath, imageView, displayOptions);
        	imgdel.setVisibility(View.VISIBLE);
        }else {
        	imageView.setImageResource(R.drawable.btn_addphone_selector);
        	imgdel.setVisibility(View.INVISIBLE);
		}
        // The click listener is told whether this cell is a photo or the add button.
        imageView.setOnClickListener(new AddPackageClickListener(this,isPic));

        // The captured index holds only until the next rebuild renumbers the cells and creates new
        // listeners.
        imgdel.setOnClickListener(new PackageItemRemoveClickListener(this,index));
        view.setLayoutParams(new LinearLayout.LayoutParams(displayWidth/3,displayWidth/3+100));
        return view;
    }
    /**
     * 判断商品是否需要保存
     */
	public void showConfirmDialog( Activity activity,String message) {
		// Builds and shows the dialog at once. Both listeners are built around this activity, and
		// the confirm listener also receives the passed activity.
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
		.setNegativeButton("取消", new DismissDialogClickListener(this)).
		setPositiveButton("确认", new PackageDiscardConfirmListener(this,activity))
		.show();
	}
	/**
	 * 装入文本数据
	 */
	private void setupViews(){
		photoPicker = new PhotoPicker(this,true,"为了更好展示图片，请横拍图片");
		radioOption1=(RadioButton) this.findViewById(R.id.radioButton1);
		radioOption2=(RadioButton) this.findViewById(R.id.radioButton2);
		radioOption3=(RadioButton) this.findViewById(R.id.radioButton3);
		// Checking the first option matches the initial priceMode of 1.
		radioOption1.setChecked(true);
		radioOption1.setOnCheckedChangeListener(new PriceTypeOneCheckListener(this));
		radioOption2.setOnCheckedChangeListener(new PriceTypeTwoCheckListener(this));
		radioOption3.setOnCheckedChangeListener(new PriceTypeThreeCheckListener(this));
		backButton=(Button) this.findViewById(R.id.mydetail_back_btn);
		finishButton=(Button) this.findViewById(R.id.finish);
		backButton.setOnClickListener(new PackageBackClickListener(this));
		shopNameEdit=(EditText) this.findViewById(R.id.shopname);
		originalPriceEdit=(EditText) this.findViewById(R.id.oprices);
		nowPriceEdit=(EditText) this.findViewById(R.id.nowprices);
		depositCountView=(TextView) this.findViewById(R.id.immed_count_deposit);
		nowPriceEdit.addTextChangedListener(new PriceTextWatcher(this));
		// Values stored under these keys prefill the form. onKeyDown reads the same keys, so both
		// places must use the same names.
		String shopName= PreferenceHelper.getString(activityContext,"key_shopname", "");
		String originalPrice= PreferenceHelper.getString(activityContext,"key_oprices", "");
		String nowPrice= PreferenceHelper.getString(activityContext,"key_nowprices", "");
		if(!StringUtils.isEmpty(shopName)){
			shopNameEdit.setText(shopName);
		}
		if(!StringUtils.isEmpty(originalPrice)){
			originalPriceEdit.setText(originalPrice);
		}
		if(!StringUtils.isEmpty(nowPrice)){
			nowPriceEdit.setText(nowPrice);
		}
		finishButton.setOnClickListener(new PackageSaveClickListener(this));
	}
	/**
	 * Returns the text unchanged if any character is not '0', otherwise an empty string. "000" and
	 * "" give "", while "0.0" and "007" come back as they are. A null argument throws
	 * NullPointerException.
	 */
	public String blankIfAllZeros(String numberStr){
		boolean hasNonZero=false;
		char [] chars=numberStr.toCharArray();
		for(int i=0;i<chars.length;i++){
			char c=chars[i];
			if('0'!=c){
				hasNonZero=true;
				break;
			}
		}
		if(hasNonZero){
			return numberStr;
		}else{
			return "";
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Copies the input into the fields that submitPackage sends. The locals below hold the
			// stored values and shadow those fields, hence the this. prefixes.
			shopName=shopNameEdit.getText().toString();
			originalPrice=originalPriceEdit.getText().toString();
			nowPriceText=nowPriceEdit.getText().toString();
			String shopName= PreferenceHelper.getString(activityContext,"key_shopname", "");
			String originalPrice= PreferenceHelper.getString(activityContext,"key_oprices", "");
			String nowPrice= PreferenceHelper.getString(activityContext,"key_nowprices", "");
			// Leaves without asking only when all three texts match the stored values, no photo is
			// attached and the name is not empty.
			if(this.shopName.equals(shopName) && this.originalPrice.equals(originalPrice) && nowPriceText.equals(nowPrice) && photoPaths.size()<1 && !StringUtils.isEmpty(this.shopName)){
				finish();
				return true;
			}else{
				// A fully empty form with no photos falls back to the default back handling.
				if(StringUtils.isEmpty(this.shopName)&& StringUtils.isEmpty(this.originalPrice) && StringUtils.isEmpty(this.nowPriceText) && photoPaths.size()<=0){
					return super.onKeyDown(keyCode, event);
				}else{
					// Any other input asks before discarding and consumes the key.
					showConfirmDialog(this,"是否放弃本次添加?");
					return true;
				}
			}
		}
			return super.onKeyDown(keyCode, event);

	}
	/**
	 * 提交商品
	 */
	private void submitPackage() {
		// Each submission gets a new task, and the result handler receives this activity and that
		// same task.
		final AddProductTask task=new AddProductTask();
		ProgressDialogUtils.showProgressIfOnline(activityContext);
		// Sends the field values, so shopName, originalPrice and nowPriceText must be set before
		// this runs.
		task.setProductParams(photoPaths,shopName,originalPrice,nowPriceText,depositCount);
		task.request(new AddPackageResultHandler(this, task));
	}
	/**
	 * 获取运行金额区间的金额
	 */
	int tierFor(double val) {
		// Maps an amount to a step value by descending thresholds. 5000 and up give 500, 4500
		// gives 400, 1000 gives 100, 150 gives 50, 20 gives 10 and 19 gives 1. Anything below 1,
		// negatives included, gives 0.
		return val >= 5000 ? 500 : val > 3999 ? 400 : val > 2999 ? 300 : val > 1999? 200 : val > 999? 100 : val > 99? 50 : val > 19? 10 : val >= 1? 1 : 0;
	}
	/**
	 * 保存并提交商品
	 */
	final void saveAndSubmit() {
		if (priceMode == 1) {
			// "1200" gives 100. Double.valueOf throws NumberFormatException on empty or
			// non-numeric text.
			depositCount = tierFor(Double.valueOf(nowPriceText));
		} else if (priceMode == 2) {
			depositCount = 0;
		} else {
			depositCount = 0;
		}
		// Runs after depositCount is set, because submitPackage reads it.
		submitPackage();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// handleResult may throw IOException, which the toast below reports.
			final boolean hasPhoto = photoPicker.handleResult(requestCode, resultCode, data);
			if (hasPhoto) {
				tempPhotoUri = photoPicker.getPhotoUri();
				if(tempPhotoUri!=null){
					// Only request code 2 appends a photo; other codes leave the list and the grid
					// unchanged.
					if(requestCode==2){
						LogUtil.log(logTag, "tempPhotoPath.getPath():"+tempPhotoUri.getPath());
						 // Appending keeps earlier photos in place, so the first photo keeps its
						 // mark.
						 photoPaths.add(tempPhotoUri.getPath());
						 refreshPhotoGrid(photoPaths);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "添加图片失败", Toast.LENGTH_SHORT).show();
		}
	}
}

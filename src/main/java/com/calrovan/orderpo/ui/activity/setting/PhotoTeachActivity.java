/*
 * Shows a tall tutorial image as a scrolling stack of slices cut from one raw drawable, with a
 * back button that closes the screen. onCreate sets the layout and title, then setupViews wires
 * the back button and fills the container through addTutorialSlices.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class PhotoTeachActivity extends BaseActivity {

	LinearLayout	teachContainer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_teach_page);
		setTitleText("图文教程");
		setupViews();
	}

	private void setupViews(){
		Button backBtn=(Button)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new PhotoTeachBackListener(this));
		
		teachContainer=(LinearLayout)findViewById(R.id.my_ly);
		
		addTutorialSlices();
	}
	
	// Cuts the tall tutorial image into 10 slices of 640x690 and stacks them at screen width
	public void addTutorialSlices() {
		Display display=getWindowManager().getDefaultDisplay();
		int iw=display.getWidth();
		// Keeps each slice's 640:690 shape at screen width; on a 1080-pixel display, 1080*690/640
		// gives 1164 after integer division.
		int ih=iw*690/640;
		LinearLayout.LayoutParams imageparams=new LinearLayout.LayoutParams(iw,ih);
		for(int i=0;i<10;i++){
			ImageView mImageView=new ImageView(this);
			InputStream is=null;
			try{
				// The stream and decoder are opened anew for each slice, and the decoder is
				// recycled after its one region is read.
				is=this.getResources().openRawResource(R.drawable.photo_use_teach);
			}catch(Exception e){
				e.printStackTrace();
			}
			BitmapRegionDecoder mDecoder=null;
			try {
				mDecoder=BitmapRegionDecoder.newInstance(is, false);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// i*6900/10 equals i*690, so slice 3 spans rows 2070 to 2760 and the ten slices cover
			// rows 0 to 6900.
			int k=i*6900/10;
			int top=k;
			int bottom=top+690;
			Bitmap bit=mDecoder.decodeRegion(new Rect(0,top,640,bottom), null);
			mDecoder.recycle();
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// A region that decodes to null is left out of the stack.
			if(bit!=null){
				mImageView.setImageBitmap(bit);
				mImageView.setLayoutParams(imageparams);
				teachContainer.addView(mImageView);
			}
		}
	}

}

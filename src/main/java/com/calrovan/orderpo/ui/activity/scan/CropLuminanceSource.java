/*
 * ZXing luminance source exposing a width-by-height window at (left, top) of a row-major buffer
 * that holds one byte per pixel; the buffer is kept as given, not copied. getRow and getMatrix
 * copy the window's rows out on request. renderCroppedBitmap turns the same window into an opaque
 * greyscale Bitmap.
 */
package com.calrovan.orderpo.ui.activity.scan;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Luminance source over a cropped rectangle of a greyscale byte buffer.
 */
public final class CropLuminanceSource extends LuminanceSource {

	private final byte[] data;
	private final int dataWidth;
	private final int dataHeight;
	private final int left;
	private final int top;

	public CropLuminanceSource(byte[] imageData, int dataWidth, int dataHeight,
			int left, int top, int width, int height) {
		super(width, height);

		// Only the right and bottom edges are checked: with dataWidth 640, left 600 and width 100,
		// the sum 700 exceeds 640 and throws.
		if (left + width > dataWidth || top + height > dataHeight) {
			throw new IllegalArgumentException(
					"Crop rectangle does not fit within image data.");
		}

		this.data = imageData;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.left = left;
		this.top = top;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException(
					"Requested row is outside the image: " + y);
		}
		int width = getWidth();
		// A caller's array is reused when it is long enough; otherwise a new one is made.
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// Row y starts at (y + top) * dataWidth + left: with dataWidth 640, top 50 and left 100,
		// row 2 starts at 33380.
		System.arraycopy(data, (y + top) * dataWidth + left, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		int width = getWidth();
		int height = getHeight();
		int area = width * height;
		byte[] matrix;
		// A window as big as the data returns the backing array itself, so changes to the result
		// change this source.
		if (width == dataWidth && height == dataHeight) {
			matrix = data;
		} else {
			matrix = new byte[area];
			int inputOffset = top * dataWidth + left;
			// If the width matches the full width of the underlying data, perform
			// a
			// single copy.
			if (width == dataWidth) {
				System.arraycopy(data, inputOffset, matrix, 0, area);
			} else {
				// Otherwise copy one cropped row at a time.
				byte[] yuv = data;
				// Each pass copies one window row, then steps the input by a full data row to skip
				// the bytes outside the window.
				for (int y = 0; y < height; y++) {
					int outputOffset = y * width;
					System.arraycopy(yuv, inputOffset, matrix, outputOffset,
							width);
					inputOffset += dataWidth;
				}
			}
		}
		return matrix;
	}

	@Override
	public boolean isCropSupported() {
		return true;
	}

	public Bitmap renderCroppedBitmap() {
		int width = getWidth();
		int height = getHeight();
		int[] pixels = new int[width * height];
		byte[] yuv = data;
		int inputOffset = top * dataWidth + left;

		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			for (int x = 0; x < width; x++) {
				// The & 0xff turns the signed byte into 0 to 255, e.g. -128 into 128. Multiplying
				// by 0x010101 copies it into red, green and blue, so 0x80 becomes 0xFF808080 with
				// full alpha.
				int grey = (yuv[inputOffset + x] & 0xff);
				pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
			}
			inputOffset += dataWidth;
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}

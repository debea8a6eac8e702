/*
 * Decodes image files and byte arrays into downsampled Bitmaps and shrinks their JPEG encoding
 * toward a size limit in KB. Several paths first decode bounds only, pick inSampleSize from them
 * (through calculateInSampleSizeSize or an inline ratio), then decode for real. Many then loop,
 * re-encoding as JPEG at falling quality until the bytes fit or a quality floor is hit. Two entry
 * points choose the target size or byte limit from NetworkValidator.getConnectedType, taking the
 * larger value when it returns 1. saveFile, compressWeightAndSave and compressAndSave write to
 * disk, and the first two recycle the Bitmap they are given.
 */
package com.alvovo.tools.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;

import com.alvovo.tools.net.NetworkValidator;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompress {

	/**
	 * 根据源图片和目标宽高计算inSampleSize
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 */
	public static void calculateInSampleSizeSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		float width = options.outWidth, height = options.outHeight;

		// 获取较小值
		float realMax = width > height ? height : width;

		// 计算出实际宽高和目标宽高的比率
		float widthRatio = reqWidth > reqHeight ? reqHeight : reqWidth;
		// Compares the smaller source side with the smaller requested side and rounds up, so a
		// 3000x2000 source with a 480x800 request gives ceil(2000/480) = 5. Requires options
		// filled by a bounds-only decode.
		int inSampleSize = (int) Math.ceil(realMax / widthRatio);
		// Any result of 1 or less, such as from a source smaller than the target, leaves the
		// sample size at 1, meaning no downsampling.
		options.inSampleSize = 1;
		if (inSampleSize > 1) {
			options.inSampleSize = inSampleSize;
		}
	}

	/**
	 * 根据当前网络状态选择目标尺寸并压缩图片
	 * 
	 * @param context
	 * @param pathName
	 * @return
	 */
	public static Bitmap compress(Context context, String pathName) {
		// Default target is 320x480; a connected type of 1 switches it to 480x800.
		int width = 320;
		int height = 480;
		// 根据当前网络状态取得照片的压缩比
		int type = NetworkValidator.getConnectedType(context.getApplicationContext());
		if (type == 1) {
			width = 480;
			height = 800;
		}
		return compress(pathName, width, height);
	}

	/**
	 * 根据计算的inSampleSize，得到压缩后图片
	 * 
	 * @param pathName
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap compress(String pathName, int reqWidth, int reqHeight) {
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
		// pixels; the flag must be cleared before the second decode or no Bitmap comes back.
		BitmapFactory.decodeFile(pathName, options);
		// 一清调用上面定义的方法计算inSampleSize值
		calculateInSampleSizeSize(options, reqWidth, reqHeight);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
		return bitmap;
	}

	@TargetApi(12)
	public static Bitmap compressShareImage(String compressedImg, int nImageSize, int nImageSizeKB) {
		// The file is first decoded at full size; recompression runs only when its in-memory byte
		// count reaches the KB limit, otherwise this Bitmap, or null if decoding failed, is
		// returned as is.
		Bitmap e = BitmapFactory.decodeFile(compressedImg);
		if (e != null && e.getByteCount() >= nImageSizeKB * 1024) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(compressedImg, options);
			// Passing nImageSize for both sides makes it the target for the shorter source side.
			calculateInSampleSizeSize(options, nImageSize, nImageSize);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(compressedImg, options);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int quality = 100;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

			// Each pass encodes at the current quality and then lowers it by 5, so the first pass
			// repeats the quality 100 encode and the encodes go 100, 95, ..., 10.
			while (baos.toByteArray().length > nImageSizeKB * 1024) {
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				// At the quality floor the loop stops and the quality 10 encode is kept.
				if (quality <= 10) {
					break;
				} else {
					quality -= 5;
				}
			}

			// The result is a new Bitmap decoded from the final JPEG bytes.
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			e = BitmapFactory.decodeStream(isBm);
		}

		return e;
	}

	/**
	 * Function:根据宽度同比压缩
	 * 
	 * @param bitmap
	 * @param width
	 * @param sizeKB
	 * @return Bitmap
	 */
	public static Bitmap compressWeight(Bitmap bitmap, int width, int sizeKB) {
		if (bitmap == null) {
			return null;
		}
		int pic_width = bitmap.getWidth();
		int pic_height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = (float) width / pic_width;
		// Both sides use the width scale, so the aspect ratio is kept. For 1000x500 and a width
		// of 200, the scale is 0.2, giving 200x100.
		float scaleHeight = scaleWidth;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap result =
				Bitmap.createBitmap(bitmap, 0, 0, pic_width, pic_height, matrix, true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int quality = 100;
		// Same loop as in compressShareImage: quality steps down by 5 per pass, and the encode at
		// quality 10 is kept even if it is still over sizeKB.
		while (baos.toByteArray().length > sizeKB * 1024) {
			baos.reset();
			result.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			if (quality <= 10) {
				break;
			} else {
				quality -= 5;
			}
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap map = BitmapFactory.decodeStream(isBm);
		Log.d("Image size",
				"width:" + map.getWidth() + ";height:" + map.getHeight() + ",size:"
						+ baos.toByteArray().length);
		return map; // 压缩好比例大小后再进行质量压缩
	}

	/**
	 * 
	 * @param context
	 * @param bm
	 * @param fileName
	 * @throws Exception
	 */
	public static Bitmap saveFile(Context context, Bitmap bm, String fileName)
			throws Exception {
		// Any existing file at the path is deleted before a new stream recreates it.
		File dirFile = new File(fileName);
		if (dirFile.exists()) {
			dirFile.delete();
		}
		File myCaptureFile = new File(fileName);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		// Quality comes from getQuality, which encodes bm repeatedly to find the first quality
		// whose JPEG fits the network-dependent limit.
		bm.compress(Bitmap.CompressFormat.JPEG, getQuality(context.getApplicationContext(), bm), bos);
		bos.flush();
		bos.close();
		// bm is recycled after writing, so callers must not use it afterwards; the returned Bitmap
		// is a fresh decode of the saved file.
		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
		}
		return BitmapFactory.decodeFile(fileName);
	}

	/**
	 * 
	 * @param context
	 * @param image
	 * @return
	 */
	public static int getQuality(Context context, Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int quality = 100;
		int memorySize;
		// 根据当前网络状态取得照片的压缩比
		int type = NetworkValidator.getConnectedType(context.getApplicationContext());
		// The limit is 100 KB when the connected type is 1, otherwise 30 KB.
		if (type == 1) {
			memorySize = 100;
		} else {
			memorySize = 30;
		}
		// The integer division lets sizes up to just under one extra KB pass: with a 30 KB limit,
		// 31,743 bytes gives 30 and ends the loop.
		while (baos.toByteArray().length / 1024 > memorySize) { // 如果压缩到memorySize KB以内,则退出压缩
			baos.reset(); // 重置baos即清空baos
			// The decrement precedes each encode, so the returned quality is the attempt that
			// fit. It is 100 if the first encode already fits, and 10 at the floor.
			quality -= 10; // 每次都减少10
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			// Reaching 10 ends the search, and 10 is returned even if the last encode is still
			// over the limit.
			if (quality <= 10) {
				baos.reset();
				break;
			}
		}
		try {
			baos.flush();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return quality;
	}

	/**
	 * Function:根据固定大小(KB)同比压缩图片并保存
	 * 
	 * @param bm
	 * @param nImageSize
	 * @param srcFilePath
	 * @return boolean
	 */
	public static boolean compressWeightAndSave(Bitmap bm, int nImageSize, String srcFilePath) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		int quality = 100;
		// baos is used only to measure sizes; the chosen quality is applied later, when encoding
		// straight to the file.
		while (baos.toByteArray().length > nImageSize * 1024) {
            baos.reset();
            // The check runs before the decrement, so quality stops at 10 once the encode at 10
            // still exceeds nImageSize KB.
            if(quality <= 10) {
				break;
			}
            
            quality = quality - 10;

            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        // 重置baos即清空baos
        baos.reset();

        try {
        	baos.close();
        } catch (IOException e) {
        }
        
		FileOutputStream foc = null;
		try {
			foc = new FileOutputStream(srcFilePath);
			bm.compress(Bitmap.CompressFormat.JPEG, quality, foc); // 把数据写入文件
			foc.flush();
			foc.close();
			return true;
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException ie) {
			return false;
		} finally {
			// The finally block recycles bm whether the write succeeded or failed, so the caller
			// gives up the Bitmap in every case.
			if(!bm.isRecycled()){
				bm.recycle();
			}
		}
	}

	/**
	 * Function:根据指定大小(kb)压缩已有图片并且保存
	 * 
	 * @param buf
	 * @param nImageSize
	 * @param dirPath
	 * @param name
	 * @return boolean
	 */
	public static boolean compressAndSave(byte[] buf, int nImageSize,
			String dirPath, String name) throws IOException {
		if (buf != null) {
			File myCaptureFile = new File(dirPath, name);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The output file is opened, and truncated if present, before any size check; this is
			// why the finally block below deletes it when saving does not complete.
			FileOutputStream outputStream = new FileOutputStream(myCaptureFile);
			boolean saved = false;
			try {
			// Data already within the limit is written byte for byte with no decode; for
			// nImageSize 200, a 150,000-byte buffer (under 204,800) takes the else branch.
			if (buf.length > nImageSize * 1024) {
				// The search starts at 90 and, as in compressWeightAndSave, stops at 10 at the
				// lowest.
				int nQuality = 90;
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
				} catch (OutOfMemoryError e) {
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
					ImageCompress.calculateInSampleSizeSize(opts, 480, 800);
					opts.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
				}

				// 1、获取质量压缩比
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, nQuality, baos);
				while (baos.toByteArray().length > nImageSize * 1024) {
					baos.reset();
					if(nQuality <= 10) {
						break;
					}
					nQuality -= 10;
					bitmap.compress(Bitmap.CompressFormat.JPEG, nQuality, baos);
				}
				
				// 释放资源
				baos.reset();
				baos.close();

				// 2、压缩并保存图片
				bitmap.compress(Bitmap.CompressFormat.JPEG, nQuality, outputStream);
				outputStream.flush();
				outputStream.close();
				bitmap.recycle();
				saved = true;
				return true;
			} else {
				outputStream.write(buf);
				outputStream.close();
				saved = true;
				return true;
			}
			} finally {
				// saved is set only after a successful write, so any exception, including an
				// IOException thrown out of this method, deletes the partial file before
				// propagating.
				if (!saved) {
					outputStream.close();
					myCaptureFile.delete();
				}
			}
		}

		return false;
	}

	/**
	 * 根据传入的地址来得到相应的Bitmap,先按800*480缩放比例读入,再进行质量压缩
	 * 
	 * @param srcPath
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设为true了
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// The longer side picks the ratio: width when it is at least the height and over 480,
		// height when it is the longer side and over 800; images within those bounds keep be = 1.
		if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			// Integer truncation: a 1920x1080 image gives 1920/480 = 4. Square images use this
			// width branch.
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			// Truncation again: a 1080x2400 image gives 2400/800 = 3.
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		// 压缩好比例大小后再进行质量压缩
		return compressImage(bitmap);
	}

	/**
	 * 质量压缩
	 * 
	 * @param image
	 * @return
	 */
	public static Bitmap compressImage(Bitmap image) {
		Bitmap bitmap = null;
		getBitmapSize(image);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (null != image) {
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int options = 100;
			int n = baos.toByteArray().length;
			// Each pass encodes at options and then subtracts 10, so quality goes 100, 90, ..., 0;
			// the options >= 0 test ends the loop after the encode at 0, keeping that result even
			// if it is still over 100 KB.
			while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				baos.reset(); // 重置baos即清空baos
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
				getBitmapSize(image);
				options -= 10; // 每次都减少10
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
			bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
			getBitmapSize(bitmap);
		}
		return bitmap;
	}

	/**
	 * 获取bitmap占用内存的大小
	 * 
	 * @param bitmap
	 * @return
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
		if(bitmap == null){
			return 0;
		}
		// API 19 and up report the allocation size, which can exceed the pixel data when a Bitmap
		// reuses a larger buffer; API 12 and up report getByteCount; older versions compute row
		// bytes times height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return bitmap.getAllocationByteCount();
		}

		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		}
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}

/*
 * Builds a QR-code Bitmap for a string, sized to three fifths of the display width, and can draw a
 * logo over its centre. createQRImage encodes with ZXing's QRCodeWriter and copies the BitMatrix
 * into a black-and-white ARGB pixel array. When a logo is given, it then passes the bitmap to
 * addLogo. An empty string or any exception during encoding yields null.
 */
package com.solvitia.nm.campus.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class ZxingUtils {
    /** 
     * 生成二维码图片 ,含logo
     * @param context
     * @param url 二维码内容
     * @param logo 要嵌入的logo图片
     * @return
     */
    public  static Bitmap createQRImage(Context context,String url,Bitmap logo) {
        try {
            //内容为空时不生成
            if (url == null || "".equals(url) ) {
                return null;
            }
            // context must be an Activity, or the cast throws and the catch returns null. The
            // integer division happens before the float conversion, so a 1080-pixel display gives
            // 1080 / 5 = 216, times 3 = 648.
            float QR_WIDTH = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()/5*3;
            
            float QR_HEIGHT = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()/5*3;
            
            Map<EncodeHintType, Object> hints = new HashMap<>();  
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  
            // Level H lets about 30% of the code be covered and still read, which leaves room for
            // the logo; MARGIN sets a quiet zone of 3 modules.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  
            hints.put(EncodeHintType.MARGIN, 3); 
            //图像数据转换，使用了矩阵转换  
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, (int)QR_WIDTH, (int)QR_HEIGHT, hints);  
            // The layout is row-major: pixel (x, y) sits at y * width + x, the order
            // Bitmap.setPixels reads with the width as stride.
            int[] pixels = new int[(int)(QR_WIDTH * QR_HEIGHT)];  
            //下面这里按照二维码的算法，逐个生成二维码的图片，  
            //两个for循环是图片横列扫描的结果  
            for (int y = 0; y < QR_HEIGHT; y++) {  
                for (int x = 0; x < QR_WIDTH; x++) {  
                    if (bitMatrix.get(x, y)) {  
                        pixels[y * (int)QR_WIDTH + x] = 0xff000000;  
                    }else{
                        pixels[y * (int)QR_WIDTH + x] = 0xffffffff;  
                    }
                }  
            }  

      //生成二维码图片的格式，使用ARGB_8888  
            Bitmap bitmap = Bitmap.createBitmap((int)QR_WIDTH, (int)QR_HEIGHT,  
             Bitmap.Config.ARGB_8888);  
            bitmap.setPixels(pixels, 0, (int)QR_WIDTH, 0, 0,  
             (int)QR_WIDTH,  (int)QR_HEIGHT); 
            if(logo != null){
                bitmap = addLogo(bitmap, logo);
            }
            return bitmap;  
         }catch (Exception e) {  
            e.printStackTrace();  
         }  
         return null;  
    }
	/**
	 * 在二维码中间添加Logo图案
	 */
	private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
		// A null or zero-sized QR bitmap gives null; a missing or zero-sized logo returns the QR
		// code unchanged.
		if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }
        // logoBitmap大小为二维码宽度的1/5
        float ratio = (qrBitmapWidth*1.0f) / ((float)5) / (float)logoBitmapWidth;
        Bitmap newBitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = null;
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling around the centre means the logo, drawn centred in unscaled coordinates on
            // the next line, stays centred after scaling.
            canvas.scale(ratio, ratio, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth-logoBitmapWidth)/2, (qrBitmapHeight-logoBitmapHeight)/2, null);
            canvas.save();
            canvas.restore();
            bitmap = newBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }
        // bitmap stays null if drawing threw.
        return bitmap;
	}

}

package org.fc.yunpay.user.utils.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.fc.yunpay.user.utils.QRCodeUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes into image views and reads them back from pictures.
 */
public class CodeUtils {

    /**
     * Side of the generated code when the image view has no size yet.
     */
    private static final int DEFAULT_SIZE = 500;

    /**
     * Fills imageView with a QR code of content, as large as the view (square, the smaller side).
     * May be called from any thread; the image is set on the view's thread.
     */
    public static void createQRCode(ImageView imageView, String content) {
        createQRCode(imageView, content, null);
    }

    /**
     * Like createQRCode(ImageView, String), with logo drawn in the middle on a white rounded
     * square covering a fifth of the code's side (error correction H keeps it readable). A null
     * logo gives a plain code.
     */
    public static void createQRCode(final ImageView imageView, String content, Bitmap logo) {
        if (imageView == null) {
            return;
        }
        int size = Math.min(imageView.getWidth(), imageView.getHeight());
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        Bitmap code = QRCodeUtils.generateQRCodeBitmap(content, size);
        if (code != null && logo != null) {
            code = addLogo(code, logo);
        }
        final Bitmap result = code;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            imageView.setImageBitmap(result);
        } else {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(result);
                }
            });
        }
    }

    /**
     * Reads the QR code in bitmap and returns its text, or null when none is found.
     */
    public static String parseQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        int codeWidth = code.getWidth();
        int codeHeight = code.getHeight();
        if (logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return code;
        }
        float logoSide = codeWidth / 5f;
        float scale = logoSide / Math.max(logo.getWidth(), logo.getHeight());
        float drawnWidth = logo.getWidth() * scale;
        float drawnHeight = logo.getHeight() * scale;
        Bitmap result = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(code, 0, 0, null);
        float left = (codeWidth - drawnWidth) / 2f;
        float top = (codeHeight - drawnHeight) / 2f;
        float border = logoSide / 10f;
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left - border, top - border, left + drawnWidth + border, top + drawnHeight + border),
                border, border, white);
        canvas.drawBitmap(logo, null, new RectF(left, top, left + drawnWidth, top + drawnHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}

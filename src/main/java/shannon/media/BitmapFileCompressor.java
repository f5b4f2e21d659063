/*
 * Turns encoded image bytes into a JPEG file. It decodes them and shrinks them to 1080x720, or
 * 720x1080 for portrait, when the raw pixel count is larger. It then rotates by the given angle,
 * compresses at quality 75 and writes the result to the target file. Errors are printed and
 * swallowed, and the target file is returned whether or not writing succeeded.
 */
package shannon.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import imaging.BitmapRotator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileCompressor {

    public static final int PIC_WIDTH_DEFAULT = 1080;
    public static final int PIC_HEIGHT_DEFAULT = 720;

    public static File compressToFile(Context context, byte[] data, int rotationAngle, File targetFile) {
        Bitmap rawBmp = null;
        ByteArrayOutputStream outStream = null;
        FileOutputStream fos = null;
        //do compress
        try {
            // Opening the stream first creates or truncates the target, so a later decode failure
            // leaves an empty file.
            fos = new FileOutputStream(targetFile);
            // Bytes that cannot be decoded give null here, so the next line throws and the catch
            // below handles it.
            rawBmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            int rawWidth = rawBmp.getWidth();
            int rawHeight = rawBmp.getHeight();
            // Orientation picks the box: 4000x3000 or a square targets 1080x720, 3000x4000 targets
            // 720x1080. The scaled bitmap takes exactly these sizes, so the aspect ratio is not
            // kept.
            int targetWidth = rawWidth >= rawHeight ? PIC_WIDTH_DEFAULT : PIC_HEIGHT_DEFAULT;
            int targetHeight = rawWidth >= rawHeight ? PIC_HEIGHT_DEFAULT : PIC_WIDTH_DEFAULT;
            //check raw size
            if ((rawWidth * rawHeight) > (targetWidth * targetHeight)) {
                //create scaled bitmap
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(rawBmp, targetWidth, targetHeight, false);
                // If the scaler hands back the source itself, recycling it would free the only
                // bitmap, so the raw one is kept.
                if (scaledBitmap == null || scaledBitmap == rawBmp) {
                    //create failed or still raw size, don't do scale
                } else {
                    //scaled success
                    rawBmp.recycle();
                    rawBmp = scaledBitmap;
                }
            }

            //do rotate
            rawBmp = BitmapRotator.rotate(rawBmp, rotationAngle);
            outStream = new ByteArrayOutputStream();
            // JPEG quality runs from 0 to 100. The bytes go to memory first and are then written
            // to the file in one call.
            rawBmp.compress(Bitmap.CompressFormat.JPEG, 75, outStream);
            fos.write(outStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Frees the final bitmap's pixels; the isRecycled check avoids recycling it a second
            // time.
            if (rawBmp != null && rawBmp.isRecycled() == false) {
                try {
                    rawBmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return targetFile;
    }

}

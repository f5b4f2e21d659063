/*
 * Produces a JPEG byte array from encoded image bytes along one of two paths. One path scales the
 * image to a fixed 300x240 thumbnail and encodes it at quality 100. The other center-crops it to a
 * 5:4 ratio, then binary-searches the highest JPEG quality whose output fits MAX_SIZE_BYTES.
 * compressBytes chooses the path, and cropCenter, compressThumbnail and compressToSize recycle
 * bitmaps they replace or finish with, so callers must not reuse a bitmap after passing it along
 * those paths.
 */
package hawaii.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import com.didi.sdk.logging.Logger;

public final class BitmapUtil {

    public static final String TAG = "m_share_wechat_bitmaputil";
    /**
     * Byte cap that compressBytes passes to compressToSize on the crop path.
     */
    public static final long MAX_SIZE_BYTES = 126000L;
    public static final int TARGET_WIDTH = 300; // pixel
    public static final int TARGET_HEIGHT = 240; // pixel

    public static final int RATIO_WIDTH = 5;
    public static final int RATIO_HEIGHT = 4;

    public static Logger LOGGER = com.didi.sdk.logging.LoggerFactory.getLogger(TAG);

    /**
     * Writes into size[0] and size[1] the largest ratioW:ratioH rectangle that fits in the bitmap,
     * so size needs at least two slots and ratioW must be nonzero. For 1000x600 at 5:4, heightNeed
     * is 800, which exceeds 600, so the width becomes 5*600/4 = 750 and the result is 750x600.
     * Integer division truncates.
     */
    public static void computeCropSize(Bitmap bitmap, int[] size, int ratioW, int ratioH){
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        int heightNeed = srcWidth * ratioH / ratioW;
        if (heightNeed > srcHeight) {
            size[0] = ratioW * srcHeight / ratioH;
            size[1] = srcHeight;
        } else {
            size[0] = srcWidth;
            size[1] = heightNeed;
        }
    }

    /**
     * The bitmap is recycled only after its JPEG bytes are already in the stream, so the returned
     * array stays valid.
     */
    public static byte[] compressToJpeg(Bitmap bitmap, boolean needRecycle) {
        byte[] res = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // 释放句柄
        if (needRecycle) {
            bitmap.recycle();
        }
        res = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static Bitmap cropCenter(Bitmap bitmap) {
        int[] cropSize = new int[2];
        computeCropSize(bitmap, cropSize, RATIO_WIDTH, RATIO_HEIGHT);
        // Splits the leftover space evenly on both sides, so 1000x600 cropped to 750x600 gives
        // cropX 125 and cropY 0.
        int cropX = (bitmap.getWidth() - cropSize[0]) / 2;
        int cropY = (bitmap.getHeight() - cropSize[1]) / 2;
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, cropX, cropY, cropSize[0], cropSize[1]);
        // createBitmap can hand back the same instance when the crop covers the whole bitmap, and
        // recycling it then would recycle the returned bitmap.
        if (bitmap != bitmap1) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return bitmap1;
    }

    /**
     * Lowers JPEG quality in steps of 10 until the output is no larger than size or quality drops
     * below 0. When even quality 0 is too large, the last oversized encoding is returned.
     */
    public static byte[] compressUnderSize(Bitmap bitmap, int size) {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outstr);
        while (outstr.size() > size &&  quality >= 0) {
            outstr.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outstr);
            quality -= 10;
        }
        return outstr.toByteArray();
    }

    public static byte[] compressToSize(Bitmap bitmap, long maxSize, boolean needRecycle) {
        byte[] res = null;
        // Returns null here without recycling, even when needRecycle is true.
        if (isEmpty(bitmap) || maxSize <= 0) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        LOGGER.info("clip bitmap width = " + bitmap.getWidth()
                + " ,height = " + bitmap.getHeight()
                + " ,size = " + os.toByteArray().length / 1024 + "kb");
        if (os.size() <= maxSize) {
            LOGGER.info("图片质量本身满足条件，无需压缩");
            res = os.toByteArray();
        } else {
            os.reset();
            // Quality 0 gives the smallest encoding, so if it is still over maxSize no quality can
            // fit and res stays null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, os);
            if (os.size() == maxSize) {
                LOGGER.info("图片质量压缩为0刚好满足条件，请尽量修改原图");
                res = os.toByteArray();
            } else if (os.size() > maxSize) {
                LOGGER.info("图片尺寸太大，质量压缩为0仍不满足条件，请修改图片！！！");
            } else {
                // 二分查找不超过 maxSize 的最高质量
                int st = 0;
                int en = 100;
                int cur = 0;
                int qualityRes = 0;
                // Searches qualities 0..100 and keeps in qualityRes the highest one found to fit,
                // assuming size grows with quality. If the limit fits up to 63, the tries run 50
                // (fits), 75, 62 (fits), 68, 65, 63 (fits), 64, and the loop ends with qualityRes
                // 63 and cur 64.
                while (st <= en) {
                    cur = (st + en) / 2;
                    os.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, cur, os);
                    long size = os.size();
                    if (size == maxSize) {
                        qualityRes = cur;
                        break;
                    } else if (size > maxSize) {
                        en = cur - 1;
                    } else {
                        st = cur + 1;
                        qualityRes = cur;
                    }
                }
                // The stream holds the encoding at cur, so it is re-encoded only when the kept
                // quality differs from the last try.
                if (qualityRes != cur) {
                    os.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, qualityRes, os);
                }
                res = os.toByteArray();
                LOGGER.info("Quality bitmap width = " + bitmap.getWidth()
                        + " ,height = " + bitmap.getHeight()
                        + " ,size = " + res.length / 1024 + "kb , current quality = " + qualityRes);
            }
        }
        // Reached on every path past the early null return, including the quality-0-too-large case
        // that returns null.
        if (needRecycle) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return res;
    }

    public static boolean isEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /*缩放为固定尺寸的缩略图*/
    public static byte[] compressThumbnail(byte[] thumbnail) {
        if (thumbnail == null || thumbnail.length == 0) {
            return null;
        }
        // decodeByteArray yields null for data it cannot decode, which ends the call with null.
        Bitmap bmp = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
        if (bmp == null) {
            return null;
        }
        // Scales to exactly 300x240 whatever the source aspect ratio, with filtering on.
        Bitmap bmp1 = Bitmap.createScaledBitmap(bmp, TARGET_WIDTH, TARGET_HEIGHT, true);
        if (bmp != bmp1) {
            bmp.recycle();
        }
        // No size cap applies here, and the scaled bitmap is recycled after encoding.
        return compressToJpeg(bmp1, true);
    }

    /**
     * A true needCompress takes the fixed-thumbnail path. Otherwise the image is cropped to 5:4
     * and size-limited. Null is returned for null, empty or undecodable input, or when even
     * quality 0 exceeds the cap.
     */
    public static byte[] compressBytes(byte[] content, boolean needCompress) {
        if (needCompress) {
            return compressThumbnail(content);
        }
        byte rebytes[] = null;
        if (content == null || content.length == 0) {
            return null;
        }

        Bitmap bmp = BitmapFactory.decodeByteArray(content, 0, content.length);
        if (bmp == null) {
            return null;
        }
        LOGGER.info("source bitmap width = " + bmp.getWidth()
                + " ,height = " + bmp.getHeight()
                + " ,size = " + content.length / 1024 + "kb");

        // cropCenter recycles bmp when it makes a new bitmap, and compressToSize recycles the
        // crop.
        Bitmap bmpCrop = cropCenter(bmp);
        rebytes = compressToSize(bmpCrop, MAX_SIZE_BYTES, true);
        return rebytes;
    }
}

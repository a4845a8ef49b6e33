/*
 * Corrects the rotation of a photo file in place. rotateImage reads the image's pixel size and
 * decodes it, then asks getCameraPhotoOrientation for the EXIF orientation as a clockwise angle.
 * It rotates the pixels by that angle and writes the result back over the same path as a JPEG at
 * quality 100.
 */
package be.cylaro.cylaro.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Various utilities for every day use.
 */
public class ImageUtil {

    /**
     *
     * @param context : application context
     * @param filePath : absolute path for file image
     * @throws IOException
     */
    public static void rotateImage(Context context, String filePath) throws IOException {
        // This first decode only fills outWidth and outHeight, which later become the source size
        // for createBitmap so the whole image is copied.
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        // Read only the image dimensions
        BitmapFactory.decodeFile(filePath, bmOptions);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
        File file = new File(filePath);
        int angle = getCameraPhotoOrientation(context, Uri.fromFile(file), file.getPath());
        Matrix matrix = new Matrix();
        matrix.postRotate(angle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        // The matrix bounds decide the output size, so a 90 or 270 angle swaps the sides, e.g.
        // 4000x3000 becomes 3000x4000; filter true smooths the resampled pixels.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bmOptions.outWidth, bmOptions.outHeight, matrix, true);
        // Opening the stream truncates the original file before the re-encoded pixels are written
        // into it.
        FileOutputStream fos = new FileOutputStream(filePath);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
    }

    /**
     *
     * @param context: application context
     * @param fileUri : get photo file Uri
     * @param filePath : get photo file Path
     * @return : rotation angle
     */
    public static int getCameraPhotoOrientation(Context context, Uri fileUri,String filePath) {
        int rotate = 0;
        try {
            context.getContentResolver().notifyChange(fileUri, null);
            File f = new File(filePath);
            ExifInterface exif = new ExifInterface(f.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three pure rotations map to an angle, e.g. ORIENTATION_ROTATE_90 gives 90;
            // mirrored or transposed values fall to default and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    rotate = 0;
                    break;

                default:
                    rotate = 0;
                    break;
            }
        }catch (Exception e){
            // Any failure, such as an unreadable file, is only logged and leaves the angle at 0.
            e.printStackTrace();
        }
        return rotate;
    }
}

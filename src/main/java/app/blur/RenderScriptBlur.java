package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap in place with RenderScript's intrinsic blur. Throws RSRuntimeException where
 * RenderScript can't run; BlurTransform then falls back to SoftwareBlur.
 */
public class RenderScriptBlur {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The intrinsic accepts radii up to 25.
            blur.setInput(input);
            blur.setRadius(Math.min(25, Math.max(1, radius)));
            blur.forEach(output);
            output.copyTo(bitmap);
        } catch (RSRuntimeException e) {
            throw e;
        } catch (RuntimeException | LinkageError e) {
            throw new RSRuntimeException(String.valueOf(e));
        } finally {
            if (rs != null) {
                try {
                    rs.destroy();
                } catch (RuntimeException ignored) {
                }
            }
        }
        return bitmap;
    }
}

/*
 * Once Robolectric loads it as the shadow of YuvImage, it replaces only compressToJpeg. It reads
 * the data, format and size from the real YuvImage through @RealObject, turns each pixel of the
 * requested rectangle into an ARGB int, and writes the bitmap as JPEG to the caller's stream.
 */
package com.melneria.whatcut

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Robolectric, the app's host here, has no JPEG encoder for YuvImage (its native method does
 * nothing), which the face scan needs to picture camera frames. This gives NV21 images one:
 * converted to ARGB, then compressed as a Bitmap.
 */
@Implements(YuvImage::class)
class ShadowYuvImage {
    @RealObject
    private lateinit var image: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        // Any other format gives false and writes nothing.
        if (image.yuvFormat != ImageFormat.NV21) return false
        val data = image.yuvData
        val width = image.width
        // NV21 holds width times height luma bytes, then one V,U pair for each 2 by 2 block, so
        // frame is where the pairs begin.
        val frame = image.width * image.height
        val argb = IntArray(rectangle.width() * rectangle.height())
        for (row in rectangle.top until rectangle.bottom) {
            for (col in rectangle.left until rectangle.right) {
                val y = (data[row * width + col].toInt() and 0xff) - 16
                // Row and column are halved for the shared pair. In a 4-wide frame, pixel row 3,
                // col 5 reads V at frame + 1*4 + 2*2 = frame+8 and U at frame+9.
                val chroma = frame + row / 2 * width + col / 2 * 2
                val v = (data[chroma].toInt() and 0xff) - 128
                val u = (data[chroma + 1].toInt() and 0xff) - 128
                // BT.601 limited-range conversion, with each channel clamped to 0..255.
                val r = (1.164f * y + 1.596f * v).toInt().coerceIn(0, 255)
                val g = (1.164f * y - 0.392f * u - 0.813f * v).toInt().coerceIn(0, 255)
                val b = (1.164f * y + 2.017f * u).toInt().coerceIn(0, 255)
                // Opaque alpha, indexed so the rectangle's top-left corner is the bitmap's first
                // pixel.
                argb[(row - rectangle.top) * rectangle.width() + col - rectangle.left] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(argb, rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.JPEG, quality, stream)
    }
}

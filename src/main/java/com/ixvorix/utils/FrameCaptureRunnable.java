/*
 * Grabs the current OpenGL frame and hands it to a CaptureListener as an image file. It must run
 * on the GL thread, where ShareHelper.captureScreen queues it, and it takes its size from
 * ShareHelper.wrapper, which must already be bound. Pixels pass from glReadPixels into the shared
 * ShareHelper.capturedBitmap, flipped upright and red/blue swapped, then go to
 * ShareHelper.saveBitmap. The bitmap is then recycled and the listener is called on this thread.
 */
package com.ixvorix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

final class FrameCaptureRunnable implements Runnable {

	final Context context;
	final CaptureListener listener;

	FrameCaptureRunnable(Context context, CaptureListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void run() {
		int width = ShareHelper.wrapper.mWidth, height = ShareHelper.wrapper.mHeight;
		int pixelCount = width * height;

		// 先从gl取出图像byte,再转成bitmap存到缓存目录.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(pixelCount * 4);
		byteBuffer.order(ByteOrder.nativeOrder());

		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, byteBuffer);

		int bitmapBuffer[] = new int[pixelCount];
		byteBuffer.asIntBuffer().get(bitmapBuffer);

		ShareHelper.capturedBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);

		// 解决GLSurfaceView截图中RGB颜色失常的问题
		// 1.直接用glReadPixels得到byte[]-->生成bitmap-->转换bitmap的RGBA-->RGB-->生成最终bitmap
		// glReadPixels的行自下而上，用负的行跨度上下翻转
		ShareHelper.capturedBitmap.setPixels(bitmapBuffer, (height - 1) * width,
				-width, 0, 0, width, height);

		short[] pixelsBuffer = new short[pixelCount];
		ShortBuffer shortBuffer = ShortBuffer.wrap(pixelsBuffer);
		ShareHelper.capturedBitmap.copyPixelsToBuffer(shortBuffer);

		// 交换R和B
		for (int i = 0; i < pixelsBuffer.length; ++i) {
			short v = pixelsBuffer[i];

			// Exchanges the 5-bit red and blue fields of each RGB_565 value, so 0xF800 becomes
			// 0x001F; the masks discard the sign extension of negative shorts.
			pixelsBuffer[i] = (short) (((v & 0xf800) >> 11)
					| (v & 0x07e0) | ((v & 0x001f) << 11));
		}

		shortBuffer.rewind();
		ShareHelper.capturedBitmap.copyPixelsFromBuffer(shortBuffer);

		shortBuffer.clear();

		File file = ShareHelper.saveBitmap(context, ShareHelper.capturedBitmap);

		if (!ShareHelper.capturedBitmap.isRecycled())
			ShareHelper.capturedBitmap.recycle();

		listener.onCapture(file);
	}
}

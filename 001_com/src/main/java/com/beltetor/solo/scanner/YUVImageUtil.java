package com.beltetor.solo.scanner;

/**
 * NV21 预览帧的旋转
 */
public class YUVImageUtil {

    /**
     * 把 NV21 数据顺时针旋转 rotation 度（0、90、180、270），mirror 为 true 时再左右翻转。
     * 旋转 90/270 度后宽高互换。
     */
    public static byte[] rotateNV21(byte[] yuv, int width, int height, int rotation, boolean mirror) {
        if (yuv == null) {
            return null;
        }
        rotation = ((rotation % 360) + 360) % 360;
        if (rotation == 0 && !mirror) {
            return yuv;
        }
        int frameSize = width * height;
        byte[] output = new byte[yuv.length];
        boolean swap = rotation == 90 || rotation == 270;
        int outWidth = swap ? height : width;
        int outHeight = swap ? width : height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] p = rotatePoint(x, y, width, height, rotation);
                int ox = mirror ? outWidth - 1 - p[0] : p[0];
                int oy = p[1];
                output[oy * outWidth + ox] = yuv[y * width + x];
            }
        }
        // UV 平面：每 2x2 像素一对 VU
        int uvWidth = width / 2;
        int uvHeight = height / 2;
        int outUvWidth = outWidth / 2;
        for (int y = 0; y < uvHeight; y++) {
            for (int x = 0; x < uvWidth; x++) {
                int[] p = rotatePoint(x, y, uvWidth, uvHeight, rotation);
                int ox = mirror ? outUvWidth - 1 - p[0] : p[0];
                int oy = p[1];
                int src = frameSize + y * width + x * 2;
                int dst = frameSize + oy * outWidth + ox * 2;
                if (src + 1 < yuv.length && dst + 1 < output.length) {
                    output[dst] = yuv[src];
                    output[dst + 1] = yuv[src + 1];
                }
            }
        }
        return output;
    }

    private static int[] rotatePoint(int x, int y, int width, int height, int rotation) {
        switch (rotation) {
            case 90:
                return new int[]{height - 1 - y, x};
            case 180:
                return new int[]{width - 1 - x, height - 1 - y};
            case 270:
                return new int[]{y, width - 1 - x};
            default:
                return new int[]{x, y};
        }
    }
}

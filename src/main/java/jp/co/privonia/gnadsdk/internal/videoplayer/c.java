/*
 * Supplies two small bitmaps that are embedded as PNG data URIs and decoded on each call through
 * one shared private helper.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class c {

    /**
     * c() decodes this data URI, while field b belongs to a().
     */
    private static String a = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAABP0lEQVRYR+2YWQ7DIAxEw516/xP0TqlSKRVBXmZsKHyQ37C8zNjGpByLP2VxvmMDnuf5vlwqpbwibg1X8Aa84VjQroAXTAvQArKg3QA1KzVA1PYugDWEZGEGMg3IxFjE7hSgtKGXBCxkGJDdqC4xzNwQYCamblBUfRrQgpMyUyo9DCQF6MFpgFZJ8ZLsAYgAeMeVVajRElSP+yugpXD94UsBXmCWzdMVXA4QsXmqxRswU2a0XnAniVbDvAzVjrxpSbL8SYIAtmOmNgtIy0UBSjHVZrXXUXuNa0pBq49jr5OIet+i7tU17T3TtrdroHApQM1uy+LIVSGsIFLDvHhDwiIN2CqJ/vpA4NIWSwoxgEjGd1GwthsBRMB+CkezGJ3n/bfx1umqoLSZdS/24LrGILJZZMxwBSNQj/Ytu8Do+R8B9Dw4eDJh3gAAAABJRU5ErkJggg==";

    private static String b = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAABc0lEQVRYR9WYURLCIAxE5U7e/wTeqQ7O1Elpkt1AQPS37fZ1SZZgeWz+K5vzPf4P8DiO1+lqKeU56vCp16t1cVDCZUG2mlFQCFhBWdEK096rfXRE81aDvYLWUlp6LKTaJFFIVLcjkGYXs5CRGmM1ZWO6McMKIgflC1nNb5OiGGEFI3HCan7qFAHW66yg1sWWPhtpFGAEsgXyoBlIGrAXEi09ajIqqJkysMIcNRByMQ3QCl7k0FJADRIBaqUjVyPVQWvAiC7zdEDkJBoolgB6kNsAWpBbATJjlddIU5pEy01v6F0KWEHYvfv8kOWAkW3xp0HNOunlZMqwcJmAm6NqFLKt1RCgt3TeMTUCOQyIIJmpxnO8TYCwg1bneQ6OPNMNaDkZyTvGySFANCpJAO9s7Lk/DNhCon0WTecpTaK9xDp7MM7dGkNEVYqDsgkYB+U9oZ0E2d9zHU3TqI5THbSWnvn7ziqR6YA9rl/iZ1Rg9vPbO/gGNEVoOKdtYp8AAAAASUVORK5CYII=";

    public static Bitmap c() {
        return b(a);
    }

    /**
     * Decodes field b, not field a, and builds a fresh Bitmap on every call with no caching.
     */
    public static Bitmap a() {
        return b(b);
    }

    private static Bitmap b(String imageData) {
        // replace removes every occurrence of the prefix, so input without it is decoded
        // unchanged.
        String removePrefix = "data:image/png;base64,";
        // Base64.decode throws IllegalArgumentException for malformed input rather than returning
        // null.
        byte[] decodedBytes = Base64.decode(imageData.replace(removePrefix, "").getBytes(), Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image, and that null goes
        // back to the caller.
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        return decodedBitmap;
    }
}

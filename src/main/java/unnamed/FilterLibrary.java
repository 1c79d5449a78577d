/*
 * createFilter turns a filter type into an ImageFilter that rewrites a packed ARGB pixel array in
 * place. The types are built from a few kinds of step: a 3x4 colour matrix, a 256-entry tone table
 * applied to each channel, a 3x3 convolution, and per-pixel edge and vignette passes. chain runs
 * steps one after another on the same array. Every step keeps each pixel's alpha and clamps each
 * channel to 0..255.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo filters of the image editor. Each filter works on the pixels of a picture; the photo
 * looks (I_*) are tone, colour and vignette recipes in the manner of their names.
 */
public class FilterLibrary {

    public enum FilterType {
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE,
        I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII, CONTRAST, BRIGHTNESS, SEPIA,
        VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, SOBEL_EDGE_DETECTION, SHARPEN, FILTER_GROUP, POSTERIZE, INVERT, HUE,
        MONOCHROME, EMBOSS, HIGHLIGHT_SHADOW
    }

    /** The filters in the order the editor lists them; a filter is listed once however often it is added. */
    public static class FilterList {
        /**
         * Static, so all FilterList objects share one list; the name argument is not stored, and a
         * type already present is skipped.
         */
        public static final List<FilterType> entries = new ArrayList<>();

        public void add(String name, FilterType type) {
            if (!entries.contains(type)) {
                entries.add(type);
            }
        }
    }

    /** A filter, applied at its full strength unless it is adjusted. */
    public abstract static class ImageFilter {
        float intensity = 1f;

        /** Changes the packed ARGB pixels, row by row, of a picture of the given size. */
        abstract void apply(int[] pixels, int width, int height);
    }

    /** Sets how strongly a filter shows, from 0 (not at all) to 100 (fully). */
    public static class Filter {
        private final ImageFilter filter;

        public Filter(ImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percent) {
            // Clamps to 0..100 first: 150 gives 1.0, -5 gives 0, 50 gives 0.5.
            filter.intensity = Math.max(0, Math.min(100, percent)) / 100f;
        }
    }

    /**
     * HIGHLIGHT_SHADOW is the only type without its own case and falls to the default tone curve.
     */
    public static ImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            // The arguments of look are saturation, contrast, brightness offset, red, green and
            // blue gain, and vignette; 1, 1, 0, 1, 1, 1, false leaves the picture unchanged.
            case I_1977: return look(1.1f, 1.1f, 10, 1.1f, 1f, 1f, false);
            case I_AMARO: return look(1.3f, 0.9f, 20, 1f, 1.05f, 1.1f, false);
            case I_BRANNAN: return look(0.8f, 1.4f, 0, 1.1f, 1.05f, 0.9f, false);
            case I_EARLYBIRD: return look(0.7f, 0.9f, 10, 1.15f, 1f, 0.85f, true);
            case I_HEFE: return look(1.2f, 1.3f, 0, 1.1f, 1f, 0.9f, true);
            case I_HUDSON: return look(1f, 1.2f, 10, 0.9f, 1f, 1.2f, false);
            case I_INKWELL: return look(0f, 1.3f, 0, 1f, 1f, 1f, false);
            case I_LOMO: return look(1.5f, 1.4f, 0, 1f, 1f, 1f, true);
            case I_LORDKELVIN: return look(1f, 1.1f, 0, 1.3f, 1.05f, 0.7f, false);
            case I_NASHVILLE: return look(1f, 0.9f, 15, 1.15f, 1f, 1.1f, false);
            case I_RISE: return look(1f, 0.9f, 20, 1.1f, 1.05f, 0.95f, false);
            case I_SIERRA: return look(0.8f, 0.8f, 20, 1f, 1f, 1f, false);
            case I_SUTRO: return look(0.6f, 1.2f, -20, 1f, 0.9f, 1.05f, true);
            case I_TOASTER: return look(1f, 1.2f, 0, 1.3f, 1f, 0.8f, true);
            case I_VALENCIA: return look(0.9f, 0.9f, 10, 1.1f, 1f, 0.9f, false);
            case I_WALDEN: return look(0.9f, 1f, 25, 1.05f, 1.05f, 0.8f, false);
            case I_XPROII: return look(1.3f, 1.5f, 0, 1.05f, 1.1f, 0.85f, true);
            case CONTRAST: return look(1f, 1.5f, 0, 1f, 1f, 1f, false);
            case BRIGHTNESS: return look(1f, 1f, 40, 1f, 1f, 1f, false);
            // Each row sums above 1, e.g. 0.393+0.769+0.189=1.351 for red, so bright pixels clip
            // to 255.
            case SEPIA: return matrix(new float[]{0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0});
            case VIGNETTE: return look(1f, 1f, 0, 1f, 1f, 1f, true);
            case TONE_CURVE: return curve(new Curve() {
                public int map(int v) {
                    // An S curve: darker shadows, brighter highlights.
                    double x = v / 255.0;
                    // For example, 64 maps to 32, while 0 and 255 stay where they are.
                    return (int) Math.round(255 * (x < 0.5 ? 2 * x * x : 1 - 2 * (1 - x) * (1 - x)));
                }
            });
            case LOOKUP_AMATORKA: return look(0.85f, 0.95f, 12, 1.05f, 1f, 0.9f, false);
            // The grey pass makes all three channels equal, which Sobel needs because it reads
            // only the low byte.
            case SOBEL_EDGE_DETECTION: return chain(look(0f, 1f, 0, 1f, 1f, 1f, false), new Sobel());
            // The weights sum to 1, so flat areas keep their colour and only edges are pushed
            // apart.
            case SHARPEN: return kernel(new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 0);
            // Contrast 1.5 first, then saturation 0: a high-contrast grey picture.
            case FILTER_GROUP: return chain(look(1f, 1.5f, 0, 1f, 1f, 1f, false), look(0f, 1f, 0, 1f, 1f, 1f, false));
            case POSTERIZE: return curve(new Curve() {
                public int map(int v) {
                    // Ten levels: 128 gives round(4.52)=5, and 5*255/9 rounds to 142.
                    return Math.round(Math.round(v / 255f * 9) * 255f / 9);
                }
            });
            case INVERT: return curve(new Curve() {
                public int map(int v) {
                    return 255 - v;
                }
            });
            case HUE: return hue(90);
            // A weighted grey scaled by a gain and an offset per channel: black becomes (40, 30,
            // 20) and white about (193, 145, 97).
            case MONOCHROME: return matrix(new float[]{0.6f * 0.299f, 0.6f * 0.587f, 0.6f * 0.114f, 40, 0.45f * 0.299f, 0.45f * 0.587f, 0.45f * 0.114f, 30, 0.3f * 0.299f, 0.3f * 0.587f, 0.3f * 0.114f, 20});
            // These weights also sum to 1, so flat areas stay as they are while edges get a
            // raised, directional shade.
            case EMBOSS: return kernel(new float[]{-2, -1, 0, -1, 1, 1, 0, 1, 2}, 0);
            default: return curve(new Curve() {
                // 64 gives 72 and 192 gives about 184, while 0, 128 and 255 stay as they are.
                public int map(int v) {
                    // Highlight and shadow: lifts the dark tones and holds back the bright ones.
                    return (int) Math.round(v + 0.25 * (128 - v) * (v < 128 ? v / 128.0 : (255 - v) / 127.0));
                }
            });
        }
    }

    private interface Curve {
        int map(int value);
    }

    private static int clamp(float v) {
        // Rounds and clamps to 0..255, so a shifted channel never spills into its neighbour's
        // byte.
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    /** A 3x4 colour matrix: each of r, g, b from the three channels and an offset. */
    private static ImageFilter matrix(final float[] m) {
        return new ImageFilter() {
            void apply(int[] px, int w, int h) {
                for (int i = 0; i < px.length; i++) {
                    int c = px[i];
                    int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                    // The top byte, alpha, is copied as it is; m[3], m[7] and m[11] are the
                    // offsets added to each channel.
                    px[i] = (c & 0xFF000000)
                            | clamp(m[0] * r + m[1] * g + m[2] * b + m[3]) << 16
                            | clamp(m[4] * r + m[5] * g + m[6] * b + m[7]) << 8
                            | clamp(m[8] * r + m[9] * g + m[10] * b + m[11]);
                }
            }
        };
    }

    /** Saturation, then contrast around the middle grey, a brightness offset and a tint per channel, then a vignette. */
    private static ImageFilter look(float saturation, float contrast, float brightness, float red, float green, float blue, boolean vignette) {
        float[] weights = {0.299f, 0.587f, 0.114f};
        float[] tint = {red, green, blue};
        float[] m = new float[12];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // With saturation 1 the rows form the identity and with 0 every row is the grey
                // weights; values in between blend the two.
                float s = (1 - saturation) * weights[col] + (row == col ? saturation : 0);
                m[row * 4 + col] = s * contrast * tint[row];
            }
            // This offset centres the contrast on 128: with contrast 1.5 it is -64, and 128*1.5-64
            // keeps mid-grey at 128; brightness is added, and the channel's tint scales both.
            m[row * 4 + 3] = (128 * (1 - contrast) + brightness) * tint[row];
        }
        // The vignette runs after the colour matrix, on the pixels the matrix has already changed.
        return vignette ? chain(matrix(m), new Vignette()) : matrix(m);
    }

    private static ImageFilter hue(double degrees) {
        double a = Math.toRadians(degrees);
        // At 0 degrees c=1 and s=0, and the first row becomes 1, 0, 0, so the matrix is the
        // identity.
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        return matrix(new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0});
    }

    private static ImageFilter curve(final Curve curve) {
        // The curve is evaluated once for all 256 values here, and apply only looks values up.
        final int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            // Clamped so that a curve straying outside 0..255 cannot corrupt the packed pixel.
            table[v] = Math.max(0, Math.min(255, curve.map(v)));
        }
        return new ImageFilter() {
            void apply(int[] px, int w, int h) {
                for (int i = 0; i < px.length; i++) {
                    int c = px[i];
                    px[i] = (c & 0xFF000000) | table[(c >> 16) & 255] << 16 | table[(c >> 8) & 255] << 8 | table[c & 255];
                }
            }
        };
    }

    private static ImageFilter chain(final ImageFilter... filters) {
        return new ImageFilter() {
            void apply(int[] px, int w, int h) {
                // Steps run in order, each seeing the previous step's output in the same array.
                for (ImageFilter filter : filters) {
                    filter.apply(px, w, h);
                }
            }
        };
    }

    /** A 3x3 convolution of each channel, the picture's edge repeated beyond it. */
    private static ImageFilter kernel(final float[] k, final float offset) {
        return new ImageFilter() {
            void apply(int[] px, int w, int h) {
                // The copy is read while px is written, so each output pixel uses only the
                // original neighbours.
                int[] src = px.clone();
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        float r = offset, g = offset, b = offset;
                        for (int j = -1; j <= 1; j++) {
                            for (int i = -1; i <= 1; i++) {
                                // Coordinates clamp to the picture, so at x=0 the column x-1 reads
                                // column 0 again.
                                int c = src[Math.max(0, Math.min(h - 1, y + j)) * w + Math.max(0, Math.min(w - 1, x + i))];
                                float f = k[(j + 1) * 3 + i + 1];
                                r += f * ((c >> 16) & 255);
                                g += f * ((c >> 8) & 255);
                                b += f * (c & 255);
                            }
                        }
                        px[y * w + x] = (src[y * w + x] & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
                    }
                }
            }
        };
    }

    /** Edge strength of a grey picture: bright where the tone changes. */
    private static class Sobel extends ImageFilter {
        void apply(int[] px, int w, int h) {
            int[] src = px.clone();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float gx = 0, gy = 0;
                    for (int j = -1; j <= 1; j++) {
                        for (int i = -1; i <= 1; i++) {
                            int v = src[Math.max(0, Math.min(h - 1, y + j)) * w + Math.max(0, Math.min(w - 1, x + i))] & 255;
                            // gx weights the columns at -1 and +1 with 1, 2, 1 down the rows; gy
                            // does the same across the columns.
                            gx += i * (j == 0 ? 2 : 1) * v;
                            gy += j * (i == 0 ? 2 : 1) * v;
                        }
                    }
                    // Flat areas give 0, which is black; a step from 0 to 255 gives gx=4*255=1020,
                    // which clamps to 255.
                    int e = clamp((float) Math.sqrt(gx * gx + gy * gy));
                    px[y * w + x] = (src[y * w + x] & 0xFF000000) | e << 16 | e << 8 | e;
                }
            }
        }
    }

    /** Darkens towards the corners. */
    private static class Vignette extends ImageFilter {
        void apply(int[] px, int w, int h) {
            // max is the squared distance from the centre to a corner.
            float cx = w / 2f, cy = h / 2f, max = cx * cx + cy * cy;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // f falls from 1 at the centre to 0.4 at a corner; in a 100x100 picture, (0,0)
                    // lies at 5000 from the centre squared, the same as max.
                    float f = 1 - 0.6f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                    int c = px[y * w + x];
                    px[y * w + x] = (c & 0xFF000000) | clamp(f * ((c >> 16) & 255)) << 16 | clamp(f * ((c >> 8) & 255)) << 8 | clamp(f * (c & 255));
                }
            }
        }
    }
}

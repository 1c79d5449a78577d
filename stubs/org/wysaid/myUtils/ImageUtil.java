// Stand-in for gpuimage-plus's ImageUtil (its camera and renderer are not rebuilt here).
package org.wysaid.myUtils;

public class ImageUtil extends FileUtil {
}

// Stand-in for ImagePicker (com.lzy.imagepicker.bean.ImageItem): the picked-image bean, used by
// the app only as a list element type.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Empty here, while the library's ImageItem carries the image path, size and dimensions.
 */
public class ImageItem implements Serializable {
}

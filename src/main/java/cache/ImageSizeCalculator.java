package cache;

import image.EncodedSizeSource;

/**
 * An entry weighs whatever size its source reports, in bytes.
 */
public final class ImageSizeCalculator implements SizeCalculator<EncodedSizeSource> {

    /**
     * 返回缓存值的大小
     *
     * @param value 缓存值
     * @return 字节大小
     */
    @Override
    public int getSizeInBytes(EncodedSizeSource value) {
        return value.getSize();
    }

}

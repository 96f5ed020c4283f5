package com.mivorio.dev694692.app789559;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.d.a;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Only the decode format is changed; every other builder setting is left as it is.
 */
public class GlideConfiguration implements a {
    // Prefer ARGB_8888 when decoding images
    @Override
    public void a(GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    } 
}

package com.mivorio.dev649829.app731293;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;

public class GlideConfiguration
  implements a
{
  @Override
  public final void a(f_2 builder)
  {
    // Decodes in 32-bit ARGB_8888 for full colour and alpha, at twice RGB_565 memory.
    builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
  }
}

// Stand-in for Matisse's MimeType, not the real library.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
  JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif");

  final String type;

  MimeType(String type) {
    this.type = type;
  }

  public static Set<MimeType> of(MimeType first, MimeType... rest) {
    return EnumSet.of(first, rest);
  }
}

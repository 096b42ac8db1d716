package com.pax.posproto.filter.pj;

import com.pax.posproto.strategy.generate.PJHeader;

public interface PjFieldFilter {
  boolean ENABLED = false;

  String maskValue(String data);

  class PjMasks {
    public static String stripPjHeader(String input) {
      // If "PJ" is not at index 0, one wrapping character is assumed on each side and dropped
      // before the header is cut. Input without "PJ" is returned as is.
      if (input.contains("PJ")) {
        if (input.indexOf("PJ") > 0) {
          input = input.substring(1, input.length() - 1);
        }
        input = input.substring(PJHeader.getInstance().headerSize());
      }
      return input;
    }

    public static String maskByLength(String maskme) {
      return buildLengthMask(maskme.length()).toString();
    }

    /**
     * Keeps the first 6 and the last 4 characters and masks the rest.
     *
     * @param maskme value to mask
     * @return The string is masked only if it's length is greater than 10, otherwise only the
     * length is printed.
     */
    public static String maskMiddle(String maskme) {
      if (maskme == null || "".equals(maskme)) {
        return "***";
      }

      // Ten characters or fewer show only the length, e.g. "1234567890" gives "***:10"; a
      // 16-character value keeps 6 + 4 characters around 6 stars.
      if (maskme.length() > 10) {
        StringBuilder builder = buildStars(maskme.length() - 10);
        return maskme.substring(0, 6) + builder.toString() +
                maskme.substring(maskme.length() - 4);
      } else {
        return "***:" + maskme.length();
      }
    }

    public static StringBuilder buildLengthMask(int length) {
      return new StringBuilder("***:").append(length);
    }

    public static String replacePjPayload(String old, String replacement) {
      String result = replacement;
      // Mirrors stripPjHeader: the original header, plus the wrapping characters when "PJ" is not
      // at the start, is put back around the new payload. Without "PJ" only the replacement is
      // returned.
      if (old.contains("PJ")) {
        if (old.startsWith("PJ")) {
          result = old.substring(0, PJHeader.getInstance().headerSize()) + replacement;
        } else {
          result = old.substring(0, PJHeader.getInstance().headerSize() + 1) +
              replacement + old.charAt(old.length() - 1);
        }
      }

      return result;
    }

    /**
     * @param maskSize mask Size
     * @return a StringBuilder holding maskSize "*" characters.
     */
    public static StringBuilder buildStars(int maskSize) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < maskSize; i++) {
        builder.append("*");
      }
      return builder;
    }
  }
}

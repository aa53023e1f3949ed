/*
 * Encodes text as an Aztec barcode and scales it into a BitMatrix at least as large as requested.
 * encode reads optional hints for charset, error-correction percentage and layer count.
 * encodeToMatrix checks the format and runs the encoder, and renderMatrix enlarges each cell by a
 * whole-number factor and centres the result.
 */
package aztec;

import barcode.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.Writer;

import codec.AztecCode;
import codec.Encoder;

import common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements Writer {

  private static BitMatrix encodeToMatrix(String contents, BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    // String.getBytes replaces characters the charset cannot represent.
    AztecCode aztec = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
    return renderMatrix(aztec, width, height);
  }

  private static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
    BitMatrix input = aztec.getMatrix();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    // Requested sizes below the symbol's own size are raised to it, so the output is never smaller
    // than the symbol.
    int outputWidth = Math.max(width, inputWidth);
    int outputHeight = Math.max(height, inputHeight);

    // The scale is the largest whole factor that fits both axes. For a 15 by 15 symbol in a 100 by
    // 80 area, multiple is min(6, 5) = 5, the drawing is 75 by 75, leftPadding is (100 - 75) / 2 =
    // 12 and topPadding is (80 - 75) / 2 = 2.
    int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.get(inputX, inputY)) {
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,Map map) {

    // Hint values are read through toString, so a String or an Integer both work; a non-numeric
    // percentage or layer count throws NumberFormatException.
    Charset charset = StandardCharsets.ISO_8859_1;
    int eccPercent = 33;
    int layers = 0;

    if (map != null) {
      if (map.containsKey(EncodeHintType.CHARACTER_SET)) {
        charset = Charset.forName(map.get(EncodeHintType.CHARACTER_SET).toString());
      }

      if (map.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        eccPercent = Integer.parseInt(map.get(EncodeHintType.ERROR_CORRECTION).toString());
      }

      if (map.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(map.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeToMatrix(contents, format, width, height, charset, eccPercent, layers);
  }

}

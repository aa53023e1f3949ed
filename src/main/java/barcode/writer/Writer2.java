package barcode.writer;

import common.BitMatrix;

import java.util.Map;

/**
 * Implementations render a barcode format to an image.
 */
public interface Writer2 {

  /**
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param width The requested width
   * @param height The requested height
   * @param hints Additional parameters to supply to the encoder
   * @return {@link BitMatrix} representing encoded barcode image
   * @throws WriterException if encoding fails
   */
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints)
      throws WriterException;

}

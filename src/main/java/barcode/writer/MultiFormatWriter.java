/*
 * Selects a writer for the requested barcode format and delegates the whole encode call to it.
 */
package barcode.writer;

import linear.CodabarWriter;
import linear.Code128Writer;
import linear.Code39Writer;
import linear.Code93Writer;
import linear.Ean13Writer;
import linear.Ean8Writer;
import linear.ItfWriter;
import linear.UpcAWriter;
import linear.UpcEWriter;

import aztec.AztecWriter;
import common.BitMatrix;
import datamatrix.DataMatrixWriter;
import pdf417.Pdf417Writer;
import qrcode.QRCodeWriter;

import java.util.Map;

/**
 * Picks the writer for the requested barcode format and delegates the encoding to it.
 */
public final class MultiFormatWriter implements Writer2 {

  @Override
  public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width, int height,
                            Map hints) throws WriterException {

    // A new writer is created on every call, so no state is shared between encodes.
    Writer2 writer;
    switch (format) {
      case EAN_8:
        writer = new Ean8Writer();
        break;
      case UPC_E:
        writer = new UpcEWriter();
        break;
      case EAN_13:
        writer = new Ean13Writer();
        break;
      case UPC_A:
        writer = new UpcAWriter();
        break;
      case QR_CODE:
        writer = new QRCodeWriter();
        break;
      case CODE_39:
        writer = new Code39Writer();
        break;
      case CODE_93:
        writer = new Code93Writer();
        break;
      case CODE_128:
        writer = new Code128Writer();
        break;
      case ITF:
        writer = new ItfWriter();
        break;
      case PDF_417:
        writer = new Pdf417Writer();
        break;
      case CODABAR:
        writer = new CodabarWriter();
        break;
      case DATA_MATRIX:
        writer = new DataMatrixWriter();
        break;
      case AZTEC:
        writer = new AztecWriter();
        break;
      // Any format without a case, including ones added to BarcodeFormat later, fails here with an
      // unchecked exception, not a WriterException.
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // All arguments, including the hints map, are passed on unchanged, and the chosen writer does
    // all validation and encoding.
    return writer.encode(contents, format, width, height, hints);
  }

}

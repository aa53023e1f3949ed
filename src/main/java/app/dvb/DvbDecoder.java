/*
 * Decodes DVB subtitle packets by feeding them to one page parser sized at construction, clearing
 * its state when asked to reset, and wrapping each parse result in a DvbSubtitle.
 */
package app.dvb;

import app.subtitle.SubtitleDecoder;
import app.subtitle.SubtitleResult;

import java.util.List;

import app.util.ByteReader;

public final class DvbDecoder extends SubtitleDecoder {
    private final DvbPageParser decoder;

    public DvbDecoder(List initializationData) {
        super("DvbDecoder");
        // Only the first entry is used; it must be a byte array holding width then height as ints.
        ByteReader reader = new ByteReader((byte[]) initializationData.get(0));
        int width = reader.readInt();
        int height = reader.readInt();
        this.decoder = new DvbPageParser(width, height);
    }

    @Override
    protected SubtitleResult decode(byte[] data, int offset, boolean reset) {
        if (reset) {
            this.decoder.reset();
        }

        DvbSubtitle subtitle = new DvbSubtitle(this.decoder.parse(data, offset));
        return subtitle;
    }
}

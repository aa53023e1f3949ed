/*
 * Serializes a Payload to text and turns it into a scrambled Base64 string. A static block builds
 * the shared module once: configure switches encodeDefaults on and explicitNulls off on a
 * ModuleBuilder seeded from ModuleBase.DEFAULT, and those settings become the ModuleConfig held by
 * module. encodeSignature encodes the payload with that module, XORs the text bytes with a
 * repeating key and Base64-encodes the result.
 */
package com.adjust.sdk.sig;

import android.util.Base64;

public abstract class SignatureGenerator {
    public static final ModuleHolder module;

    static {
        ModuleConfigurator configurator = (moduleBuilder) -> configure((ModuleBuilder) moduleBuilder);
        DefaultModule defaults = ModuleBase.DEFAULT;
        ModuleBuilder builder = new ModuleBuilder(defaults);
        configurator.invoke(builder);

        ModuleConfig build = new ModuleConfig(builder.encodeDefaults, builder.explicitNulls, builder.serializersModule);
        module = new ModuleHolder(build);
    }

    public static String encodeSignature(Payload payload) {
        ModuleHolder serializersModule = module;
        ClassDescriptorBuilder builderClassDescriptor = ClassDescriptorBuilder.INSTANCE;
        ByteArrayOutput byteArrayOutputStream = new ByteArrayOutput();
        String string;

        try {
            new Encoder(new ValueWriter(byteArrayOutputStream), serializersModule, WriteMode.OBJ, new Encoder[WriteMode.ENTRIES.items.length]).encode(builderClassDescriptor, payload);
            string = byteArrayOutputStream.toString();
        } finally {
            // Released in finally so the buffer is given back even when encoding throws; the
            // string is read before release.
            byteArrayOutputStream.release();
        }

        // XOR the serialized text with the key before Base64 encoding
        byte[] keys = XorKeys.KEY;
        int i = 0;
        byte[] bytes = StringBytes.toBytes(string);
        int length = bytes.length;

        while (i < length) {
            // The key repeats every 19 bytes, so byte index 19 reuses key byte 0; KEY needs at
            // least 19 entries.
            bytes[i] = (byte) (bytes[i] ^ keys[i % 19]);
            i++;
        }

        // Flag 2 is Base64.NO_WRAP, so the output is a single line with no line breaks.
        return Base64.encodeToString(bytes, 2);
    }

    public static final UnitValue configure(ModuleBuilder builder) {
        builder.encodeDefaults = true;
        builder.explicitNulls = false;
        return UnitValue.INSTANCE;
    }
}

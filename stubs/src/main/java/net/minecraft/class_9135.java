package net.minecraft;

import java.io.IOException;

// Stand-in for Minecraft's PacketCodecs (class_9135): only the codecs this mod uses.
public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = new class_9139<>() { // BOOL
        public Boolean decode(class_9129 buf) {
            try { return buf.in().readBoolean(); } catch (IOException e) { throw class_9129.fail(e); }
        }

        public void encode(class_9129 buf, Boolean value) {
            try { buf.out().writeBoolean(value); } catch (IOException e) { throw class_9129.fail(e); }
        }
    };
    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() { // VAR_INT
        public Integer decode(class_9129 buf) {
            try {
                int value = 0;
                for (int shift = 0; ; shift += 7) {
                    int b = buf.in().readUnsignedByte();
                    value |= (b & 0x7F) << shift;
                    if ((b & 0x80) == 0) return value;
                }
            } catch (IOException e) {
                throw class_9129.fail(e);
            }
        }

        public void encode(class_9129 buf, Integer value) {
            try {
                int v = value;
                while ((v & ~0x7F) != 0) {
                    buf.out().writeByte((v & 0x7F) | 0x80);
                    v >>>= 7;
                }
                buf.out().writeByte(v);
            } catch (IOException e) {
                throw class_9129.fail(e);
            }
        }
    };

    private class_9135() {}
}

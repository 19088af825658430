package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

// Stand-in for Minecraft's RegistryByteBuf (class_9129): a plain byte buffer for payloads.
public class class_9129 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public class_9129() {}

    public class_9129(byte[] data) {
        this.in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() { return bytes.toByteArray(); }

    DataOutputStream out() { return out; }

    DataInputStream in() {
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    static UncheckedIOException fail(IOException e) { return new UncheckedIOException(e); }
}

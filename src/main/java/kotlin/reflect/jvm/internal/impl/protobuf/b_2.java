package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.IOException;
import java.io.InputStream;

import protomessages.MissingFieldsException;
import protoparse.InvalidMessageException;

public abstract class b_2<MessageType extends l_2>
        implements m_2<MessageType> {

    static {
        f_2 emptyRegistry = f_2.b;
    }

    /**
     * Throws if the parsed message is missing required fields.
     */
    public final MessageType b(MessageType message)
            throws InvalidMessageException {
        if (message != null && !message.f()) {
            RuntimeException e;

            if (message instanceof a_2) {
                a_2 lite = (a_2) message;
                e = new MissingFieldsException();
            } else {
                e = new MissingFieldsException();
            }
            InvalidMessageException exception = new InvalidMessageException(e.getMessage());
            // Attaching the message lets callers inspect what was parsed before the failure.
            exception.unfinishedMessage = message;
            throw exception;
        }
        return message;
    }

    /**
     * Reads a varint length prefix, then parses exactly that many bytes. A stream already at its
     * end yields null, which b lets through.
     */
    public Object c(InputStream input, f_2 extensionRegistry)
            throws InvalidMessageException {
        int size;
        boolean endOfStream;
        try {
            size = input.read();
            endOfStream = size == -1;
            if (!endOfStream && (size & 0x80) != 0) {
                // the size prefix is a varint
                size &= 0x7f;
                int offset = 7;
                boolean complete = false;
                // Up to four more bytes fill the 32-bit size. At offset 28, bits above 31 are
                // shifted out.
                for (; offset < 32; offset += 7) {
                    int next = input.read();
                    // Running out of bytes inside the prefix is truncation, not a clean end of
                    // stream.
                    if (next == -1) {
                        throw InvalidMessageException.truncatedMessage();
                    }
                    size |= (next & 0x7f) << offset;
                    if ((next & 0x80) == 0) {
                        complete = true;
                        break;
                    }
                }
                // bytes beyond 32 bits are read and dropped
                if (!complete) {
                    // At most 10 prefix bytes are accepted in all. A tenth byte that still has the
                    // high bit set is rejected as malformed.
                    for (; offset < 64; offset += 7) {
                        int next = input.read();
                        if (next == -1) {
                            throw InvalidMessageException.truncatedMessage();
                        }
                        if ((next & 0x80) == 0) {
                            complete = true;
                            break;
                        }
                    }
                    if (!complete) {
                        throw new InvalidMessageException("CodedInputStream encountered a malformed varint.");
                    }
                }
            }
        } catch (IOException e) {
            // Only the IOException's message text is kept.
            throw new InvalidMessageException(e.getMessage());
        }
        MessageType message = endOfStream
                ? null
                : d(new a_2.a_3.a_4(input, size), extensionRegistry);
        b(message);
        return message;
    }

    public MessageType d(InputStream input, f_2 extensionRegistry)
            throws InvalidMessageException {
        d_2 codedInput = new d_2(input);
        MessageType message = (MessageType) a(codedInput, extensionRegistry);
        try {
            codedInput.a(0);
            return message;
        } catch (InvalidMessageException e) {
            e.unfinishedMessage = message;
            throw e;
        }
    }
}
